package com.galdarix.uhome.base.service;

import android.content.Context;

/**
 * Replacement for the SDK's module manager: gives modules the SDK's context.
 */
public class SDKManager {

    private static final SDKManager INSTANCE = new SDKManager();

    public static SDKManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return SDKRuntime.getInstance().getContext();
    }
}
