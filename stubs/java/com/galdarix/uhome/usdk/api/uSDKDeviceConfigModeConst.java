package com.galdarix.uhome.usdk.api;

/**
 * Replacement for the SDK's Wi-Fi configuration modes.
 */
public enum uSDKDeviceConfigModeConst {
    CONFIG_MODE_SOFTAP, CONFIG_MODE_SMARTCONFIG
}
