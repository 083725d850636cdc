/*
 * Shows the points rules as fixed text under the title "积分规则", with a transparent status bar over
 * the image view.
 */
package com.galdarix.tatahome.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.jaeger.library.StatusBarUtil;

public class IntegralRuleActivity extends TitleBarActivity {

    private TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_rule);
        setTitleBarText("积分规则");
        tv_content = findViewById(R.id.tv_content);
        // The rules live in the app as a literal string rather than coming from the server, so any
        // change to the point values or daily limits needs an edit here.
        tv_content.setText("通过做任务可赚取积分，每日24点刷新；\n" +
                "每日获取积分上限为100分；\n" +
                "任务含：签到、清扫5min、清扫30min、清扫60min。\n" +
                "\n" +
                "签到任务：\n" +
                "每日可完成一次，获取10分。\n" +
                "\n" +
                "清扫5min\n" +
                "1.每日可完成一次；\n" +
                "2.当天累计清扫5min即算任务完成，获取10分。\n" +
                "\n" +
                "清扫30min\n" +
                "1.每日可完成一次；\n" +
                "2.当天累计清扫30min即算任务完成，获取30分。\n" +
                "\n" +
                "清扫60min\n" +
                "1.每日可完成一次；\n" +
                "2.当天累计清扫60min即算任务完成，获取50分。");
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
