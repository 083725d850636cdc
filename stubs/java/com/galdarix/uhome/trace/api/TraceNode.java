package com.galdarix.uhome.trace.api;

import com.galdarix.uhome.trace.core.SpanKind;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for the SDK's trace node: one step (CS, SR, SS or CR) of a traced operation, with
 * its time, the CS or SR node it answers and extra key/values. TraceImpl fills in traceId and
 * spanId when the node is added.
 */
public class TraceNode {

    private final String businessName;
    private final String protocol;
    private final SpanKind type;
    private final long timestamp = System.currentTimeMillis();
    private final Map<String, String> extendInfo = new LinkedHashMap<>();
    private String traceId;
    private String spanId;
    private TraceNode relatedCSNode;
    private TraceNode relatedSRNode;

    private TraceNode(String businessName, String protocol, SpanKind type) {
        this.businessName = businessName;
        this.protocol = protocol;
        this.type = type;
    }

    /**
     * A node for operation over protocol (e.g. "local", "http"). root is the node it follows: a
     * CS root becomes its related CS node, an SR root its related SR node.
     */
    public static TraceNode createNode(String operation, String protocol, SpanKind type, TraceNode root) {
        TraceNode node = new TraceNode(operation, protocol, type);
        if (root != null && root.getType() == SpanKind.CS) {
            node.setRelatedCSNode(root);
        } else if (root != null && root.getType() == SpanKind.SR) {
            node.setRelatedSRNode(root);
        }
        return node;
    }

    /**
     * A null value adds nothing.
     */
    public void add(String key, String value) {
        if (value != null) {
            extendInfo.put(key, value);
        }
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getProtocol() {
        return protocol;
    }

    public SpanKind getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getSpanId() {
        return spanId;
    }

    public void setSpanId(String spanId) {
        this.spanId = spanId;
    }

    public TraceNode getRelatedCSNode() {
        return relatedCSNode;
    }

    public void setRelatedCSNode(TraceNode relatedCSNode) {
        this.relatedCSNode = relatedCSNode;
    }

    public TraceNode getRelatedSRNode() {
        return relatedSRNode;
    }

    public void setRelatedSRNode(TraceNode relatedSRNode) {
        this.relatedSRNode = relatedSRNode;
    }

    @Override
    public String toString() {
        return "TraceNode{" + type + " " + businessName + "/" + protocol + " span=" + spanId + " " + extendInfo + "}";
    }
}
