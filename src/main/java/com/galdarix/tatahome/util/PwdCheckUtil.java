package com.galdarix.tatahome.util;

/**
 * Password rule of login and registration.
 */
public class PwdCheckUtil {

    /**
     * 6 to 20 visible ASCII characters with at least two of: letters, digits, symbols.
     */
    public static boolean isContain2(String pwd) {
        if (pwd == null || pwd.length() < 6 || pwd.length() > 20) {
            return false;
        }
        boolean letter = false, digit = false, symbol = false;
        for (char c : pwd.toCharArray()) {
            if (c < 0x21 || c > 0x7E) {
                return false;
            }
            if (Character.isLetter(c)) {
                letter = true;
            } else if (Character.isDigit(c)) {
                digit = true;
            } else {
                symbol = true;
            }
        }
        return (letter ? 1 : 0) + (digit ? 1 : 0) + (symbol ? 1 : 0) >= 2;
    }
}
