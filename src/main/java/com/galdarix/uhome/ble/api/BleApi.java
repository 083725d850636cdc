/*
 * Thin public entry point for BLE search and device configuration, where every method forwards its
 * arguments unchanged to the BleUserService singleton. The instance is built lazily by the holder
 * class. Building it also builds BleUserService, which initializes the native and Bluetooth
 * layers.
 */
package com.galdarix.uhome.ble.api;

import com.galdarix.uhome.base.api.DataCallback;
import com.galdarix.uhome.base.api.ResultCallback;
import com.galdarix.uhome.ble.service.BleUserService;

public class BleApi {

    private BleUserService bleService;

    private static class Holder {
        private static BleApi instance = new BleApi();
    }

    public static BleApi getInstance() {
        return Holder.instance;
    }

    private BleApi() {
        bleService = BleUserService.getInstance();
    }

    public void startSearch(ResultCallback callback) {
        bleService.startSearch(callback);
    }

    public void stopSearch(ResultCallback callback) {
        bleService.stopSearch(callback);
    }

    /**
     * The timeout must lie between 5 and 120 seconds inclusive; otherwise the callback's onFailure
     * receives an invalid-parameter error and no request is sent.
     */
    public void startConfig(String mac, String ssid, String password,
                            int timeout, DataCallback<String> callback) {
        bleService.startConfig(mac, ssid, password, timeout, callback);
    }

    public void stopConfig(String mac) {
        bleService.stopConfig(mac);
    }

    public void stopAllConfig() {
        bleService.stopAllConfig();
    }

    public void setConfigListener(ConfigListener listener) {
        bleService.setConfigListener(listener);
    }
}
