/*
 * Checks PhoneNumCheck.isMobileNo on one valid number and three that fail, one each on prefix,
 * length and a non-digit character.
 */
package com.galdarix.tatahome.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A mobile number: 11 digits starting with 13 to 18.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneNumCheckTest {

    @Test
    public void acceptsElevenDigitsWithAMobilePrefixOnly() {
        assertTrue(PhoneNumCheck.isMobileNo("13800000000"));
        // The prefix 12 is outside the range 13 to 18.
        assertFalse(PhoneNumCheck.isMobileNo("12800000000"));
        // Both ten digits and eleven characters that include a letter are refused.
        assertFalse(PhoneNumCheck.isMobileNo("1380000000"));
        assertFalse(PhoneNumCheck.isMobileNo("1380000000a"));
    }
}
