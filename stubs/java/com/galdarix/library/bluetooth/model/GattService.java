package com.galdarix.library.bluetooth.model;

import java.util.List;
import java.util.UUID;

/**
 * Replacement for the Bluetooth library's GATT service: its UUID and characteristics.
 */
public class GattService {

    private final UUID uuid;
    private final List<GattCharacter> characters;

    public GattService(UUID uuid, List<GattCharacter> characters) {
        this.uuid = uuid;
        this.characters = characters;
    }

    public UUID getUuid() {
        return uuid;
    }

    public List<GattCharacter> getCharacters() {
        return characters;
    }
}
