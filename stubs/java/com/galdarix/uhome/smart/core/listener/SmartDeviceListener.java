package com.galdarix.uhome.smart.core.listener;

/**
 * Replacement for the smart module's listener.
 */
public interface SmartDeviceListener {

    void onDeviceAdd(String deviceId);

    void onDeviceRemove(String deviceId);

    void onAuthToken(int type, String token);

    void onStateChange(int state);
}
