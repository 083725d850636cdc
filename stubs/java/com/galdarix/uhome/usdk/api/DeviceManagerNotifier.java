package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.thread.UiThreadExecutor;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKDeviceManagerListener;

import java.util.ArrayList;

/**
 * Replacement for the SDK's notifier: passes the device manager's events to its listener on the
 * main thread.
 */
public class DeviceManagerNotifier {

    private static final DeviceManagerNotifier INSTANCE = new DeviceManagerNotifier();

    public static DeviceManagerNotifier getInstance() {
        return INSTANCE;
    }

    private interface Event {
        void send(IuSDKDeviceManagerListener listener);
    }

    private void post(final Event event) {
        UiThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IuSDKDeviceManagerListener listener = uSDKDeviceManager.getSingleInstance().getDeviceManagerListener();
                if (listener != null) {
                    event.send(listener);
                }
            }
        });
    }

    public void notifyDeviceAdd(final ArrayList<uSDKDevice> devices, uSDKDeviceTypeConst[] types) {
        post(l -> l.onDevicesAdd(devices));
    }

    public void notifyDeviceBind(String token, String deviceId) {
        post(l -> l.onDeviceBind(token, deviceId));
    }

    public void notifyDeviceUnbind(String token, String deviceId) {
        post(l -> l.onDeviceUnbind(token, deviceId));
    }

    public void notifyInvalidToken(String token) {
        post(l -> l.onInvalidToken(token));
    }

    public void notifyTokenChanged(String token) {
        post(l -> l.onTokenChanged(token));
    }

    public void notifyCloudConnectionStateChange(uSDKCloudConnectionState state) {
        post(l -> l.onCloudConnectionStateChange(state));
    }
}
