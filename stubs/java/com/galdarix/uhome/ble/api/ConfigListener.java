package com.galdarix.uhome.ble.api;

/**
 * Replacement for the SDK's BLE listener: told of each device a search finds.
 */
public interface ConfigListener {

    void onDeviceFound(String mac, String name, String uplusId);
}
