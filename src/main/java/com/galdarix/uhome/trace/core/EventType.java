/*
 * Groups four string constants used as event-type labels; the class holds no state or behavior.
 */
package com.galdarix.uhome.trace.core;

/**
 * @Description : <事件类型>
 * @ClassName : com.galdarix.uhome.trace.core.EventType
 */
public class EventType {

    public static final String OP = "op";
    public static final String OPACK = "opack";
    public static final String BIND = "bind";

    public static final String DNS = "dns";

}
