package com.galdarix.uhome.usdk.api;

/**
 * Replacement for the SDK's device alarm: the alarm's name.
 */
public class uSDKDeviceAlarm {

    private final String value;

    public uSDKDeviceAlarm(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
