package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * Path of one cleaning record.
 */
public class HistoryMapEntity {

    private List<MapPoint> locations;

    public List<MapPoint> getLocations() {
        return locations;
    }
}
