package com.galdarix.uhome.control.cloud.api;

/**
 * Plain stand-in for a device reached through the device cloud: it reaches the robot while its
 * cloud user is connected.
 */
public class CloudDevice {

    private final CloudUser user;
    private final String deviceId;
    private final String uplusId;
    private String softwareType;

    CloudDevice(CloudUser user, String deviceId, String uplusId) {
        this.user = user;
        this.deviceId = deviceId;
        this.uplusId = uplusId;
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

    public void setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
    }

    public boolean isOnline() {
        return user.getConnectionState() == CloudConnectionState.CLOUD_CONNECTION_STATE_CONNECTED;
    }
}
