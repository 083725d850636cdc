package com.galdarix.uhome.account.model.uacmodel;

/**
 * Replacement for a key and value of a device module in the device cloud's list.
 */
public class UacModulesInfoItem {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
