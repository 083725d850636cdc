package com.galdarix.library.bluetooth.connect.response;

import com.galdarix.library.bluetooth.model.GattProfile;

/**
 * Replacement for the Bluetooth library's connect answer: code 0 with the device's profile, or an
 * error code.
 */
public interface ConnectResponse {

    void onGattResult(int code, GattProfile gatt);
}
