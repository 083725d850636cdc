/*
 * Static typed get and set helpers over one private SharedPreferences file. The file is opened
 * lazily from the application instance on first use and then kept in a static field. Writes use
 * apply, so memory changes at once and the disk write happens asynchronously. Each one-argument
 * getter forwards to its two-argument form with a fixed default. clearAll, visible only inside
 * this package, wipes the whole file.
 */
package com.galdarix.tatahome.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdarix.tatahome.BaseApplication;

public class SPUtil {

    /**
     * Null until the first call. Every method checks it and calls init, so callers need no setup
     * step.
     */
    private static SharedPreferences mSharedPreferences;

    //获取实例
    private static void init() {
        if (mSharedPreferences == null) {
            mSharedPreferences = BaseApplication.getInstance().getSharedPreferences("SweepingRobot", Context.MODE_PRIVATE);
        }
    }

    //保存数据
    public static void setInt(String key, int value) {
        if (mSharedPreferences == null) init();
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    //获取数据
    public static int getInt(String key) {
        if (mSharedPreferences == null) init();
        // A missing key reads as -1, the same value a stored -1 gives.
        return getInt(key, -1);
    }

    public static int getInt(String key, int defaultValue) {
        if (mSharedPreferences == null) init();
        return mSharedPreferences.getInt(key, defaultValue);
    }

    //保存数据
    public static void setFloat(String key, float value) {
        if (mSharedPreferences == null) init();
        mSharedPreferences.edit().putFloat(key, value).apply();
    }

    //获取数据
    public static Float getFloat(String key) {
        if (mSharedPreferences == null) init();
        // Returns a boxed Float, and a missing key gives -1.
        return getFloat(key, -1f);
    }

    public static Float getFloat(String key, float defaultValue) {
        if (mSharedPreferences == null) init();
        return mSharedPreferences.getFloat(key, defaultValue);
    }

    //保存数据
    public static void setBoolean(String key, boolean value) {
        if (mSharedPreferences == null) init();
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    //获取数据
    public static boolean getBoolean(String key) {
        if (mSharedPreferences == null) init();
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        if (mSharedPreferences == null) init();
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    //保存数据
    public static void setString(String key, String value) {
        if (mSharedPreferences == null) init();
        mSharedPreferences.edit().putString(key, value).apply();
    }

    //获取数据
    public static String getString(String key) {
        if (mSharedPreferences == null) init();
        // A missing key reads as an empty string.
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        if (mSharedPreferences == null) init();
        return mSharedPreferences.getString(key, defaultValue);
    }

    public static void remove(String key) {
        if (mSharedPreferences == null) init();
        mSharedPreferences.edit().remove(key).apply();
    }

    static void clearAll() {
        if (mSharedPreferences == null) init();
        // Removes every key in this file. Callers that must keep some values have to read them
        // first, as UserInfoManager.clearAll does.
        mSharedPreferences.edit().clear().apply();
    }
}
