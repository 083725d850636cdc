package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKCloudConnectionState;
import com.galdarix.uhome.usdk.api.uSDKDevice;

import java.util.ArrayList;

/**
 * Replacement for the SDK's device manager listener; every call comes on the main thread.
 */
public interface IuSDKDeviceManagerListener {

    void onDevicesAdd(ArrayList<uSDKDevice> devices);

    void onDeviceBind(String token, String deviceId);

    void onDeviceUnbind(String token, String deviceId);

    void onInvalidToken(String token);

    void onTokenChanged(String token);

    void onCloudConnectionStateChange(uSDKCloudConnectionState state);
}
