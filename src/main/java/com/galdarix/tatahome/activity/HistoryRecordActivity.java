/*
 * Hosts the history record as a single HistoryRecordFragment page inside a ViewPager, under a
 * fixed title bar.
 */
package com.galdarix.tatahome.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.MFragmentAdapter;
import com.galdarix.tatahome.fragment.HistoryRecordFragment;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordActivity extends TitleBarActivity {
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);
        setTitleBarText("历史战绩");
        TabLayout tlHistoryRecord = findViewById(R.id.tl_history_record);
        ViewPager vpHistoryRecord = findViewById(R.id.vp_history_record);
        // The tab strip is hidden because only one page is ever added.
        tlHistoryRecord.setVisibility(View.GONE);
        HistoryRecordFragment historyRecordFragment = new HistoryRecordFragment();
        // Titles and fragments are added in step, so each title shares the index of its fragment
        // in the adapter.
        fragmentList.add(historyRecordFragment);
        titleList.add("机器人");
        MFragmentAdapter mFragmentAdapter = new MFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpHistoryRecord.setAdapter(mFragmentAdapter);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
