package com.galdarix.uhome.base.service;

/**
 * Replacement for the SDK's session: app id, token and client id of the current login.
 */
public class SessionService {

    private static final SessionService INSTANCE = new SessionService();

    public static SessionService getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return SDKRuntime.getInstance().getAppId();
    }

    public String getToken() {
        return SDKRuntime.getInstance().getToken();
    }

    public String getClientId() {
        return SDKRuntime.getInstance().getClientId();
    }
}
