/*
 * Carries a list of MapPoint together with a type code, FULL (10) or LOCATION (11), telling
 * receivers which kind of point set they got.
 */
package com.galdarix.tatahome.event;

import com.galdarix.tatahome.entity.MapPoint;

import java.util.List;

public class MapPointEvent {

    /* 地图区域返回类型或定点模式 */
    public static final int FULL = 10;
    public static final int LOCATION = 11;


    public MapPointEvent(List<MapPoint> list, int type) {
        this.list = list;
        this.type = type;
    }

    public List<MapPoint> list;
    public int type;
}
