/*
 * Shows a stored splash advert with a skip countdown, then opens MainActivity. onCreate reads the
 * image, duration and link saved in SPUtil, starts a one-per-second timer whose last tick calls
 * toMainAction, and makes the skip label and the image clickable. Tapping the image opens the link
 * in WebViewActivity and stops the countdown, and returning from it continues to the main screen.
 * toMainAction disposes the timer before starting MainActivity and finishing.
 */
package com.galdarix.tatahome.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.receiver.JPushMessageReceiver;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.SPUtil;
import com.galdarix.tatahome.util.UserInfoManager;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 开启的广告页
 */

public class AdvertisingActivity extends BaseActivity {

    private ImageView layout;
    private TextView tvTime;
    /**
     * Countdown length in seconds; set to 0 once the advert is opened, which stops both the label
     * updates and the timed navigation.
     */
    private int time = 0;
    private Disposable timerDisposable;

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        layout = findViewById(R.id.layout);
        tvTime = findViewById(R.id.tv_time);
        String splash = SPUtil.getString("splash");
        String stopTime = SPUtil.getString("stopTime");//广告播放时间(秒)
        String pageLink = SPUtil.getString("pageLink");//跳转连接

        ImageUtil.loadImageWithoutDefault(splash, layout);

        //计时
        time = Integer.valueOf(stopTime);
        // time comes from stopTime, which must hold a decimal integer or Integer.valueOf throws;
        // the skip label shows at once and goes straight to the main screen.
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setOnClickListener(view ->
                toMainAction());

        //跳转至h5页面
        RxView.clicks(layout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", pageLink);
                    intent.putExtra("title", "塔塔家清扫机器人");
                    startActivityForResult(intent, 10001);
                    // Zeroing time makes later ticks fail both checks, so the main screen opens
                    // from onActivityResult instead.
                    time = 0;
                });

        // Emits 0 to time-1, the first at once and then one each second; with time 3 the label
        // reads 3s, 2s, 1s and tick 2, about two seconds in, opens the main screen. A time of 0
        // emits nothing, leaving only the skip label.
        timerDisposable = Observable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (time - aLong >= 0) {
                        String l = String.valueOf(time - aLong) + "s";
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(l + " 跳过");
                    }
                    if (aLong == time - 1) {
                        toMainAction();
                    }
                });
    }

    /**
     * 跳转至主页
     */
    private void toMainAction() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // Both branches open MainActivity; only a logged-in user also carries over the push
        // extras, and only when the launching intent had the push flag.
        if (UserInfoManager.isLogin()) {
            Intent intent = new Intent(AdvertisingActivity.this.mContext, MainActivity.class);
            // 如果是消息推送进来 一直延续下去
            if (getIntent().hasExtra(JPushMessageReceiver.START_FROM_MSG)) {
                intent.putExtra(JPushMessageReceiver.START_FROM_MSG,
                        getIntent().getBooleanExtra("start_from_msg", false))
                        .putExtra(JPushMessageReceiver.MSG_INFO,
                                getIntent().getStringExtra(JPushMessageReceiver.MSG_INFO));
            }
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(AdvertisingActivity.this.mContext, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the web page, including a plain back, continues to the main screen.
        if (requestCode == 10001) {
            toMainAction();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so they cannot navigate after destroy.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
