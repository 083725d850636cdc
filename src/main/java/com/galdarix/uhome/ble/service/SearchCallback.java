/*
 * Reports one search's progress to native code under its callbackId, with the flag encoding the
 * event: 0 when started, 3 for each new device, 1 on failure and 2 when stopped. Devices are
 * remembered per callback instance, so a device seen again in the same search is reported only
 * once.
 */
package com.galdarix.uhome.ble.service;

import com.galdarix.library.bluetooth.search.SearchResult;
import com.galdarix.library.bluetooth.search.response.SearchResponse;

import java.util.ArrayList;

public class SearchCallback implements SearchResponse {

    private long callbackId;

    private ArrayList<SearchResult> reportedDevices;

    public SearchCallback(long callbackId) {
        this.callbackId = callbackId;
        reportedDevices = new ArrayList<>();
    }

    @Override
    public void onSearchStarted() {

        BleHalNative.sendSearchResponse(0, null, null, null, callbackId);

    }

    @Override
    public void onDeviceFound(SearchResult device) {

        //过滤已上报的设备
        for (SearchResult reported : reportedDevices) {

            if (reported.equals(device)) {
                return;
            }
        }

        String mac = device.getMac();
        String name = device.getName();

        byte[] data = device.getData();
        data = (data == null ? new byte[0] : data);

        // The MAC is upper-cased before it reaches native code, and missing data is sent as an
        // empty array.
        BleHalNative.sendSearchResponse(3, mac.toUpperCase(), name, data, callbackId);

        reportedDevices.add(device);

    }

    @Override
    public void onSearchFailed() {

        BleHalNative.sendSearchResponse(1, null, null, null, callbackId);
    }

    @Override
    public void onSearchStopped() {

        BleHalNative.sendSearchResponse(2, null, null, null, callbackId);

    }
}
