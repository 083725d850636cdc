/*
 * Holds one record per added node: the node, business id and system. finish fills in the span id
 * through TraceManager and the elapsed time from the cached nodes. toMap flattens everything into
 * the string map that is reported. finish must run before toMap; otherwise the span id is written
 * as an empty string and elapsed, still 0, is left out.
 */
package com.galdarix.uhome.trace.core;

import android.text.TextUtils;

import com.galdarix.library.common.log.Logger;
import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.base.service.ServiceManager;
import com.galdarix.uhome.trace.api.TraceNode;

import java.util.HashMap;

/**
 * @Description : Trace记录
 */
public class TraceRecord {

    private String businessId;//业务id
    private String spanId;//计算spanId
    private TraceNode traceNode;//节点信息
    private TraceSys sys;
    /**
     * Same unit as the node timestamps. It stays 0 unless a CR or SS finds its matching cached
     * node.
     */
    private long elapsed;

    /**
     * @hide
     */
    TraceRecord(TraceNode traceNode, String businessId, TraceSys sys) {
        // The constructor has package access, so records are built only within this package.
        setTraceNode(traceNode);
        setBusinessId(businessId);
        setSys(sys);
    }

    private String getBusinessId() {
        return businessId;
    }

    private void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    String getSpanId() {
        return spanId;
    }

    void setSpanId(String spanId) {
        this.spanId = spanId;
    }

    public TraceSys getSys() {
        return sys;
    }

    protected void setSys(TraceSys sys) {
        this.sys = sys;
    }

    private String getAppId() {
        // Read from ServiceManager each time the map is built, not stored in the record.
        return ServiceManager.getInstance().getAppId();
    }

    private long getElapsed() {
        return elapsed;
    }

    private void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    TraceNode getTraceNode() {
        return traceNode;
    }

    private void setTraceNode(TraceNode traceNode) {
        this.traceNode = traceNode;
    }

    /**
     * Always returns RET_USDK_OK; problems are only logged by the span-id code.
     */
    public ErrorConst finish(TraceSys sys, TraceNode appCSNode, TraceNode usdkCSNode, TraceNode usdkSRNode) {
        /**
         * 1. 计算 spanId
         * 2. 计算 elapsed
         */

        // 1. 计算 spanId
        TraceManager.getInstance().genSpanId(this, sys, appCSNode, usdkCSNode, usdkSRNode);

        // 2. 计算 elapsed
        if (getTraceNode() != null) {
            long curTimestamp = getTraceNode().getTimestamp();
            // The node type must be non-null here, because switching on a null enum throws
            // NullPointerException.
            switch (getTraceNode().getType()) {
                case CR: {
                    if (TraceSys.APP == sys && appCSNode != null) {
                        // Uses the cached latest app CS, not the node's related CS. Example: CS
                        // timestamp 1000 and CR timestamp 1250 give elapsed 250.
                        setElapsed(curTimestamp - appCSNode.getTimestamp());
                    } else if (TraceSys.USDK == sys && usdkCSNode != null) {
                        setElapsed(curTimestamp - usdkCSNode.getTimestamp());
                    }
                    break;
                }
                case SS: {
                    if (TraceSys.USDK == sys && usdkSRNode != null) {
                        // SS time is measured from the cached latest USDK SR.
                        setElapsed(curTimestamp - usdkSRNode.getTimestamp());
                    }
                    break;
                }
                default:
                    break;
            }
        }

        return ErrorConst.RET_USDK_OK;
    }

    HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<String, String>();

        // putItem stores an empty string for null values, so these fixed keys are always present.
        putItem(map, this.getSpanId(), "uSpanId");
        putItem(map, this.getBusinessId(), "bId");
        putItem(map, this.getAppId(), "aId");

        String token = ServiceManager.getInstance().getToken();
        // The token is added only when non-empty, so the "tk" key is absent rather than blank.
        if (!TextUtils.isEmpty(token)) {
            putItem(map, token, "tk");
        }

        // Zero or negative elapsed values are omitted, for example when no matching cached node
        // existed.
        if (this.getElapsed() > 0) {
            putItem(map, String.valueOf(this.getElapsed()), "span");
        }

        TraceSys sys = this.getSys();
        if (sys != null) {
            putItem(map, sys.name(), "sys");
        } else {
            Logger.debug("getTraceMap Error, sys is null");
        }


        TraceNode traceNode = this.getTraceNode();
        if (traceNode != null) {
            putItem(map, traceNode.getTraceId(), "uTraceId");
            // Assumes a non-null node type, since calling name() on null throws.
            putItem(map, traceNode.getType().name(), "step");
            putItem(map, String.valueOf(traceNode.getTimestamp()), "ts");
            putItem(map, traceNode.getBusinessName(), "bName");
            putItem(map, traceNode.getProtocol(), "prot");

            // Extend info is added last, so its entries overwrite any fixed key with the same
            // name.
            map.putAll(traceNode.getExtendInfo());
        } else {
            Logger.debug("getTraceMap Error, traceNode is null");
        }

        return map;
    }

    /**
     * Null values are logged and stored as an empty string instead of being skipped.
     */
    private void putItem(HashMap<String, String> map, String value, String key) {
        if (value != null) {
            map.put(key, value);
        } else {
            Logger.error("putItem2map Error, %s is null", key);
            map.put(key, "");
        }
    }
}
