package com.galdarix.library.bluetooth.client;

import android.content.Context;

/**
 * Replacement for the Bluetooth library's context holder.
 */
public class BluetoothContext {

    static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
