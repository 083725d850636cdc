package com.galdarix.uhome.ble.service;

import com.galdarix.uhome.base.service.BaseNative;

/**
 * Replacement for the SDK's BLE configuration JNI class: the native module searches through
 * BleHalNative and answers through receivePackage. Each call returns 0 when taken.
 */
public class BleUserNative extends BaseNative {

    public native int init();

    public native int startSearch();

    public native int stopSearch();

    public native int startConfig(String mac, String ssid, String password, int sn);

    public native int stopConfig(String mac);

    public native int stopAllConfig();
}
