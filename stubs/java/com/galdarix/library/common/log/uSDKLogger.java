package com.galdarix.library.common.log;

import android.util.Log;

/**
 * Replacement for the device manager's logger: printf-style messages written through
 * android.util.Log under its own tag.
 */
public class uSDKLogger {

    private static final String TAG = "uSDKDevice";

    public static void debug(String format, Object... args) {
        Log.d(TAG, Logger.format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, Logger.format(format, args));
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, Logger.format(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, Logger.format(format, args));
    }
}
