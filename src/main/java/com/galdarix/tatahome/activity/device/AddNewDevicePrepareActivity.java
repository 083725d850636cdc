/*
 * Shows the preparation instructions for a product before Wi-Fi selection. It uses the guide text
 * and image from the intent when they are given, and the layout's defaults otherwise. onCreate
 * injects the extras, fills in the title and tips, and wires the Next button to open the Wi-Fi
 * selection screen with the same five product extras. The static instance field exposes the
 * current screen, and onDestroy clears it.
 */
package com.galdarix.tatahome.activity.device;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.TitleBarActivity;
import com.galdarix.tatahome.databinding.ActivityAddNewDevicePrepareBinding;
import com.galdarix.tatahome.util.ImageUtil;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import pers.victor.smartgo.IntentExtra;
import pers.victor.smartgo.SmartGo;

@SuppressLint("CheckResult")
public class AddNewDevicePrepareActivity extends TitleBarActivity {

    @IntentExtra("productCode")
    String productCode;
    @IntentExtra("productIn")
    String productIn;
    @IntentExtra("productName")
    String productName;
    @IntentExtra("productBrand")
    String productBrand;
    @IntentExtra("productModel")
    String productModel;
    @IntentExtra("guideText")
    String guideText;
    @IntentExtra("guideImage")
    String guideImage;
    private ActivityAddNewDevicePrepareBinding mActivityAddNewDevicePrepareBinding;
    /**
     * Points to the most recently created instance. It is cleared when that instance finishes.
     */
    public static AddNewDevicePrepareActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityAddNewDevicePrepareBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_add_new_device_prepare, null, false);
        setContentView(mActivityAddNewDevicePrepareBinding.getRoot());
        // Set on every creation and before injection, so a recreated screen replaces the older
        // reference.
        instance = this;
        SmartGo.inject(this);
        // productModel must be present or replace() throws. Every "TAB-" is removed, so "TAB-X1"
        // appears as "X1" after the base title string.
        setTitleBarText(getResources().getString(R.string.haier_robbot) + productModel.replace("TAB-", ""));
        // Custom guide text replaces the first tip and hides the second.
        if (!TextUtils.isEmpty(guideText)) {
            mActivityAddNewDevicePrepareBinding.tvRobotDevicePrepareTips1.setText(guideText);
            mActivityAddNewDevicePrepareBinding.tvRobotDevicePrepareTips2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(guideImage)) {
            // The drawable is passed to ImageUtil alongside the URL as the default image.
            ImageUtil.loadAvatarImage(guideImage, mActivityAddNewDevicePrepareBinding.ivRobotDevicePrepareStatus, R.drawable.iv_sweeping_robot_connect_prepare);
        }
        RxView.clicks(mActivityAddNewDevicePrepareBinding.btnAddNewDevicePrepareNext)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only the product extras are passed on; guideText and guideImage stay on
                        // this screen.
                        SmartGo.from(mActivity)
                                .toAddNewDeviceSelectWifiActivity()
                                .setProductCode(productCode)
                                .setProductIn(productIn)
                                .setProductName(productName)
                                .setProductBrand(productBrand)
                                .setProductModel(productModel)
                                .go();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // A configuration change destroys the activity without finishing it, so the reference is
        // kept in that case. If a newer instance has already replaced it, that newer reference is
        // left alone.
        if (instance == this && isFinishing()) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
