package com.galdarix.uhome.config.entity;

/**
 * Replacement for the SDK's configuration entity: the device a configuration step is about.
 */
public class ConfigDeviceInfo {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
