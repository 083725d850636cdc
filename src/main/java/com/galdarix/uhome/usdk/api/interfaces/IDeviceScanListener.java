/*
 * Receives scan events: a configurable device found or removed, plus a deprecated callback with
 * the requested and denied permission names.
 */
package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.ConfigurableDevice;

public interface IDeviceScanListener {
    void onDeviceRemoved(ConfigurableDevice device);

    void onDeviceScanned(ConfigurableDevice device);

    @Deprecated
    void onPermissionDenied(String[] permissions, String[] deniedPermissions);
}
