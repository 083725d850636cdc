package com.galdarix.uhome.base.api;

/**
 * Replacement for the SDK's device category: the code a category puts in a device's SSID.
 */
public enum DeviceCategory {
    UNKNOWN("");

    private final String code;

    DeviceCategory(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
