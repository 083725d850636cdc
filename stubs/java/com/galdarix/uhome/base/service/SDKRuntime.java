package com.galdarix.uhome.base.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Replacement for the SDK's runtime state: the application context and app id the SDK was started
 * with, the user token, and the install's client id.
 */
public class SDKRuntime {

    private static final SDKRuntime INSTANCE = new SDKRuntime();

    private volatile Context context;
    private volatile String appId;
    private volatile String token;
    private String clientId;

    public static SDKRuntime getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Made once per install and kept in the SDK's preferences; null before a context is set.
     */
    public synchronized String getClientId() {
        if (clientId == null && context != null) {
            SharedPreferences prefs = context.getSharedPreferences("usdk_runtime", Context.MODE_PRIVATE);
            clientId = prefs.getString("clientId", null);
            if (clientId == null) {
                clientId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("clientId", clientId).apply();
            }
        }
        return clientId;
    }
}
