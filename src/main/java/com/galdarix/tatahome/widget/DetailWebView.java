package com.galdarix.tatahome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of the in-app pages: JavaScript and DOM storage on; also shows an HTML text.
 */
public class DetailWebView extends WebView {

    public DetailWebView(Context context) {
        this(context, null);
    }

    public DetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    /**
     * Shows an HTML text (not a URL) as UTF-8.
     */
    public void loadData(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
