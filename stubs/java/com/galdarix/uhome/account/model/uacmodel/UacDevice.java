package com.galdarix.uhome.account.model.uacmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for a device in the device cloud's list: {"id", "typeInfo": {"typeId"},
 * "deviceModules": [{"moduleInfos": [{"key", "value"}]}]}.
 */
public class UacDevice {

    public static class TypeInfo {
        private String typeId;

        public String getTypeId() {
            return typeId;
        }
    }

    private String id;
    private TypeInfo typeInfo = new TypeInfo();
    private List<UacDeviceModulesInfo> deviceModules = new ArrayList<>();

    public String getId() {
        return id;
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public List<UacDeviceModulesInfo> getDeviceModules() {
        return deviceModules;
    }
}
