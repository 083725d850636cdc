package com.galdarix.library.bluetooth.connect.response;

/**
 * Replacement for the Bluetooth library's read answer: code 0 with the value, or an error code.
 */
public interface ReadResponse {

    void onResponse(int code, byte[] data);
}
