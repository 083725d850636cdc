package com.galdarix.uhome.usdk.api.interfaces;

/**
 * Replacement for the SDK's device command channel.
 */
public interface IDeviceController {

    void setKeepLocalOnline(boolean flag);
}
