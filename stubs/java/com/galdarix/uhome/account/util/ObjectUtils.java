package com.galdarix.uhome.account.util;

/**
 * Replacement for the account module's string check.
 */
public class ObjectUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
