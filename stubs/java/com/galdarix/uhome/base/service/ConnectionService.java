package com.galdarix.uhome.base.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Replacement for the SDK's connection state: whether the phone has a network connection; true
 * while the SDK has no context to ask with.
 */
public class ConnectionService {

    private static final ConnectionService INSTANCE = new ConnectionService();

    public static ConnectionService getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        Context context = SDKRuntime.getInstance().getContext();
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
