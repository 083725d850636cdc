package com.galdarix.library.bluetooth.connect.response;

import java.util.UUID;

/**
 * Replacement for the Bluetooth library's notification listener.
 */
public interface NotifyResponse {

    void onNotifyData(UUID service, UUID character, byte[] data);

    void onNotifyError(int code);
}
