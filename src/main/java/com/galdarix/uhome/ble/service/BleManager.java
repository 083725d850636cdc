/*
 * Wraps the Bluetooth client library for the native layer. Each operation builds a search request
 * or parses UUID strings, then calls the shared BleClient with a callback object. That object
 * remembers the MAC, UUID strings and callbackId needed to route the result back through
 * BleHalNative. init must be called before any other method, because halClient is created only
 * there.
 */
package com.galdarix.uhome.ble.service;

import android.content.Context;

import com.galdarix.library.bluetooth.client.BleClient;
import com.galdarix.library.bluetooth.client.BluetoothContext;
import com.galdarix.library.bluetooth.search.SearchRequest;

import java.util.UUID;

public class BleManager {

    private BleClient halClient;

    private static BleManager instance;

    public static BleManager getInstance() {

        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    private BleManager() {
    }

    public void init(Context context) {

        // BluetoothContext gets the context before BleClient is constructed, and BleHalNative.init
        // runs last, so native setup happens only once the client exists.
        BluetoothContext.init(context);

        halClient = new BleClient(context);

        BleHalNative.init();
    }

    public void startSearch(int mode, int timeout, long callbackId) {


        SearchRequest opt = new SearchRequest.Builder()
                .setSearchParams(mode, timeout)
                .build();

        halClient.search(opt, new SearchCallback(callbackId));

    }

    public void stopSearch() {

        halClient.stopSearch();

    }

    public void connectGatt(String mac, long callbackId) {
        halClient.connect(mac, new ConnectGattCallback(mac, callbackId));
    }

    public void disconnectGatt(String mac) {
        halClient.disconnect(mac);
    }


    public void readGatt(String mac, String services, String characters, long callbackId) {
        // UUID.fromString needs the hyphenated form, e.g. "12345678-1234-1234-1234-123456789abc";
        // any other string throws before the read is issued.
        UUID service = UUID.fromString(services);
        UUID character = UUID.fromString(characters);

        halClient.read(mac, service, character, new ReadGattCallback(mac, services, characters, callbackId));
    }


    public void writeGatt(String mac, String services, String characters, byte[] data, long callbackId) {
        UUID service = UUID.fromString(services);
        UUID character = UUID.fromString(characters);

        halClient.write(mac, service, character, data, new WriteGattCallback(mac, services, characters, callbackId));
    }


    public void registerConnectStatusListener(String mac) {

        // Each call registers a new ConnectStatusCallback, which forwards only events for this
        // MAC.
        halClient.registerConnectStatusListener(mac, new ConnectStatusCallback(mac));
    }

    public void registerNotifyCharacterListener(String mac, String services, String characters) {

        UUID service = UUID.fromString(services);
        UUID character = UUID.fromString(characters);

        halClient.registerNotify(mac, service, character, new NotifyCharacterCallback(mac, services, characters));
    }


}
