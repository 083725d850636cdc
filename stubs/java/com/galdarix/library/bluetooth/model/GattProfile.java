package com.galdarix.library.bluetooth.model;

import java.util.List;

/**
 * Replacement for the Bluetooth library's GATT profile: the services a connected device offers.
 */
public class GattProfile {

    private final List<GattService> services;

    public GattProfile(List<GattService> services) {
        this.services = services;
    }

    public List<GattService> getServices() {
        return services;
    }
}
