package com.galdarix.uhome.usdk.api;

/**
 * Replacement for the SDK's device connection states.
 */
public enum uSDKDeviceStatusConst {
    STATUS_UNCONNECT, STATUS_CONNECTING, STATUS_CONNECTED, STATUS_OFFLINE, STATUS_READY;

    public int getValue() {
        return ordinal();
    }
}
