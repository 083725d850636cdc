/*
 * Shows the SDK log stored in preferences under the key "sdkLog", one row per entry, in a vertical
 * container.
 */
package com.galdarix.tatahome.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.util.SPUtil;

public class LogActivity extends AppCompatActivity {

    private LinearLayout llContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        llContainer = findViewById(R.id.ll_container_tog);
        String sdkLog = SPUtil.getString("sdkLog");
        // Entries are separated by "-;-", so "a-;--;-b" splits into "a", "" and "b".
        String[] split = sdkLog.split("-;-");
        llContainer.removeAllViews();
        for (String str : split) {
            // Empty pieces are skipped, so the example above gives only two rows.
            if (!"".equals(str)) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_log, null);
                ((TextView) view.findViewById(R.id.tv_log)).setText(str);
                llContainer.addView(view);
            }
        }
    }
}
