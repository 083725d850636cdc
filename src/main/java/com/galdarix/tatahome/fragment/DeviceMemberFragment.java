/*
 * Lists the users who share one device and lets the user unbind members. onViewCreated reads the
 * device from the "device" argument, builds the list over the data field and loads it; without the
 * argument only a toast appears and nothing else is set up. Pull-to-refresh, the first load and a
 * successful unbind all go through fetchUsers, which replaces the list contents and tells the
 * adapter whether the current user has user level 1. Unbinding asks for confirmation in a dialog,
 * posts the member's mobile number with session details, then reloads the list.
 */
package com.galdarix.tatahome.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.DeviceMemberListAdapter;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.DeviceUserEntity;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.DisplayUtil;
import com.galdarix.tatahome.util.GeneralClickListener;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.util.Utils;
import com.galdarix.tatahome.widget.MyAlertDialog;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成员管理
 */
public class DeviceMemberFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    private List<DeviceUserEntity.UserInfosBean> data = new ArrayList<>();
    private DeviceMemberListAdapter deviceMemberListAdapter;
    private DeviceListEntity.EquipmentListBean device;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_member, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null
                && (device = (DeviceListEntity.EquipmentListBean) arguments.getSerializable("device")) != null) {
            swipeRefreshLayout = view.findViewById(R.id.srl_device_member);
            recyclerView = view.findViewById(R.id.rv_device_member);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Passes true so no loading dialog is drawn over the swipe spinner.
                    fetchUsers(true);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            deviceMemberListAdapter = new DeviceMemberListAdapter(mContext, data);
            deviceMemberListAdapter.setUnbindClickListener(new GeneralClickListener() {
                @Override
                public void onClick(View v, int position) {
                    showUnbindDialog(position);
                }
            });
            recyclerView.setAdapter(deviceMemberListAdapter);
            // The first load passes false and so shows the loading dialog.
            fetchUsers(false);
        } else {
            ShowToast.show("设备信息异常");
        }
    }

    // 解绑
    private void showUnbindDialog(final int position) {
        // Builds the confirmation dialog for the member at position in data.
        new MyAlertDialog(mContext)
                .setTitle("解绑设备")
                .setMessage0(DisplayUtil.changeTextColor("确定要和成员" + data.get(position).getNickName()
                        + "说拜拜吗？", R.color.blue_default, 6, 6 +
                        data.get(position).getNickName().length()))
                .setNegativeButton("再考虑一下", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("决心已定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading("正在解除绑定");
                        Map<String, String> params = new HashMap<>();
                        params.put("accessToken", UserInfoManager.getUHomeToken());  // uhome令牌
                        params.put("appVersion", Utils.getVersionName());               // app版本名称
                        params.put("clientId", uSDKManager.getSingleInstance().getClientId
                                (BaseApplication.getInstance()));
                        params.put("deviceId", device.getCode());
                        params.put("sequenceId", Utils.generateSequenceId());
                        // The member to remove is identified by mobile number together with the
                        // device code.
                        params.put("shareTel", data.get(position).getMobile());
                        Api.getInstance()
                                .getApiService()
                                .unbindSharedDevices(params)
                                .compose(bindLifecycle())
                                .compose(Http.<Data>httpTransformer())
                                .subscribe(new HttpSubscriber<Data>() {
                                    @Override
                                    public void OnSucceed(Data data) {
                                        dismissLoading();
                                        ShowToast.show("解绑成功");
                                        // Reloads so the removed member disappears from the list.
                                        fetchUsers(false);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        dismissLoading();
                                        // Shows the error's message after the fixed prefix.
                                        ShowToast.show("解绑失败：" + e.getMessage());
                                    }
                                });
                    }
                }).show();
    }

    /**
     * isRefresh is true only for pull-to-refresh, where the swipe spinner takes the place of the
     * loading dialog.
     */
    private void fetchUsers(final boolean isRefresh) {
        if (!isRefresh) showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("equipmentCode", device.getCode());
        Api.getInstance().getApiService()
                .getDeviceUsers(params)
                .compose(bindUntil(FragmentEvent.DESTROY_VIEW))
                .compose(Http.<DeviceUserEntity>httpTransformer())
                .subscribe(new HttpSubscriber<DeviceUserEntity>() {
                    @Override
                    public void OnSucceed(DeviceUserEntity deviceUserEntity) {
                        dismissLoading();
                        // Clears then refills the adapter's own list, keeping the adapter and this
                        // field pointing at one object.
                        data.clear();
                        data.addAll(deviceUserEntity.getUserInfos());
                        // Looks for the current user by matching mobile number; only when that
                        // entry has user level 1 does the adapter get level 1, and the loop stops
                        // there. Otherwise the adapter's level is left as it was.
                        for (DeviceUserEntity.UserInfosBean member : data) {
                            if (member.getMobile().equals(UserInfoManager.getTel())) {
                                if (member.getUserLevel() == 1) {
                                    deviceMemberListAdapter.setUserLevel(1);
                                    break;
                                }
                            }
                        }
                        // Both outcomes stop the spinner; dismissLoading is also called after
                        // refreshes that showed no dialog.
                        swipeRefreshLayout.setRefreshing(false);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        swipeRefreshLayout.setRefreshing(false);
                        dismissLoading();
                    }
                });
    }

}
