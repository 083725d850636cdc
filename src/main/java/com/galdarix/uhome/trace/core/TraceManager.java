/*
 * Provides a process-wide singleton that keeps TraceImpl instances by business id and holds the
 * trace and DNS enable flags. It also derives span ids and passes finished maps to TraceReporter.
 * Span ids are dotted strings: a sibling increments the last segment, a child of an SR appends
 * ".1", and a response reuses its request's id. genSpanId dispatches on the system: APP handles CS
 * and CR, USDK handles SR, SS, CS and CR, and MODULE gets no span id. addTraceNode and addDnsNode
 * reject calls when their flag is off or the map is null, then sendMap turns the reporter's
 * boolean into RET_USDK_OK or ERR_INTERNAL.
 */
package com.galdarix.uhome.trace.core;

import android.content.Context;

import com.galdarix.library.common.log.Logger;
import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.base.service.ServiceManager;
import com.galdarix.uhome.trace.report.TraceReporter;
import com.galdarix.uhome.trace.api.TraceNode;

import java.util.HashMap;

/**
 * @Description : <追踪管理类，生成spanId并上报节点>
 * @ClassName : com.galdarix.uhome.trace.core.TraceManager
 */
public class TraceManager {

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and exactly once by class initialization.
     */
    private static class SingletonHolder {
        private static TraceManager INSTANCE = new TraceManager();
    }

    private TraceManager() {
    }

    public static TraceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Keyed by business id. It is a plain HashMap with no locking, and registering the same key
     * again overwrites the earlier entry.
     */
    private HashMap<String, TraceImpl> traceImpls = new HashMap<>();

    public void registerTraceImpl(String key, TraceImpl traceImpl) {
        traceImpls.put(key, traceImpl);
    }

    /**
     * Both flags default to false, so every trace and DNS call is rejected until the matching
     * setter enables it.
     */
    private boolean traceEnabled;//追踪功能是否打开
    private boolean dnsEnabled;//DNS节点记录是否打开

    public boolean isTraceEnabled() {
        return traceEnabled;
    }

    public void setTraceEnabled(boolean traceEnabled) {
        this.traceEnabled = traceEnabled;
    }

    public boolean isDnsEnabled() {
        return dnsEnabled;
    }

    public void setDnsEnabled(boolean dnsEnabled) {
        this.dnsEnabled = dnsEnabled;
    }

    /**
     * Returns null, after logging, when no TraceImpl was registered for the key.
     */
    public TraceImpl getTraceImpl(String key) {

        TraceImpl traceImpl = traceImpls.get(key);

        if (traceImpl == null) {
            Logger.error("no TraceImpl found in traceImplHashMap, App must call Trace.createTrace(businessId) first !!!");
        }
        return traceImpl;

    }

    /**
     * Called from TraceRecord.finish with the caller's cached nodes as they were before the
     * current node.
     */
    void genSpanId(TraceRecord record, TraceSys sys,
                   TraceNode appCSNode, TraceNode usdkCSNode, TraceNode usdkSRNode) {

        // sys must be non-null, since switching on a null enum throws NullPointerException. MODULE
        // falls to default and leaves the span id null, which toMap then writes as an empty
        // string.
        switch (sys) {
            case APP: {
                genAppSpanId(record, appCSNode, usdkSRNode);
                break;
            }
            case USDK: {
                genSdkSpanId(record, usdkCSNode, usdkSRNode);
                break;
            }
            default:
                break;

        }
    }

    /**
     * The record must hold a non-null traceNode. CS ids: with no cached nodes the id is "0.1".
     * Otherwise the last segment of the cached APP CS or USDK SR id is incremented. When both
     * exist, the one whose last segment is numerically greater is used.
     */
    private synchronized void genAppSpanId(TraceRecord record, TraceNode appCSNode, TraceNode usdkSRNode) {
        if (record == null) return;

        // A null kind returns with the span id still unset.
        SpanKind kind = record.getTraceNode().getType();
        if (kind == null) {
            return;
        }

        switch (kind) {
            case CS: {

                // Four cases depend on which caches are filled. With neither filled, this is the
                // first CS of the trace.
                if (appCSNode == null && usdkSRNode == null) {
                    // 第一次调用，spanId= "0.1"
                    record.setSpanId("0.1");
                } else if (appCSNode != null && usdkSRNode == null) {
                    // 2-n 入命令，与第1次的CS是sibling
                    String spanId = appCSNode.getSpanId();
                    // The last dotted segment is parsed as a decimal int, and parseInt throws
                    // NumberFormatException otherwise. Example: "0.3" gives index 2 and segment
                    // "3", so the new id is "0.4"; "0.1.2" becomes "0.1.3".
                    int index = spanId.lastIndexOf(".") + 1;
                    String leftStr = spanId.substring(index);
                    int oldVal = Integer.parseInt(leftStr);
                    record.setSpanId(spanId.substring(0, index).concat(String.valueOf(oldVal + 1)));
                } else if (appCSNode == null && usdkSRNode != null) {
                    // usdkSR ->App-CS  , traceId不清空
                    String spanId = usdkSRNode.getSpanId();
                    // An app CS after a USDK SR becomes that SR's sibling: SR "0.1" gives "0.2".
                    int index = spanId.lastIndexOf(".") + 1;
                    String leftStr = spanId.substring(index);
                    int oldVal = Integer.parseInt(leftStr);
                    record.setSpanId(spanId.substring(0, index).concat(String.valueOf(oldVal + 1)));
                } else {
                    // appCSNode  usdkSR同时有值，spanId取大的小数点右边那个，+1；
                    String usdkSpanId = usdkSRNode.getSpanId();
                    String appSpanId = appCSNode.getSpanId();
                    // Only the last segments are compared, numerically. Example: app "0.2", usdk
                    // "0.5" picks usdk, giving "0.6". On a tie the app id wins because the test is
                    // a strict greater-than.
                    String bigger = (Integer.parseInt(usdkSpanId.substring(usdkSpanId.lastIndexOf(".") + 1))
                            > Integer.parseInt(appSpanId.substring(appSpanId.lastIndexOf(".") + 1))) ? usdkSpanId : appSpanId;
                    int index = bigger.lastIndexOf(".") + 1;
                    String leftStr = bigger.substring(index);
                    int oldVal = Integer.parseInt(leftStr);
                    record.setSpanId(bigger.substring(0, index).concat(String.valueOf(oldVal + 1)));
                }

                break;
            }
            case CR: {
                // The related CS must have been set by whoever built the CR node; TraceImpl links
                // only CS nodes itself.
                TraceNode csnode = record.getTraceNode().getRelatedCSNode();
                if (csnode != null) {
                    //取关联的CSNode的spanId
                    record.setSpanId(csnode.getSpanId());
                } else {
                    // The span id stays null and is later written as an empty string.
                    Logger.error("genAppSpanId CR, but csNode is null!");
                }
                break;
            }

            //APP不需要SR SS
            default:
                // SR and SS from APP are logged and get no span id.
                Logger.error("genAppSpanId type error!");
                break;

        }
    }

    /**
     * Calls coming through TraceImpl are already serialized per trace by its synchronized
     * buildTraceMap.
     */
    private void genSdkSpanId(TraceRecord record, TraceNode usdkCSNode, TraceNode usdkSRNode) {
        if (record == null) return;

        SpanKind type = record.getTraceNode().getType();
        // Unlike the APP path, these links come from the node itself rather than from the cached
        // nodes.
        TraceNode curCSNode = record.getTraceNode().getRelatedCSNode();
        TraceNode curSRNode = record.getTraceNode().getRelatedSRNode();
        if (type != null) {
            switch (type) {

                case SS: {
                    if (curSRNode != null) {
                        // SS要和SR的spanId相同,直接取curSRNode
                        record.setSpanId(curSRNode.getSpanId());
                    } else {
                        Logger.error("genSDKSpanId SS, but srNode is null!");
                    }
                    break;
                }
                case SR: {
                    // Precedence: a related CS first, then "0.1" if no SR was cached, otherwise a
                    // sibling of the last SR.
                    if (curCSNode != null) {
                        // 取关联的CSNode的spanId
                        record.setSpanId(curCSNode.getSpanId());
                    } else if (usdkSRNode == null) {
                        // 第一次调用，spanId= "0.1"
                        record.setSpanId("0.1");
                    } else {
                        // 取上一个SR节点的spanId，小数点右边+1
                        String lastSpanId = usdkSRNode.getSpanId();
                        // Example: a last SR of "0.2" gives "0.3".
                        int index = lastSpanId.lastIndexOf(".") + 1;
                        String leftStr = lastSpanId.substring(index);
                        int oldVal = Integer.parseInt(leftStr);
                        record.setSpanId(lastSpanId.substring(0, index).concat(String.valueOf(oldVal + 1)));
                    }

                    break;
                }
                case CS: {
                    // A CS sent from an SR is its child: SR "0.2" gives "0.2.1".
                    if (curSRNode != null) {
                        // SR - cs span=sr span + ".1"
                        record.setSpanId(curSRNode.getSpanId().concat(".1"));
                    } else if (curCSNode != null) {
                        // Without a related SR, the CS becomes a sibling of its related CS:
                        // "0.2.1" gives "0.2.2". With neither link, no span id is set.
                        String ori_spanId = curCSNode.getSpanId();
                        int index = ori_spanId.lastIndexOf(".") + 1;
                        String post_spanId = ori_spanId.substring(index);
                        int oldVal = Integer.parseInt(post_spanId);
                        //非SR创建的CS ，取关联CS的spanId，小数点右边+1
                        record.setSpanId(ori_spanId.substring(0, index).concat(String.valueOf(oldVal + 1)));
                    }

                    break;
                }
                case CR: {
                    // A CR shares its CS's span id so the request and response pair up.
                    if (curCSNode != null) {
                        // CS相同
                        record.setSpanId(curCSNode.getSpanId());
                    } else {
                        Logger.error("genSDKSpanId CR, but csNode is null!");
                    }
                    break;
                }

                default: {
                    Logger.error("genSDKSpanId type error!");
                    break;
                }
            }
        }

    }

    /**
     * Gated only by the DNS flag, not by traceEnabled.
     */
    public ErrorConst addDnsNode(HashMap<String, String> map) {

        if (this.isDnsEnabled() == false) {
            Logger.info("addDNSNode error : MODULE_UNSTARTED");
            return ErrorConst.ERR_MODULE_UNSTARTED;
        }

        if (map == null) {
            Logger.info("addDNSNode error : map is null");
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }

        // The hash only ties the two debug log lines for one map together.
        int mapId = map.hashCode();

        Logger.debug("addDNSNode map<%d> is : <%s>", mapId, map);

        ErrorConst ec = sendMap(map);
        Logger.debug("addDNSNode sendEvent map<%d> ret %s", mapId, ec);
        return ec;
    }

    public ErrorConst addTraceNode(HashMap<String, String> map) {

        // Rechecks the flag, since this public method can be called directly with a prebuilt map.
        if (this.isTraceEnabled() == false) {
            Logger.info("addTraceNode error : MODULE_UNSTARTED");
            return ErrorConst.ERR_MODULE_UNSTARTED;
        }

        if (map == null) {
            Logger.info("addTraceNode error : map is null");
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }

        int mapId = map.hashCode();

        Logger.debug("addTraceNode map<%d> is : <%s>", mapId, map);

        ErrorConst ec = sendMap(map);
        Logger.debug("addTraceNode sendEvent map<%d> ret %s", mapId, ec);
        return ec;
    }

    private ErrorConst sendMap(HashMap<String, String> map) {

        // The context comes from ServiceManager at send time, and the reporter's boolean is the
        // only outcome kept.
        Context context = ServiceManager.getInstance().getContext();

        boolean result = TraceReporter.getInstance().send(context, map);

        return result ? ErrorConst.RET_USDK_OK : ErrorConst.ERR_INTERNAL;
    }

}
