/*
 * Checks PwdCheckUtil.isContain2, which must apply both the mix of character kinds and the length
 * bound in a single call.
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
 * The password rule of login and registration: 6-20 characters, at least two of letters, digits, symbols.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PwdCheckUtilTest {

    @Test
    public void needsTwoKindsOfCharacters() {
        // Letters with digits, and digits with a symbol, each make two kinds.
        assertTrue(PwdCheckUtil.isContain2("abc123"));
        assertTrue(PwdCheckUtil.isContain2("123456!"));
        // Only one kind fails, whatever the length.
        assertFalse(PwdCheckUtil.isContain2("abcdefg"));
        assertFalse(PwdCheckUtil.isContain2("12345678"));
    }

    @Test
    public void needsSixToTwentyCharacters() {
        assertFalse(PwdCheckUtil.isContain2("ab12"));
        // Exactly 20 characters pass and 21 fail, so the upper bound is inclusive; 4 characters
        // fail the lower bound.
        assertTrue(PwdCheckUtil.isContain2("ab1234567890abcdefgh"));
        assertFalse(PwdCheckUtil.isContain2("ab1234567890abcdefghi"));
    }
}
