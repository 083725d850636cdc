package com.galdarix.uhome.usdk.api;

import java.util.ArrayList;

/**
 * Replacement for the SDK's device list filter.
 */
public class uSDKManagerUtil {

    /**
     * Every device when no type or ALL_TYPE is asked for, else none: the stand-in's devices have no
     * other type.
     */
    public static ArrayList<uSDKDevice> intersaction(ArrayList<uSDKDevice> devices, ArrayList<uSDKDeviceTypeConst> types) {
        boolean all = types == null || types.isEmpty() || types.contains(uSDKDeviceTypeConst.ALL_TYPE);
        return all ? new ArrayList<>(devices) : new ArrayList<uSDKDevice>();
    }
}
