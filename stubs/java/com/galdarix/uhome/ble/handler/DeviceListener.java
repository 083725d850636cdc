package com.galdarix.uhome.ble.handler;

/**
 * Replacement for the SDK's BLE device listener, registered with NotifyDispatcher.
 */
public interface DeviceListener {

    void onDeviceUpdate(String mac, String name, String uplusId);
}
