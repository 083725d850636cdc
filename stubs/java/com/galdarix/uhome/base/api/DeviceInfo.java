package com.galdarix.uhome.base.api;

/**
 * Replacement for the SDK's base device info: what a search reports of a device on the LAN.
 */
public class DeviceInfo {

    private final String deviceId;
    private final String uplusId;
    private final String ip;
    private final int port;
    private final int protocolType;
    private final String middlewareVersion;
    private final String hardwareVersion;
    private final String softwareVersion;
    private final String softwareType;

    public DeviceInfo(String deviceId, String uplusId, String ip, int port, int protocolType,
                      String middlewareVersion, String hardwareVersion, String softwareVersion,
                      String softwareType) {
        this.deviceId = deviceId;
        this.uplusId = uplusId;
        this.ip = ip;
        this.port = port;
        this.protocolType = protocolType;
        this.middlewareVersion = middlewareVersion;
        this.hardwareVersion = hardwareVersion;
        this.softwareVersion = softwareVersion;
        this.softwareType = softwareType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUplusId() {
        return uplusId;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public String getMiddlewareVersion() {
        return middlewareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getSoftwareType() {
        return softwareType;
    }
}
