/*
 * Lists the devices bound to the current user account, or shows an empty-state panel with an add
 * link when there are none. The view is rebuilt in onResume through initTabs, so the list reflects
 * any devices added on AddNewDeviceActivity after the user returns. The device array comes from
 * the UserAccount held by BaseApplication, captured when the activity is created.
 */
package com.galdarix.tatahome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.device.AddNewDeviceActivity;
import com.galdarix.tatahome.adapter.DeviceManagerListAdapter;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageActivity extends TitleBarActivity  {
    private ListView listDevManagerRobot;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private UserAccount userAccount = BaseApplication.getInstance().getUserAccount();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manage);
        setTitleBarText("设备管理");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * initTabs runs on every resume, so it first resets both views to the populated state before
     * choosing between them.
     */
    private void initTabs() {
        listDevManagerRobot = findViewById(R.id.list_dev_manager_robot);
        DeviceListEntity.EquipmentListBean[] deviceListRobot = userAccount.getDevicesOfAccount();

        findViewById(R.id.ll_add_new_device).setVisibility(View.GONE);
        findViewById(R.id.btn_dev_manage_add).setVisibility(View.VISIBLE);
        // A null array and an empty one are handled the same way: the add panel is shown, the add
        // button is hidden, and no adapter is set.
        if (deviceListRobot == null || deviceListRobot.length == 0) {
            findViewById(R.id.ll_add_new_device).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_dev_manage_add).setVisibility(View.GONE);
            findViewById(R.id.tv_add_new_device).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, AddNewDeviceActivity.class));
                    // This screen closes after opening the add screen from the empty state, so
                    // going back does not return to an empty list.
                    finish();
                }
            });
            return;
        }
        findViewById(R.id.btn_dev_manage_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the activity stays open, and when the user returns, onResume rebuilds the
                // list with a new adapter.
                startActivity(new Intent(mContext, AddNewDeviceActivity.class));
            }
        });

        DeviceManagerListAdapter adapterRobot = new DeviceManagerListAdapter(this, deviceListRobot);
        listDevManagerRobot.setAdapter(adapterRobot);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTabs();

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(DeviceManageActivity.this, null);
    }

}
