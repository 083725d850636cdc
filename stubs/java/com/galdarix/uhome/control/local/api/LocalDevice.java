package com.galdarix.uhome.control.local.api;

import android.content.Context;

/**
 * Plain stand-in for a device reached on the LAN: the robot found by the LAN search.
 */
public class LocalDevice {

    private final String deviceId;
    private final String uplusId;
    private String middlewareVersion;
    private String hardwareVersion;
    private String softwareVersion;

    public LocalDevice(Context context, String deviceId, String uplusId, String ip, int port, String token, int protocolType) {
        this.deviceId = deviceId;
        this.uplusId = uplusId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUplusId() {
        return uplusId;
    }

    public void setMiddlewareVersion(String middlewareVersion) {
        this.middlewareVersion = middlewareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
}
