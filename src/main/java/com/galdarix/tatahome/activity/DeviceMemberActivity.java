/*
 * Shows who the members of the signed-in account's devices are, or an add-device prompt when there
 * are none. On creation it reads the account's cached device array. If that array is non-empty, it
 * fetches the member list from the server and hands it to DeviceMemberListNewAdapter. The adapter
 * can call back into unBindDev or unBindShare, each of which fetches the list again. A
 * UAccountService is bound in onCreate and unbound in onDestroy, and unBindDev also asks that
 * service to reload the account's devices.
 */
package com.galdarix.tatahome.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ListView;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.device.AddNewDeviceActivity;
import com.galdarix.tatahome.adapter.DeviceMemberListNewAdapter;
import com.galdarix.tatahome.entity.DeviceUserNewEntity;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.service.UAccountService;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.util.Utils;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.jaeger.library.StatusBarUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

public class DeviceMemberActivity extends TitleBarActivity implements DeviceMemberListNewAdapter.InterfaceBind {

    /**
     * Found in initTabs; made visible by a successful non-empty load and hidden by updateNodev.
     */
    ListView listDeviceMember;

    /**
     * Non-null only while the service connection is live: it is null before onServiceConnected and
     * after onServiceDisconnected.
     */
    private UAccountService mUAccountService;

    private ServiceConnection mAccountServerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder of the local UAccountService hands out the service instance directly.
            mUAccountService = ((UAccountService.AccountBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mUAccountService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_member);
        setTitleBarText("设备成员");
        setTitleBarBackgroundColor(R.color.white);
        initTabs();
        // BIND_AUTO_CREATE starts the service if it is not running; the matching unbindService
        // call is in onDestroy.
        mContext.bindService(new Intent(mContext, UAccountService.class),mAccountServerConnection, BIND_AUTO_CREATE);
    }

    /**
     * Empty state used both when the cached account has no devices and when the server returns a
     * null or empty list.
     */
    private void updateNodev() {
        findViewById(R.id.ll_add_new_device).setVisibility(View.VISIBLE);
        listDeviceMember.setVisibility(View.GONE);
    }

    private void initTabs() {
        listDeviceMember = findViewById(R.id.list_device_member);
        // Finishing here removes this screen from the back stack, so Back from the add-device
        // screen does not return to it.
        findViewById(R.id.tv_add_new_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddNewDeviceActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The cached device array decides whether any request is made: null or zero length goes
        // straight to the empty state without contacting the server.
        DeviceListEntity.EquipmentListBean[] equipmentListBeans =
                BaseApplication.getInstance().getUserAccount().getDevicesOfAccount();
       if (equipmentListBeans!=null && equipmentListBeans.length!=0){
           updateData();
       }else {
           updateNodev();
       }
    }

    private void updateData() {
        // Showing the loading indicator is wrapped so that a failure to show it does not stop the
        // request.
        try {
            showLoading(getResources().getString(R.string.acquiring_data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Request parameters are the app version, the client id from uSDKManager, a fresh sequence
        // id and the access token; the first three are turned into strings by concatenating with
        // an empty string.
        Map<String, Object> params = new HashMap<>();
        params.put("appVersion", Utils.getVersionName() + "");
        params.put("clientId", uSDKManager.getSingleInstance().getClientId(BaseApplication.getInstance()) + "");
        params.put("sequenceId", Utils.generateSequenceId() + "");
        params.put("accessToken", UserInfoManager.getUHomeToken());
        // bindUntil(DESTROY) ends the subscription when the activity is destroyed, so the
        // callbacks below do not run on a destroyed activity.
        Api.getInstance().getApiTestService().getDeviceUsers(params)
                .compose(bindUntil(ActivityEvent.DESTROY))
                .compose(Http.<DeviceUserNewEntity>httpTransformer())
                .subscribe(new HttpSubscriber<DeviceUserNewEntity>() {
                    @Override
                    public void OnSucceed(DeviceUserNewEntity data) {
                        try {
                            dismissLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A null list and an empty list both lead to the same empty state.
                        if (data.getEquipmentList() == null) {
                            updateNodev();
                            return;
                        }
                        if (data.getEquipmentList().size() == 0) {
                            updateNodev();
                            return;
                        } else {
                            listDeviceMember.setVisibility(View.VISIBLE);
                            findViewById(R.id.ll_add_new_device).setVisibility(View.GONE);
                            // A new adapter is built on every successful load, with this activity
                            // passed as the InterfaceBind callback so that unbind actions trigger
                            // another load.
                            DeviceMemberListNewAdapter adapter =
                                    new DeviceMemberListNewAdapter(DeviceMemberActivity.this,
                                            data.getEquipmentList(), DeviceMemberActivity.this);
                            listDeviceMember.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // After the base subscriber's own error handling, only the loading
                        // indicator is dismissed; the list or empty state shown before stays as it
                        // was.
                        super.onError(throwable);
                        try {
                            dismissLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }


    @Override
    public void unBindDev() {
        updateData();
        mUAccountService.getDevicesOfAccountAndConnect2RemoteServer(false);

    }

    @Override
    public void unBindShare() {
        updateData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext.unbindService(mAccountServerConnection);
    }
}
