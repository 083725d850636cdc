package com.galdarix.uhome.trace.core;

/**
 * trace系统应用的标识
 * <ul>
 *     <li> 1. App 业务APP, 发起trace 的APP应用，对应部分App调用，比如Lib层调用
 *     <li> 2. USDK 通讯层，内部iotSDK，代理/转发/发送命令，比如在提交命令后、服务响应结果回调
 *     <li> 3. MODULE  通讯层，其他iotSDK，代理/转发/发送命令，比如在提交命令后、服务响应结果回调
 * </ul>
 */

public enum TraceSys {


    /**
     * App调用，比如Lib层调用，usdk提供接口给App调用
     */
    APP,
    /**
     * Usdk内部调用（代理，转发...）
     */
    USDK,

    /**
     * Usdk内部调用（代理，转发...），Trace代理模式
     */
    MODULE;

    /**
     * Null, unknown or wrongly cased names fall back to APP, because valueOf is case-sensitive and
     * throws on both null and unknown names.
     */
    public static TraceSys parse(String name) {
        TraceSys sys = TraceSys.APP;
        try {
            sys = valueOf(name);
        } catch (Exception e) {
            sys = TraceSys.APP;
        }
        return sys;
    }
}
