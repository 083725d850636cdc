package com.galdarix.library.bluetooth.model;

import java.util.UUID;

/**
 * Replacement for the Bluetooth library's GATT descriptor: its UUID and value.
 */
public class GattDescriptor {

    private final UUID uuid;
    private final byte[] value;

    public GattDescriptor(UUID uuid, byte[] value) {
        this.uuid = uuid;
        this.value = value;
    }

    public UUID getUuid() {
        return uuid;
    }

    public byte[] getValue() {
        return value;
    }
}
