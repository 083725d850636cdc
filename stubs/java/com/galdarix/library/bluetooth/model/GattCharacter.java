package com.galdarix.library.bluetooth.model;

import java.util.List;
import java.util.UUID;

/**
 * Replacement for the Bluetooth library's GATT characteristic: its UUID and descriptors.
 */
public class GattCharacter {

    private final UUID uuid;
    private final List<GattDescriptor> descriptors;

    public GattCharacter(UUID uuid, List<GattDescriptor> descriptors) {
        this.uuid = uuid;
        this.descriptors = descriptors;
    }

    public UUID getUuid() {
        return uuid;
    }

    public List<GattDescriptor> getDescriptors() {
        return descriptors;
    }
}
