package com.galdarix.library.bluetooth.connect.response;

/**
 * Replacement for the Bluetooth library's write answer: code 0, or an error code.
 */
public interface WriteResponse {

    void onResponse(int code);
}
