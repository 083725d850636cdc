/*
 * Thin wrappers over android.util.Log that print only after init(true). isDebug starts false, so
 * nothing is logged before init or after init(false).
 */
package com.galdarix.tatahome.util;

import android.util.Log;

public class LogUtils {

    private static boolean isDebug;

    public static void init(boolean isDebug){
        LogUtils.isDebug = isDebug;
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            // Drops the call when either tag or msg is null instead of passing null on to Log.
            if(tag == null | msg == null)
                return;
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            if(tag == null | msg == null)
                return;
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            if(tag == null | msg == null)
                return;
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            if(tag == null | msg == null)
                return;
            Log.e(tag, msg);
        }
    }
}
