package com.galdarix.library.common.log;

import android.util.Log;

/**
 * Replacement for the library's log helper: writes through android.util.Log.
 */
public class LogUtil {

    private static final String TAG = "uLib";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, Logger.format(format, args));
    }
}
