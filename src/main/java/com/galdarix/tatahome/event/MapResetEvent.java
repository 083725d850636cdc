package com.galdarix.tatahome.event;

public class MapResetEvent {
    /**
     * 地图前一次状态
     */
    public int startTime = -1;

    /**
     * 重置地图event
     * @param status 地图前一次状态
     */
    public MapResetEvent(int status) {
        // The previous map status replaces the -1 default of startTime.
        startTime = status;
    }
}
