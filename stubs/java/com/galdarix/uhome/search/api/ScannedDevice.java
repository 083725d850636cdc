package com.galdarix.uhome.search.api;

/**
 * Replacement for the search module's device waiting for configuration.
 */
public class ScannedDevice {

    private final String deviceId;

    public ScannedDevice(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
