package com.galdarix.uhome.ble.service;

import com.galdarix.library.bluetooth.connect.response.WriteResponse;

/**
 * Replacement for the SDK's GATT write callback: passes the answer back to native code with the
 * strings and callbackId of the request.
 */
public class WriteGattCallback implements WriteResponse {

    private final String mac;
    private final String services;
    private final String characters;
    private final long callbackId;

    public WriteGattCallback(String mac, String services, String characters, long callbackId) {
        this.mac = mac;
        this.services = services;
        this.characters = characters;
        this.callbackId = callbackId;
    }

    @Override
    public void onResponse(int code) {
        BleHalNative.sendWriteGattResponse(mac, services, characters, code, callbackId);
    }
}
