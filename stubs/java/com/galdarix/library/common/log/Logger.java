package com.galdarix.library.common.log;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * Replacement for the SDK logger: printf-style messages written through android.util.Log.
 */
public class Logger {

    private static final String TAG = "uSDK";

    /**
     * Formats only when arguments are given, so a message holding a bare '%' is written as is.
     */
    static String format(String format, Object... args) {
        if (args == null || args.length == 0 || format == null) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(format);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    public static void d(String format, Object... args) {
        debug(format, args);
    }

    public static void log(String message) {
        debug(message);
    }
}
