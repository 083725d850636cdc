package com.galdarix.uhome.usdk.api;

/**
 * Replacement for the SDK's device types; the stand-in does not tell types apart.
 */
public enum uSDKDeviceTypeConst {
    ALL_TYPE
}
