package com.galdarix.uhome.usdk.api;

/**
 * Replacement for the SDK's device description: device id, type id (uplusId), software type and
 * whether the cloud last saw it online.
 */
public class uSDKDeviceInfo {

    protected String deviceId;
    protected String uplusId;
    protected String softwareType;
    protected boolean online;

    public uSDKDeviceInfo(String deviceId, String uplusId, boolean online) {
        this(deviceId, uplusId, null, online);
    }

    public uSDKDeviceInfo(String deviceId, String uplusId, String softwareType, boolean online) {
        this.deviceId = deviceId;
        this.uplusId = uplusId;
        this.softwareType = softwareType;
        this.online = online;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUplusId() {
        return uplusId;
    }

    public String getSoftwareType() {
        return softwareType;
    }

    @Override
    public String toString() {
        return deviceId + "/" + uplusId + (online ? " online" : "");
    }
}
