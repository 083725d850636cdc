/*
 * A plain mutable row that a caller fills through its setters from the account's device list and
 * that the popup reads back.
 */
package com.galdarix.tatahome.entity;

/**
 * A row of the device list popup, built from the account's device list.
 */
public class DeviceBaseInfo {

    /**
     * Identifies the device; nickName is the label the user gave it.
     */
    private String deviceId;
    private String nickName;
    private String deviceType;
    private String urlDevImg;
    private String thumbnail;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Only a setter exists, so this value is stored but never read back here.
     */
    public void setUrlDevImg(String urlDevImg) {
        this.urlDevImg = urlDevImg;
    }

    /**
     * The image that a row can show for the device.
     */
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
