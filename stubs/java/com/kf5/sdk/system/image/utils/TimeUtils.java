// Plain stand-in for the KF5 support-chat SDK's TimeUtils: formats a time in epoch milliseconds.
package com.kf5.sdk.system.image.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String formatPhotoDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
