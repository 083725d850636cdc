package com.galdarix.uhome.smart.core;

/**
 * Replacement for the smart module's device hosted by the phone.
 */
public class SmartDevice {

    private final String uplusId;

    public SmartDevice(String uplusId) {
        this.uplusId = uplusId;
    }

    public String getUplusId() {
        return uplusId;
    }
}
