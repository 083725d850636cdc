package com.galdarix.uhome.smart.core;

import com.galdarix.uhome.smart.core.listener.SmartDeviceListener;

/**
 * Plain stand-in for the smart module: the phone hosts no smart devices, so there is nothing to
 * find and nothing to tell a listener.
 */
public class SmartDeviceManager {

    private static final SmartDeviceManager INSTANCE = new SmartDeviceManager();

    public static SmartDeviceManager getInstance() {
        return INSTANCE;
    }

    public String getDevicePrefix() {
        return "";
    }

    public SmartDevice getDevice(String deviceId) {
        return null;
    }

    public void registerListener(SmartDeviceListener listener) {
    }
}
