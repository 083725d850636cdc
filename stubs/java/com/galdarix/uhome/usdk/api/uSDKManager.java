/*
 * startSDK sets the started flag; stopSDK, when started, clears it and destroys the device
 * manager; both post RET_USDK_OK to a non-null callback on the UI thread.
 */
package com.galdarix.uhome.usdk.api;

import android.content.Context;

import com.galdarix.library.common.thread.UiThreadExecutor;
import com.galdarix.uhome.base.service.SDKRuntime;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;

/**
 * Replacement for the SDK's entry point: init starts the SDK, whose device calls the present
 * uSDKDeviceManager runs; the client id is the SDK runtime's.
 */
public class uSDKManager {

    private static final uSDKManager INSTANCE = new uSDKManager();

    private volatile boolean started;

    public static uSDKManager getSingleInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SDKRuntime.getInstance().setContext(context);
        startSDK(null);
    }

    public void startSDK(IuSDKCallback callback) {
        started = true;
        answer(callback);
    }

    public void stopSDK(IuSDKCallback callback) {
        if (started) {
            started = false;
            uSDKDeviceManager.getSingleInstance().destroy();
        }
        answer(callback);
    }

    private void answer(final IuSDKCallback callback) {
        if (callback != null) {
            UiThreadExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    callback.onCallback(uSDKErrorConst.RET_USDK_OK);
                }
            });
        }
    }

    public boolean isStarted() {
        return started;
    }

    public uSDKDeviceManager getDeviceManager() {
        return uSDKDeviceManager.getSingleInstance();
    }

    public String getClientId(Context context) {
        if (SDKRuntime.getInstance().getContext() == null) {
            SDKRuntime.getInstance().setContext(context);
        }
        return SDKRuntime.getInstance().getClientId();
    }
}
