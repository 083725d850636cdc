/*
 * Static helpers that read the application instance or the newest tracked activity: app facts,
 * connectivity, cache size, request ids, a flat JSON-to-map step and the soft keyboard. The
 * keyboard methods act on the focused view of ActivityCountManager's newest activity. The only
 * state kept is the sequence counter.
 */
package com.galdarix.tatahome.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galdarix.tatahome.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * App facts (version, network, time format, CPU), request ids, the device's JSON properties and
 * the keyboard.
 */
public class Utils {
    /**
     * Atomic, so callers on different threads get distinct numbers.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    public static String getVersionName() {
        Context context = appContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // A missing package or any other failure gives an empty version name.
            return "";
        }
    }

    /**
     * A request id unique in the run: the time to the second and a 6-digit counter.
     */
    public static String generateSequenceId() {
        // E.g. the 42nd call at 14:05:09 gives the date digits, then 140509 and 000042; the
        // counter wraps every million calls, so ids repeat only if a million requests fall in one
        // second.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + String.format(Locale.US, "%06d", SEQUENCE.incrementAndGet() % 1000000);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) appContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Must be connected, not just connecting; no active network gives false.
        return info != null && info.isConnected();
    }

    public static boolean is24HourFormat() {
        return DateFormat.is24HourFormat(appContext());
    }

    /**
     * The device SDK runs on ARM CPUs only.
     */
    @SuppressWarnings("deprecation")
    public static boolean checkArchSupported() {
        // SUPPORTED_ABIS lists the preferred ABI first; before API 21 only CPU_ABI exists. Both
        // arm64-v8a and armeabi-v7a pass the prefix test.
        String abi = Build.VERSION.SDK_INT >= 21 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
        return abi != null && abi.startsWith("arm");
    }

    /**
     * Size of the app's internal and external cache, e.g. "1.5MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        // getExternalCacheDir gives null when external storage isn't available, so that part is
        // added only when present.
        if (context.getExternalCacheDir() != null) {
            size += folderSize(context.getExternalCacheDir());
        }
        // Binary units: e.g. 1536 bytes gives "1.5KB" and 1572864 bytes gives "1.5MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024f * 1024f));
    }

    private static long folderSize(File file) {
        // listFiles gives null for a plain file and for an unreadable directory, which ends the
        // recursion with length(); a missing file counts 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }

    /**
     * The top-level keys of a JSON object with their values as text ("max":100 gives "100").
     * Text that is no JSON object gives an empty map.
     */
    @SuppressWarnings("unchecked")
    public static <V> HashMap<String, V> sJsonToMap(String json) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Nested objects and arrays become their JSON text, and JSONObject.NULL becomes
                // "null".
                map.put(key, String.valueOf(object.get(key)));
            }
        } catch (JSONException e) {
            // Malformed or non-object text lands here, and the map stays empty.
            L.e("not a JSON object: " + json);
        }
        // Unchecked cast: every value is a String, so callers should use String as V; any other V
        // fails only when a value is read.
        return (HashMap<String, V>) map;
    }

    public static void showKeyboard() {
        // With no activity or no focused view, nothing happens.
        View focus = currentFocus();
        if (focus != null) {
            inputMethodManager().showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard() {
        View focus = currentFocus();
        if (focus != null) {
            // Hiding needs only the window token; flag 0 hides the keyboard whether it was shown
            // implicitly or forced.
            inputMethodManager().hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private static Context appContext() {
        return BaseApplication.getInstance();
    }

    private static View currentFocus() {
        Activity activity = ActivityCountManager.currentActivity();
        return activity == null ? null : activity.getCurrentFocus();
    }

    private static InputMethodManager inputMethodManager() {
        return (InputMethodManager) appContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
