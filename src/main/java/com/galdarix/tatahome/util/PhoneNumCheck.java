/*
 * Static format checks for an 11-digit mobile number and a password, each a single regex match
 * reported as a Boolean.
 */
package com.galdarix.tatahome.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumCheck {

    /*
    手机号验证
    1.长度为11
    2.满足手机号的正则表达式
    3.满足手机号段
     */
    public static Boolean isMobileNo(String phone) {
        Boolean isMobileNum = false;
        // phone must not be null, because length() runs outside the try. The regex also fixes the
        // length at 11, so this is an early exit.
        if (phone.length() != 11) {
            return false;
        } else {
            try {
                // A two-digit prefix from 13 to 18, then nine digits: 15000000000 passes and
                // 19000000000 fails.
                Pattern p = Pattern.compile("^(13|14|15|17|18|16)[0-9]{9}$");
                Matcher m = p.matcher(phone);
                isMobileNum = m.matches();
            } catch (Exception e) {
                e.printStackTrace();
                return isMobileNum;
            }
        }
        return isMobileNum;
    }

    public static Boolean isPassword(String pwd) {
        Boolean isPassword = false;
        try {
            // Six to twenty ASCII letters or digits: abc123 passes, while abc12 and abc-123 fail.
            // A null pwd throws inside the try and yields false.
            String rePwd = "^[a-zA-Z0-9]{6,20}$";
            Pattern p = Pattern.compile(rePwd);
            Matcher m = p.matcher(pwd);
            isPassword = m.matches();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return isPassword;
    }
}
