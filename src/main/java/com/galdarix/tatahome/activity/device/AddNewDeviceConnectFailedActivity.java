/*
 * Reports a failed network setup for the device type named in the intent and offers two ways out.
 * Cancel finishes the select-Wi-Fi and prepare screens through their static instance fields and
 * then this one. Retry finishes only this screen, so the screen beneath it shows again.
 */
package com.galdarix.tatahome.activity.device;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.TitleBarActivity;
import com.jaeger.library.StatusBarUtil;

import pers.victor.smartgo.IntentExtra;
import pers.victor.smartgo.SmartGo;

public class AddNewDeviceConnectFailedActivity extends TitleBarActivity {

    @IntentExtra("deviceTypeId")
    String deviceTypeId;

    @IntentExtra("deviceTypeName")
    String deviceTypeName;

    // region 控件
    private TextView tvAddNewDeviceConnectFailedName;
    private TextView tvCancel;
    private TextView tvRetry;
    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_device_connect_failed);
        setTitleBarText("配网失败");
        // Injection happens before the name is set below, which reads deviceTypeName.
        SmartGo.inject(this);

        initView();

        tvAddNewDeviceConnectFailedName.setText(deviceTypeName);

        tvCancel.setOnClickListener(view -> {
            // Cancel unwinds the flow by finishing both earlier screens before this one.
            AddNewDeviceSelectWifiActivity.instance.finish();
            AddNewDevicePrepareActivity.instance.finish();
            finish();   // 此Activity
        });

        tvRetry.setOnClickListener(view -> {
            finish();   //再次配网
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * init View
     */
    private void initView() {
        tvAddNewDeviceConnectFailedName = findViewById(R.id.tv_add_new_device_connect_failed_name);
        tvCancel = findViewById(R.id.tv_cancel);
        tvRetry = findViewById(R.id.tv_retry);
    }
}
