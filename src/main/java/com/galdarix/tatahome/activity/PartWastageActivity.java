/*
 * Shows part wear for the devices bound to the current account and lets the user reset a part once
 * it has been replaced. With no devices it shows only a prompt that leads to adding a device.
 * Otherwise it requests wear data from the test API service with the app version, SDK client id,
 * sequence id and user-platform token. Each successful load rebuilds the adapter over the reused
 * list. A replace tap asks for confirmation, then resets that part's usage time and loads
 * everything again.
 */
package com.galdarix.tatahome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.device.AddNewDeviceActivity;
import com.galdarix.tatahome.adapter.PartWastageAdapter;
import com.galdarix.tatahome.databinding.ActivityPartWastageBinding;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.PartWastageEntity;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.util.Utils;
import com.galdarix.tatahome.widget.ClickAlertDialog;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartWastageActivity extends TitleBarActivity {

    private ActivityPartWastageBinding activityPartWastageBinding;
    private LinearLayout               llAddNewDevice;
    private TextView                   tvAddNewDevice;

    /**
     * Read once when the activity is constructed, so onCreate sees the device list as it was at
     * that moment.
     */
    private UserAccount                          userAccount        = BaseApplication.getInstance().getUserAccount();
    private PartWastageAdapter                   partWastageAdapter;
    /**
     * Built in the constructor and kept for the activity's whole life, then cleared and refilled
     * on each successful load.
     */
    private List<PartWastageEntity.EquipmentListBean> mList;

    public PartWastageActivity() {
        mList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPartWastageBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_part_wastage, null, false);
        setContentView(activityPartWastageBinding.getRoot());
        setTitleBarText("配件损耗");

        llAddNewDevice = (LinearLayout) findViewById(R.id.ll_add_new_device); //没有绑定设备时出现
        tvAddNewDevice = (TextView) findViewById(R.id.tv_add_new_device);

        llAddNewDevice.setVisibility(View.GONE);

        // A null array and an empty one both count as having no devices.
        DeviceListEntity.EquipmentListBean[] deviceList = userAccount.getDevicesOfAccount();
        if (deviceList == null || deviceList.length == 0) {
            llAddNewDevice.setVisibility(View.VISIBLE);
            tvAddNewDevice.setOnClickListener(v -> {
                startActivity(new Intent(mContext, AddNewDeviceActivity.class));
                // Finishing removes this screen from the back stack, so returning from the
                // add-device flow does not land on the empty prompt.
                finish();
            });
        } else {
            llAddNewDevice.setVisibility(View.GONE);
            getData();
        }
    }

    /**
     * Called at start and again after every successful reset, so the list always reflects the
     * server's latest usage times.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("appVersion", Utils.getVersionName());
        params.put("clientId", uSDKManager.getSingleInstance().getClientId(getApplicationContext()));
        params.put("sequenceId", Utils.generateSequenceId());
        params.put("accessToken", UserInfoManager.getUHomeToken());

        Api.getInstance().getApiTestService()
                .getpartWastageData(params)
                .compose(this.bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<PartWastageEntity>() {
                    @Override
                    public void OnSucceed(PartWastageEntity data) {
                        // Clearing before adding stops a reload from repeating the earlier items.
                        mList.clear();
                        mList.addAll(data.getEquipmentList());
                        // A new adapter and listener are created on each success instead of
                        // updating the old one. Because of this, the exchange listener is always
                        // attached to the adapter on screen.
                        partWastageAdapter = new PartWastageAdapter(PartWastageActivity.this, mList);
                        // The swipe-refresh layout is turned off, so reloads happen only through
                        // getData calls.
                        activityPartWastageBinding.srlPartWastage.setEnabled(false);
                        activityPartWastageBinding.rvPartWastage.setLayoutManager(new LinearLayoutManager(PartWastageActivity.this));
                        activityPartWastageBinding.rvPartWastage.setAdapter(partWastageAdapter);

                        partWastageAdapter.setExchangeListener(new PartWastageAdapter.ExchangeListener() {
                            @Override
                            public void exchange(String partCode, String equipmentCode) {
                                ClickAlertDialog alertDialog = new ClickAlertDialog(mContext);
                                // Because the dialog cannot be cancelled, the user must pick one
                                // of its two buttons.
                                alertDialog.setCancelable(false);
                                alertDialog.setTitle("更换配件");
                                alertDialog.setMessage("配件是否已更换完毕?");
                                alertDialog.setPositiveButton("已更换", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The part and equipment codes come from the row that was
                                        // tapped and are passed on unchanged.
                                        exchanges(partCode, equipmentCode);
                                        alertDialog.dismiss();
                                    }
                                });

                                alertDialog.setNegativeButton("未更换", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                });

                                alertDialog.show();

                            }
                        });

                    }

                    // Errors go only to the base subscriber, and nothing is done here to change
                    // the list or show a message.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Sends only the equipment and part codes, without the token or client id that getData adds. A
     * success shows a toast and then reloads the full list.
     */
    private void exchanges(String partCode, String equipmentCode) {
        Map<String, String> params = new HashMap<>();
        params.put("equipmentCode", equipmentCode);
        params.put("partsCode", partCode);

        Api.getInstance().getApiTestService()
                .resetPartWastageUsingTime(params)
                .compose(this.bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        ShowToast.show("重置成功");
                        getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
