package com.galdarix.uhome.usdk.api;

/**
 * Replacement for the SDK's cloud connection states; the names are those of the cloud module's.
 */
public enum uSDKCloudConnectionState {
    CLOUD_CONNECTION_STATE_UNCONNECT, CLOUD_CONNECTION_STATE_CONNECTED, CLOUD_CONNECTION_STATE_CONNECT_FAILED;

    public static uSDKCloudConnectionState getInstance(String name) {
        return valueOf(name);
    }
}
