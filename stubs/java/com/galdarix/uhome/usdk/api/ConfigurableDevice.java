package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.search.api.ScannedDevice;

/**
 * Replacement for the SDK's device waiting for Wi-Fi configuration, as the LAN scan saw it.
 */
public class ConfigurableDevice {

    private final ScannedDevice device;

    public ConfigurableDevice(ScannedDevice device) {
        this.device = device;
    }
}
