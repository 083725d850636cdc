/*
 * Shows either a web address or inline content in a DetailWebView below the title bar. SmartGo
 * injects the "url" extra, and the "title" extra sets the first title. Once an http page finishes
 * loading, its own title replaces the first title.
 */
package com.galdarix.tatahome.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.widget.DetailWebView;
import com.jaeger.library.StatusBarUtil;

import pers.victor.smartgo.IntentExtra;
import pers.victor.smartgo.SmartGo;

/**
 * webView封装承载类
 */
public class WebViewActivity extends TitleBarActivity {
    private DetailWebView webView;
    @IntentExtra
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Injection fills url from the intent, so it must run before url is first used below.
        SmartGo.inject(this);
        webView = findViewById(R.id.web_view);
        setTitleBarText(getIntent().getStringExtra("title"));
        L.d(" webView url : "+url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Inline content keeps the title from the intent. Only http pages with a non-empty
                // document title overwrite it.
                if (url.startsWith("http")&&!TextUtils.isEmpty(view.getTitle())){
                    setTitleBarText(view.getTitle());
                }
            }

        });
       if (url.startsWith("http")){
           webView.loadUrl(url, null);
       }else {
           webView.loadData(url);
       }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this,null);
    }
}
