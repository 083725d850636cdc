/*
 * Wraps a message in an Exception and posts it to Bugly as a caught exception, without crashing.
 */
package com.galdarix.tatahome.util;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashReportUtil {

    public static void report(String ex) {
        try {
            throw new Exception(ex);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }
}
