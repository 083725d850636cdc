package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.usdk.api.interfaces.IDeviceController;

/**
 * Plain stand-in for the SDK's direct command channel: commands go straight to the in-process
 * robot, so keeping the LAN link online takes no work here (uSDKDevice reads the flag from the
 * manager).
 */
public class uSDKDeviceControl implements IDeviceController {

    @Override
    public void setKeepLocalOnline(boolean flag) {
    }
}
