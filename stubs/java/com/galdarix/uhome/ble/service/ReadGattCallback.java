package com.galdarix.uhome.ble.service;

import com.galdarix.library.bluetooth.connect.response.ReadResponse;

/**
 * Replacement for the SDK's GATT read callback: passes the answer back to native code with the
 * strings and callbackId of the request.
 */
public class ReadGattCallback implements ReadResponse {

    private final String mac;
    private final String services;
    private final String characters;
    private final long callbackId;

    public ReadGattCallback(String mac, String services, String characters, long callbackId) {
        this.mac = mac;
        this.services = services;
        this.characters = characters;
        this.callbackId = callbackId;
    }

    @Override
    public void onResponse(int code, byte[] data) {
        BleHalNative.sendReadGattResponse(mac, services, characters, code, data, callbackId);
    }
}
