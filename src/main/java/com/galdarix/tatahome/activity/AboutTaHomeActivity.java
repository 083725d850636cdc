/*
 * Shows the about layout and fills its version label with "V" followed by Utils.getVersionName(),
 * so "2.1.0" appears as "V2.1.0".
 */
package com.galdarix.tatahome.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.util.Utils;

/**
 * About screen: the app's name and version.
 */
public class AboutTaHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first for the label lookup below to find its view.
        setContentView(R.layout.activity_about_ta_home);
        ((TextView) findViewById(R.id.tv_about_ta_home_version)).setText("V" + Utils.getVersionName());
    }
}
