package com.galdarix.uhome.base.util;

import com.galdarix.uhome.base.api.DeviceCategory;

/**
 * Replacement for the SDK's MAC parser: tells a device's category from its MAC. No category table
 * is known here, so every MAC is of DeviceCategory.UNKNOWN.
 */
public class MacParser {

    public static MacInfo parse(String mac) {
        MacInfo info = new MacInfo();
        info.category = DeviceCategory.UNKNOWN;
        return info;
    }

    public static class MacInfo {
        public DeviceCategory category;
    }
}
