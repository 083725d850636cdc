/*
 * Reads and writes the wrapped DeviceConfigInfo directly, so each setter changes that object;
 * getMac and getDeviceMac both return its device id.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.config.api.DeviceConfigInfo;

/**
 * Replacement for the SDK's SoftAP device configuration info; it reads and fills the module's
 * DeviceConfigInfo.
 */
public class uSDKDeviceConfigInfo {

    private final DeviceConfigInfo info;

    public uSDKDeviceConfigInfo(DeviceConfigInfo info) {
        this.info = info;
    }

    public DeviceConfigInfo getDeviceConfigInfo() {
        return info;
    }

    public String getMac() {
        return info.getDeviceId();
    }

    public String getDeviceMac() {
        return info.getDeviceId();
    }

    public String getTypeIdentifier() {
        return info.typeId;
    }

    public String getApSsid() {
        return info.getSsid();
    }

    public void setApSid(String ssid) {
        info.ssid = ssid;
    }

    public String getApPassword() {
        return info.password;
    }

    public void setApPassword(String password) {
        info.password = password;
    }

    public String getMainGatewayDomain() {
        return info.domain;
    }

    public void setAccessGatewayDomain(String domain) {
        info.domain = domain;
    }

    public int getMainGatewayPort() {
        return info.port;
    }

    public void setAccessGatewayPort(int port) {
        info.port = port;
    }

    public String getCountry() {
        return info.country;
    }

    public void setCountry(String country) {
        info.country = country;
    }
}
