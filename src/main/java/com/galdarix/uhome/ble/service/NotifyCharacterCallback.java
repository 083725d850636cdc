/*
 * Relays characteristic notifications for one MAC to native code. Data arrives with error number 0
 * and the UUIDs from the event. An error carries its code, null data and the UUID strings given at
 * registration.
 */
package com.galdarix.uhome.ble.service;

import com.galdarix.library.bluetooth.connect.response.NotifyResponse;

import java.util.UUID;

public class NotifyCharacterCallback implements NotifyResponse {

    private String mac;

    private String serviceUuid;

    private String characteristicUuid;

    public NotifyCharacterCallback(String mac, String services, String characters) {
        this.mac = mac;
        this.serviceUuid = services;
        this.characteristicUuid = characters;
    }

    @Override
    public void onNotifyError(int code) {
        BleHalNative.sendNotifyCharacterResponse(mac, serviceUuid.toString(), characteristicUuid.toString(),
                code, null);
    }

    @Override
    public void onNotifyData(UUID services, UUID characters, byte[] data) {

        BleHalNative.sendNotifyCharacterResponse(mac, services.toString(), characters.toString(), 0, data);
    }
}
