package com.galdarix.uhome.config.api;

/**
 * Replacement for the config module's SoftAP configuration info: the device's id (its MAC) and
 * type, and the network and gateway it is to use.
 */
public class DeviceConfigInfo {

    public String deviceId;
    public String typeId;
    public String ssid;
    public String password;
    public String domain;
    public int port;
    public String country;

    public DeviceConfigInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSsid() {
        return ssid;
    }
}
