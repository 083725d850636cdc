package com.galdarix.uhome.usdk.api;

/**
 * Plain stand-in for the SDK's command channel over HTTP; it sends as the direct one does.
 */
public class uSDKDeviceControlWithHttp extends uSDKDeviceControl {
}
