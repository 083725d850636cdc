package com.galdarix.uhome.usdk.api;

/**
 * Replacement for the SDK's ways of reaching a device: through the cloud, the LAN or the phone.
 */
public enum uSDKDeviceNetTypeConst {
    NET_REMOTE, NET_LOCAL, NET_NOUMENON
}
