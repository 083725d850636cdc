/*
 * Represents one trace session per business id. createTrace builds it only when tracing is enabled
 * and the business id is non-empty. It gets a random 32-hex-character trace id and is registered
 * in TraceManager under that business id. addTraceNode checks state, then buildTraceMap stamps the
 * node with the trace id and has a TraceRecord derive its span id and elapsed time. It then caches
 * the node as the latest APP CS, USDK CS or USDK SR and hands the record's map to TraceManager to
 * send. Those cached nodes are the shared state that makes each new span id follow from earlier
 * ones, so nodes must be added in the order the calls happen.
 */
package com.galdarix.uhome.trace.core;

import android.text.TextUtils;

import com.galdarix.library.common.log.Logger;
import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.trace.api.TraceNode;

import java.util.HashMap;
import java.util.UUID;

/**
 * @Description : <追踪实现类>
 * @ClassName : com.galdarix.uhome.trace.core.TraceImpl
 */
public class TraceImpl {

    private String traceId;
    private String businessId;

    //外部维护的CSnode，和内部维护的CSnode，因为内部逻辑有场景需要，所以分开维护
    private TraceNode appCsNode;//外部
    /**
     * Latest CS node added with TraceSys.USDK; passed to the record so a USDK CR can measure
     * elapsed time against it.
     */
    private TraceNode usdkCsNode;
    private TraceNode usdkSrNode;//usdk维护的SR节点，用来算时间差

    /**
     * The UUID has its dashes removed, leaving 32 hex characters; the trace id never changes after
     * construction.
     */
    private TraceImpl() {
        setTraceId(UUID.randomUUID().toString().replaceAll("-", ""));
    }

    /**
     * Returns null when tracing is disabled or businessId is empty, so callers must null-check.
     * Registering under an existing businessId replaces the earlier instance in TraceManager's
     * map.
     */
    public static TraceImpl createTrace(String businessId) {

        if (!TraceManager.getInstance().isTraceEnabled()) {
            Logger.error("createTraceImpl error: trace not enable");
            return null;
        }
        if (TextUtils.isEmpty(businessId)) {
            Logger.error("createTraceImpl error, businessId is null or empty!");
            return null;
        }
        TraceImpl traceImpl = new TraceImpl();
        traceImpl.setBusinessId(businessId);
        //for 复用
        TraceManager.getInstance().registerTraceImpl(businessId, traceImpl);

        return traceImpl;
    }

    public String getTraceId() {
        return traceId;
    }

    private void setTraceId(final String traceId) {
        this.traceId = traceId;
    }

    private String getBusinessId() {
        return businessId;
    }

    private void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * Treats the node as app-originated.
     */
    public ErrorConst addTraceNode(TraceNode node) {
        return addTraceNode(node, TraceSys.APP);
    }

    /**
     * @param node
     * @param sys  App调用的时候传APP，命令发送回传SDK时传USDK
     * @return
     */
    public ErrorConst addTraceNode(TraceNode node, TraceSys sys) {
        Logger.debug("addTraceNode node: %s, sys: %s", node, sys);
        if (!TraceManager.getInstance().isTraceEnabled()) {
            Logger.error("addTraceNode error: trace not enable");
            return ErrorConst.ERR_MODULE_UNSTARTED;
        }
        if (node == null) {
            Logger.error("addTraceNode error: node is null");
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }
        if (TextUtils.isEmpty(getTraceId())) {
            Logger.error("addTraceNode error: traceId is empty!");
            return ErrorConst.ERR_USDK_TRACE_IS_NOT_STARTED;
        }

        // The checks run before buildTraceMap, so a rejected call leaves the cached nodes
        // untouched.
        return TraceManager.getInstance().addTraceNode(buildTraceMap(node, sys));
    }


    /**
     * 1. 填充traceId
     * 2. 设置关联的csNode
     * 3. 设置spanId
     * 4. 缓存csNode，便于记录app和sdk的关联
     *
     * @param traceNode
     * @param sys
     * @return
     */
    private synchronized HashMap<String, String> buildTraceMap(TraceNode traceNode, TraceSys sys) {

        // The method is synchronized on this instance, so reading and updating the three cached
        // nodes cannot interleave between concurrent adds on the same trace.
        if (traceNode != null) {
            if (TraceSys.APP == sys
                    && SpanKind.CS == traceNode.getType()
                    && appCsNode != null) {

                // Links a new app CS to the previous app CS before the record is built.
                traceNode.setRelatedCSNode(appCsNode);
            }

            traceNode.setTraceId(getTraceId());
        }

        TraceRecord traceRecord = new TraceRecord(traceNode, getBusinessId(), sys);

        // finish sees the caches as they were before this node; they are updated only afterwards,
        // so a node is never used as its own predecessor.
        traceRecord.finish(sys, appCsNode, usdkCsNode, usdkSrNode);

        if (traceNode != null) {
            // The computed id is copied back onto the node so later nodes can derive from it,
            // through the caches or through related-node links.
            traceNode.setSpanId(traceRecord.getSpanId());


            // Only APP CS, USDK SR and USDK CS nodes are cached. CR, SS and MODULE nodes leave the
            // caches unchanged.
            SpanKind type = traceNode.getType();
            if (TraceSys.APP == sys) {
                if (SpanKind.CS == type) {
                    appCsNode = traceNode;
                }
            } else if (TraceSys.USDK == sys) {
                if (SpanKind.SR == type) {
                    usdkSrNode = traceNode;
                } else if (SpanKind.CS == type) {
                    usdkCsNode = traceNode;
                }
            }
        }

        return traceRecord.toMap();
    }


}
