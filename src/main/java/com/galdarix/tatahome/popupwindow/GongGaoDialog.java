/*
 * Shows an AlertDialog containing an image loaded from a URL; tapping the image opens
 * WebViewActivity with the web URL and a fixed title as extras.
 */
package com.galdarix.tatahome.popupwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.WebViewActivity;
import com.galdarix.tatahome.util.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class GongGaoDialog extends AlertDialog {

    private Context context;
    private String imgUrl, webUrl;
    private ImageView ivGongGao;

    public GongGaoDialog(Context context, String imgUrl, String webUrl) {
        super(context);
        this.context = context;
        this.imgUrl = imgUrl;
        this.webUrl = webUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and views are set up in onCreate rather than the constructor, so they exist
        // only once the dialog is first shown.
        setContentView(R.layout.dialog_gonggao);

        ivGongGao = (ImageView) findViewById(R.id.iv_gonggao);
        ImageUtil.loadImageWithoutDefault(imgUrl, ivGongGao);

        RxView.clicks(ivGongGao)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // With throttleFirst, taps on the image within one second of the last
                        // handled tap are ignored, so the page opens once; the dialog itself stays
                        // open.
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", webUrl);
                        intent.putExtra("title", "塔塔家清扫机器人");
                        context.startActivity(intent);
                    }
                });

    }
}
