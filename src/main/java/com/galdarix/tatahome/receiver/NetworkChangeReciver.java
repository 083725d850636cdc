/*
 * Turns each connectivity broadcast into one of four type codes and passes it to every registered
 * listener. Listeners are kept per instance, so they hear only broadcasts delivered to the shared
 * getInstance object. Each listener is held once until delOnNetWorkChange removes it.
 */
package com.galdarix.tatahome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives connectivity changes (registered by BaseApplication) and tells its listeners the
 * current network type.
 */
public class NetworkChangeReciver extends BroadcastReceiver {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_WIFI = 2;
    public static final int TYPE_OTHER = 3;

    private static final NetworkChangeReciver sInstance = new NetworkChangeReciver();
    private final List<OnNetWorkChange> mListeners = new ArrayList<>();

    public interface OnNetWorkChange {
        /**
         * The four type codes, then the current one.
         */
        void onChange(int none, int mobile, int wifi, int other, int currentType);
    }

    public static NetworkChangeReciver getInstance() {
        return sInstance;
    }

    public void setOnNetWorkChange(OnNetWorkChange listener) {
        // A listener already present is not added again, so it gets one call per change.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void delOnNetWorkChange(OnNetWorkChange listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        int type;
        // No active network, or one that is not yet connected, counts as TYPE_NONE.
        if (info == null || !info.isConnected()) {
            type = TYPE_NONE;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = TYPE_WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            type = TYPE_MOBILE;
        } else {
            type = TYPE_OTHER;
        }
        // Iterates a copy, so a listener may remove itself or add another inside onChange without
        // a ConcurrentModificationException.
        for (OnNetWorkChange listener : new ArrayList<>(mListeners)) {
            // The codes travel with each call so listeners can compare against them, e.g.
            // currentType == wifi on Wi-Fi.
            listener.onChange(TYPE_NONE, TYPE_MOBILE, TYPE_WIFI, TYPE_OTHER, type);
        }
    }
}
