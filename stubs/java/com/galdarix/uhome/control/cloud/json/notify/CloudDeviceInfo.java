package com.galdarix.uhome.control.cloud.json.notify;

/**
 * Replacement for the cloud's device list entry: id, type id and online flag ("1" online).
 */
public class CloudDeviceInfo {

    private String id;
    private String upid;
    private String ol;

    public String getId() {
        return id;
    }

    public String getUpid() {
        return upid;
    }

    public String getOl() {
        return ol;
    }
}
