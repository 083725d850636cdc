/*
 * Shows a screen titled with the device type name from the launching intent, and its confirm
 * button only closes it.
 */
package com.galdarix.tatahome.activity.device;

import android.os.Bundle;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.TitleBarActivity;
import com.jaeger.library.StatusBarUtil;

import pers.victor.smartgo.IntentExtra;
import pers.victor.smartgo.SmartGo;

public class AddNewDeviceByShareActivity extends TitleBarActivity {

    /**
     * Filled from the deviceTypeName extra when SmartGo.inject runs.
     */
    @IntentExtra("deviceTypeName")
    String deviceTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_device_by_share);
        // Injection must come before setTitleBarText, which reads the injected deviceTypeName.
        SmartGo.inject(this);

        setTitleBarText(deviceTypeName);
        findViewById(R.id.btn_act_add_dev_share_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
