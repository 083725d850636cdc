package com.galdarix.uhome.account.model.uacmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for a device module in the device cloud's list: its key-value entries.
 */
public class UacDeviceModulesInfo {

    private List<UacModulesInfoItem> moduleInfos = new ArrayList<>();

    public List<UacModulesInfoItem> getModuleInfos() {
        return moduleInfos;
    }
}
