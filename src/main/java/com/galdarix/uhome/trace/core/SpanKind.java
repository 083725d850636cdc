package com.galdarix.uhome.trace.core;

/**
 * @Description : <注册节点类型>
 * @ClassName : com.galdarix.uhome.trace.core.SpanKind
 */
public enum SpanKind {
    /**
     * client发送命令
     */
    CS,
    /**
     * server 服务收命令
     */
    SR,
    /**
     * server 服务发送响应结果
     */
    SS,
    /**
     * client收命令回调
     * 用这个cr 和client对应的CS的timeStamp 差值，给elapsed赋值
     */
    CR
}
