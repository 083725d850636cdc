/*
 * Hosts a zxing CaptureFragment that scans a QR code and sends the decoded text to the server as a
 * device id with type "share". On success it opens the add-by-share screen with that text and
 * closes. On a decode failure, a setup exception or a request error it shows a toast and closes.
 * hasScaned lets only the first decoded result start a request. mIsSuccess and mIsFailBack
 * together decide in finish() whether result code 2 goes back to the caller.
 */
package com.galdarix.tatahome.activity.device;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.TitleBarActivity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.ShowToast;
import com.jaeger.library.StatusBarUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;
import java.util.Map;

import pers.victor.smartgo.SmartGo;

public class AddNewDeviceScanQRCodeActivity extends TitleBarActivity {

    /**
     * Both failure paths clear mIsSuccess and set mIsFailBack before calling finish(), so finish()
     * reports result code 2 to the caller.
     */
    private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // This catch only covers exceptions thrown while the request is being built and
            // subscribed. Failures of the request itself arrive in the subscriber's onError.
            try {
                tryToSendShareActionToServer(result);
            } catch (Exception e) {
                ShowToast.show("解析出错");
                mIsSuccess = false;
                mIsFailBack = true;
                finish();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            ShowToast.show("扫描出错");
            mIsSuccess = false;
            mIsFailBack = true;
            finish();
        }
    };
    /**
     * Set on the first decoded result and never reset, so each instance sends at most one share
     * request even if the scanner reports again.
     */
    boolean hasScaned;
    boolean mIsSuccess = false;
    /**
     * Set true on every exit that follows a scan attempt. A back press before any result leaves it
     * false, so finish() sets no result.
     */
    boolean mIsFailBack = false;

    private void tryToSendShareActionToServer(final String dsn) {
        if (!hasScaned) {
            hasScaned = true;
            showLoading();
            final Map<String, String> map = new HashMap<>();
            map.put("deviceId", dsn);
            map.put("type", "share");
            Api.getInstance().getApiTestService()
                    .addDeviceByShare(map)
                    .compose(bindLifecycle())
                    .compose(Http.<Data>httpTransformer())
                    .subscribe(new HttpSubscriber<Data>() {
                        @Override
                        public void OnSucceed(Data entity) {
                            // Loading is dismissed before navigating so the dialog does not
                            // outlive this activity.
                            dismissLoading();
                            Bundle bundle = new Bundle();
                            bundle.putString("scanning_result", "产品名称");

                            SmartGo
                                    .from(AddNewDeviceScanQRCodeActivity.this)
                                    .toAddNewDeviceByShareActivity()
                                    .setDeviceTypeName(dsn)
                                    .go();
                            // Marking success before finish() keeps finish() from reporting result
                            // code 2 after a successful share.
                            mIsSuccess = true;
                            mIsFailBack = true;
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissLoading();
                            ShowToast.show(e);
                            mIsSuccess = false;
                            mIsFailBack = true;
                            finish();
                        }
                    });
        }
    }

    @Override
    public void finish() {
        // Code 2 is set only when a scan or request failed. A successful share, or leaving before
        // any result, falls through to a plain finish.
        if (!mIsSuccess && mIsFailBack) {
            setResult(2, new Intent());
        }
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithoutPadding(R.layout.activity_add_new_device_scanner_qrcode);
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_scan_qrcode);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // commitAllowingStateLoss lets the fragment be added even if the activity state was
        // already saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_scanner_content, captureFragment).commitAllowingStateLoss();
        setTitleBarBackgroundColor(R.color.transparent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

}
