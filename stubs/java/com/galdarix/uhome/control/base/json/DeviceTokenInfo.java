package com.galdarix.uhome.control.base.json;

/**
 * Replacement for the SDK's device token entry: a device the user may control.
 */
public class DeviceTokenInfo {

    private final String deviceId;

    public DeviceTokenInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
