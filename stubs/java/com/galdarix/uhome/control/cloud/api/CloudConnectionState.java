package com.galdarix.uhome.control.cloud.api;

/**
 * Replacement for the cloud module's connection states.
 */
public enum CloudConnectionState {
    CLOUD_CONNECTION_STATE_UNCONNECT, CLOUD_CONNECTION_STATE_CONNECTED, CLOUD_CONNECTION_STATE_CONNECT_FAILED
}
