/*
 * Shows a single message. Title and time go into text views, and the content goes into a web view.
 * Content starting with "http" is loaded as an address, and any other content is passed to the
 * view's loadData. The three fields are filled from intent extras by SmartGo.inject, which must
 * run before they are read.
 */
package com.galdarix.tatahome.activity.message;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.TitleBarActivity;
import com.galdarix.tatahome.databinding.ActivityMessageDetailBinding;
import com.jaeger.library.StatusBarUtil;

import pers.victor.smartgo.IntentExtra;
import pers.victor.smartgo.SmartGo;

public class MessageDetailActivity extends TitleBarActivity {
    private ActivityMessageDetailBinding activityMessageDetailBinding;
    @IntentExtra
    String messageContent;
    @IntentExtra
    String messageTitle;
    @IntentExtra
    String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMessageDetailBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_message_detail, null, false);
        setContentView(activityMessageDetailBinding.getRoot());
        // Must run before the fields below are used, or the title, time and content would still be
        // null.
        SmartGo.inject(this);

        setTitleBarText("消息详情");

        activityMessageDetailBinding.tvTitle.setText(messageTitle);
        activityMessageDetailBinding.tvTime.setText(time);


        // With a client set, links opened inside the page load in this view, because both
        // overrides only defer to the default behaviour.
        activityMessageDetailBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });

        // Null or empty content leaves the web view blank, while the title and time are already
        // shown.
        if (TextUtils.isEmpty(messageContent)) return;
        // Any content starting with "http", including "https", is treated as an address.
        if (messageContent.startsWith("http")) {
            activityMessageDetailBinding.webView.loadUrl(messageContent, null);
        } else {
            activityMessageDetailBinding.webView.loadData(messageContent);
        }

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
