package com.galdarix.uhome.usdk.api;

/**
 * Replacement for the SDK's operation argument: an attribute name and value.
 */
public class uSDKArgument {

    private final String name;
    private final String value;

    public uSDKArgument(String name, String value) {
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
