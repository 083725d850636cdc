/*
 * Builds an appointment screen with one AppointmentFragment per device on the account, each given
 * its device code through the equipmentCode argument, paged by a ViewPager and labelled by a
 * TabLayout of device nicknames. With no devices it shows a prompt instead, which opens
 * AddNewDeviceActivity and closes this screen. The toolbar switches between an edit menu and a
 * complete menu and posts AppointmentEditEvent true or false on EventBus. The edit item only acts
 * after mIsEdit has been set through setmIsEdit.
 */
package com.galdarix.tatahome.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.device.AddNewDeviceActivity;
import com.galdarix.tatahome.adapter.MFragmentAdapter;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.event.AppointmentEditEvent;
import com.galdarix.tatahome.fragment.AppointmentFragment;
import com.galdarix.tatahome.util.DisplayUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppointmentActivity extends TitleBarActivity {

    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Gate for the edit menu item. It stays false until setmIsEdit(true), which also reinflates
     * menu_edit.
     */
    boolean mIsEdit = false;

    public void setmIsEdit(boolean mIsEdit) {
        this.mIsEdit = mIsEdit;
        if (mIsEdit) {
            initTitle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        setTitleBarText("预约列表");
        mIsEdit = false;
        //设置menu
        mTitleBar.getToolbar().inflateMenu(R.menu.menu_edit);

        mTitleBar.getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    // Returning false leaves the click unhandled while editing is not allowed, so
                    // the menu stays as it is.
                    if (!mIsEdit) {
                        return false;
                    }
                    // The menu is cleared before the other one is inflated, because
                    // Toolbar.inflateMenu adds items to whatever is already there.
                    mTitleBar.getToolbar().getMenu().clear();
                    mTitleBar.getToolbar().inflateMenu(R.menu.menu_appointment_complete);
                    EventBus.getDefault().post(new AppointmentEditEvent(true));

                    return true;
                }
                if (item.getItemId() == R.id.menu_complete) {
                    mTitleBar.getToolbar().getMenu().clear();
                    mTitleBar.getToolbar().inflateMenu(R.menu.menu_edit);
                    EventBus.getDefault().post(new AppointmentEditEvent(false));
                    return true;
                }
                return false;
            }

        });

        TabLayout mTabLayout = findViewById(R.id.tl_appointment);
        ViewPager viewPager = findViewById(R.id.vp_appointment);
        DeviceListEntity.EquipmentListBean[] devicesOfAccount = BaseApplication.getInstance().getUserAccount().getDevicesOfAccount();
        // A null array and an empty array are treated the same way.
        if (devicesOfAccount == null || devicesOfAccount.length == 0) {
            findViewById(R.id.ll_add_new_device).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_add_new_device).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, AddNewDeviceActivity.class));
                    // finish closes this screen, so backing out of the add-device flow does not
                    // return to the empty prompt.
                    finish();
                }
            });
        } else {
            if (devicesOfAccount.length == 1) {
                // A single device needs no tabs, so the strip is hidden while the pager still
                // holds its one page.
                mTabLayout.setVisibility(View.GONE);
            }
            // fragmentList and titleList are filled in the same order, so index i gives both a
            // page and its tab label.
            for (DeviceListEntity.EquipmentListBean bean : devicesOfAccount) {
                AppointmentFragment fragment = new AppointmentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("equipmentCode", bean.getCode());
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
                titleList.add(bean.getNickName());
            }
            // Up to two tabs share the width equally; three or more scroll.
            if (titleList.size() <= 2) {
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

            // Both gradient colours are grey2, which gives a solid divider.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{
                    ContextCompat.getColor(mContext, R.color.grey2),
                    ContextCompat.getColor(mContext, R.color.grey2)
            });
            // The divider is 1 dp wide converted to px and 30 px high. The casts below assume the
            // TabLayout's first child is the LinearLayout that holds the tabs.
            gradientDrawable.setSize(DisplayUtil.dp2px(1.0f), 30);
            ((LinearLayout) mTabLayout.getChildAt(0)).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            ((LinearLayout) mTabLayout.getChildAt(0)).setDividerDrawable(gradientDrawable);

            MFragmentAdapter mFragmentAdapter = new MFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
            viewPager.setAdapter(mFragmentAdapter);
            // Custom tab views are set only after setupWithViewPager, because that call rebuilds
            // the tabs from the adapter and would drop views set earlier.
            mTabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                View view = View.inflate(mContext, R.layout.item_title_re_history_record, null);
                TextView title = view.findViewById(R.id.tv_item_title_history_record);
                title.setText(titleList.get(i));
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(view);
                }
            }
        }


    }

    public void initTitle() {
        // Puts the edit menu back in place of whatever menu is showing, such as the complete menu.
        mTitleBar.getToolbar().getMenu().clear();
        mTitleBar.getToolbar().inflateMenu(R.menu.menu_edit);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
