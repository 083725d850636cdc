package com.galdarix.library.common.util;

/**
 * Replacement for the library's thread helpers.
 */
public class ThreadUtil {

    /**
     * Sleeps for the given milliseconds; returns 0, or -1 when interrupted.
     */
    public static int sleep(int millis) {
        try {
            Thread.sleep(millis);
            return 0;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
