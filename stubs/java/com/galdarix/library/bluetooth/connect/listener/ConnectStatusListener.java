package com.galdarix.library.bluetooth.connect.listener;

/**
 * Replacement for the Bluetooth library's connection listener. status is CONNECTED or
 * DISCONNECTED.
 */
public abstract class ConnectStatusListener {

    public static final int CONNECTED = 32;
    public static final int DISCONNECTED = 16;

    public abstract void onConnectStatusChanged(String mac, int status);
}
