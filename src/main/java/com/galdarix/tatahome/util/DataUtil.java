/*
 * Formats minute counts as hours and minutes, and epoch milliseconds as dates in the China locale.
 */
package com.galdarix.tatahome.util;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataUtil {
    /**
     * 125 gives "2h 5min", 60 gives "1h", 5 gives " 5min" with a leading space, and 0 or any
     * negative gives "".
     */
    public static String IntToString(int number) {
        String result = "";
        int hour = number / 60;
        int minutes = number % 60;
        if (hour > 0) {
            result += hour + "h";
        }
        if (minutes > 0) {
            result += " " + minutes + "min";
        }
        return result;
    }

    /**
     * The date is formatted in the device's default time zone.
     */
    public static String toStringDate(long data) {
        try {
            Date date = new Date(data);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return " ";
        }
    }

    public static String toStringDate1(long data) {
        Time now = new Time();
        now.setToNow();
        String nowYear = now.year + "";
        String text;
        try {
            Date date = new Date(data);
            text = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(date);
        } catch (Exception e) {
            e.printStackTrace();
            text = " ";
        }
        // When the text starts with the current year, that year and its 年 are removed, leaving
        // month, day and time.
        if (text.substring(0, 4).equals(nowYear)) {
            text = text.replace(nowYear + "年", "");
        }
        return text;
    }
}
