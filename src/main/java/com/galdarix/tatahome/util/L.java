/*
 * Logcat wrapper whose tag names the calling method, class, source line and thread. While isDebug
 * is false, every method returns without logging.
 */
package com.galdarix.tatahome.util;

import android.util.Log;

import java.util.Locale;

public class L {
    private static boolean isDebug = false;
    private static String generateTag() {

        // Index 0 is generateTag, 1 is the d or e method, and 2 is the code that called it;
        // calling generateTag from anywhere else would shift this.
        StackTraceElement caller = new Throwable().getStackTrace()[2];

        String tag = caller.getClassName();
        String[] tagSplits = tag.split("\\.");
        if (tagSplits.length > 0) {
            tag = tagSplits[tagSplits.length - 1];
        }
        // Drops any inner-class suffix, so "com.x.Foo$1" becomes "Foo".
        String[] classNameInfo = tag.split("\\$");
        if (classNameInfo.length > 0) {
            tag = classNameInfo[0];
        }


        // Produces tags such as "l_log:onCreate(Foo.java:42) main".
        tag = String.format(Locale.CHINA,"l_log:%s(%s.java:%d) %s",
                caller.getMethodName(), tag, caller.getLineNumber(),Thread.currentThread().getName());
        return tag;
    }

    public static void d(String msg) {
        if (!isDebug) {
            return;
        } else {
            Log.d(generateTag(), msg);
        }
    }

    public static void d(String msg, Throwable tr) {
        if (!isDebug) {
            return;
        } else {
            Log.d(generateTag(), msg, tr);
        }
    }

    public static void e(String msg) {
        if (!isDebug) {
            return;
        } else {
            Log.e(generateTag(), msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (!isDebug) {
            return;
        } else {
            Log.e(generateTag(), msg, tr);
        }
    }

}
