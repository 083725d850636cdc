package com.galdarix.uhome.control.noumenon.api;

import android.content.Context;

/**
 * Plain stand-in for a device the phone itself hosts (a smart device).
 */
public class NoumenonDevice {

    private final String deviceId;
    private final String uplusId;

    public NoumenonDevice(Context context, String deviceId, String uplusId) {
        this.deviceId = deviceId;
        this.uplusId = uplusId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUplusId() {
        return uplusId;
    }
}
