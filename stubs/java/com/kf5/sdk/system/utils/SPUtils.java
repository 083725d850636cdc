// Plain stand-in for the KF5 support-chat SDK's SPUtils: no chat user ever signs in, so the user id is 0.
package com.kf5.sdk.system.utils;

public class SPUtils {
    public static int getUserId() {
        return 0;
    }
}
