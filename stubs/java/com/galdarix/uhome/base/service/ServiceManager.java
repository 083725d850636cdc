package com.galdarix.uhome.base.service;

import android.content.Context;

/**
 * Replacement for the SDK's service manager: context, app id and token for the services.
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return SDKRuntime.getInstance().getContext();
    }

    public String getAppId() {
        return SDKRuntime.getInstance().getAppId();
    }

    public String getToken() {
        return SDKRuntime.getInstance().getToken();
    }
}
