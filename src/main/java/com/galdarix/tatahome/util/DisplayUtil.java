package com.galdarix.tatahome.util;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.galdarix.tatahome.BaseApplication;


/**
 * Screen units and coloured text.
 */
public class DisplayUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Colours the characters from start (inclusive) to end (exclusive) with a colour resource.
     */
    public static CharSequence changeTextColor(String text, int colorRes, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), colorRes)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
