package com.galdarix.uhome.search.api;

import com.galdarix.uhome.base.api.DeviceInfo;

/**
 * Replacement for the search module's listener of devices on the LAN.
 */
public interface LocalDeviceListener {

    void onDeviceAdd(DeviceInfo deviceInfo);

    void onDeviceDel(DeviceInfo deviceInfo, int reason);

    void onDeviceUpdate(DeviceInfo deviceInfo);
}
