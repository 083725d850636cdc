package com.galdarix.uhome.control.cloud.api;

import com.galdarix.uhome.control.cloud.json.notify.CloudDeviceInfo;

import java.util.List;

/**
 * Replacement for the cloud module's user listener.
 */
public interface CloudUserListener {

    void onDeviceBind(String token, String deviceId, String uplusId);

    void onDeviceUnbind(String token, String deviceId);

    void onInvalidToken(String token);

    void onTokenChanged(String token);

    void onConnectionStateChange(CloudConnectionState state);

    void onDeviceListChange(List<CloudDeviceInfo> list);
}
