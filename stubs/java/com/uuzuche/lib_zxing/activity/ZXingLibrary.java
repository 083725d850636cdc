// Replacement for lib_zxing's ZXingLibrary: keeps the screen's display values for the scanner.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ZXingLibrary {
    public static float density;
    public static int screenWidthPx;
    public static int screenHeightPx;

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
    }
}
