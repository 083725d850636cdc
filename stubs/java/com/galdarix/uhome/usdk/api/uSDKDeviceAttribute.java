package com.galdarix.uhome.usdk.api;

/**
 * Replacement for the SDK's device attribute: a name and its value.
 */
public class uSDKDeviceAttribute {

    private final String name;
    private final String value;

    public uSDKDeviceAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
