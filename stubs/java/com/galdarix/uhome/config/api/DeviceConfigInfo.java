package com.galdarix.uhome.config.api;

import com.galdarix.uhome.config.entity.ConfigDeviceInfo;

/**
 * Replacement for the config module's SoftAP configuration info: the device (its id is its MAC)
 * and type, and the network and gateway it is to use.
 */
public class DeviceConfigInfo extends ConfigDeviceInfo {

    public String typeId;
    public String ssid;
    public String password;
    public String domain;
    public int port;
    public String country;

    public DeviceConfigInfo(String deviceId) {
        setDeviceId(deviceId);
    }

    public String getSsid() {
        return ssid;
    }
}
