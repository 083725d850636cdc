package com.galdarix.uhome.usdk.api.interfaces;

/**
 * Replacement for the SDK's listener told when a device is deleted.
 */
public interface DeviceDelListener {

    void onDeviceDel(String deviceId);
}
