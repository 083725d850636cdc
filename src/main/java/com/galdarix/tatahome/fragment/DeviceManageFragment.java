/*
 * Shows one bound device's details and lets the user rename it or jump to its control panel.
 * onViewCreated reads the device from the "device" argument, binds UAccountService, fills the info
 * views and wires the click and editor listeners. Without that argument it only shows a toast and
 * does none of this, which onDestroyView relies on when deciding whether to unbind. A rename goes
 * to the server through updateNickName; on success it is copied into the label and into the
 * matching device entry of the application's shared UserAccount. Opening the control panel
 * registers a status listener with the bound service when it has connected, then returns to the
 * main activity.
 */
package com.galdarix.tatahome.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.FragmentDeviceManageBinding;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.event.DeviceRelateEvent;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.service.UAccountService;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.Utils;
import com.galdarix.tatahome.widget.DetectPreImeEditText;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pers.victor.smartgo.SmartGo;

/**
 * 设备管理
 */
public class DeviceManageFragment extends BaseFragment {

    private FragmentDeviceManageBinding mBinding;
    private DeviceListEntity.EquipmentListBean device;
    /**
     * Set and cleared by the connection callbacks below; it stays null until the service connects,
     * so every use must check it.
     */
    private UAccountService mUAccountService;
    /**
     * Read once when the fragment is constructed; updateNickName edits device entries inside this
     * shared account object in place.
     */
    private UserAccount userAccount = BaseApplication.getInstance().getUserAccount();

    private ServiceConnection mAccountServerConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            mUAccountService = ((UAccountService.AccountBinder) service).getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            mUAccountService = null;
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_device_manage, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments == null
                || (device = (DeviceListEntity.EquipmentListBean) arguments.getSerializable("device")) == null) {
            ShowToast.show("设备信息异常");
            return;
        }
        // BIND_AUTO_CREATE starts the service if needed; the binding lasts until onDestroyView
        // unbinds it.
        mContext.bindService(new Intent(mContext, UAccountService.class), mAccountServerConnection,
                Context.BIND_AUTO_CREATE);
        // The QR code block is made visible only when the device's user level equals 1; any other
        // level leaves its visibility as the layout set it.
        if (device.getUserLevel() == 1) {
            view.findViewById(R.id.ll_qr_code).setVisibility(View.VISIBLE);
        }
        mBinding.tvDeviceManageTypeName.setText(String.format(Locale.CHINA, "%s", device.getNickName()));
        // getBindingTime is passed to java.util.Date, which takes it as milliseconds since the
        // epoch.
        mBinding.tvDeviceManageBindTime.setText(String.format(Locale.CHINA, "绑定时间: %s", new
                SimpleDateFormat("yyy.MM.dd", Locale.CHINA).format(new Date(device.getBindingTime()))));
        mBinding.tvDeviceManageBrand.setText(String.format(Locale.CHINA, "设备品牌: %s", "塔塔家清扫机器人"));
        mBinding.tvDeviceManageTypeId.setText(String.format(Locale.CHINA, "设备型号: %s",
                device.getEquipmentModel()));
        mBinding.tvDeviceManageCode.setText(String.format(Locale.CHINA, "设备识别码: %s",
                device.getCode()));
        mBinding.tvDeviceManageName.setText(device.getNickName());
        ImageUtil.loadImage(device.getQrUrl(), mBinding.ivDeviceMangeQrCode);

        // throttleFirst keeps the first click in each one-second window and drops the rest, so a
        // quick double tap toggles only once.
        RxView.clicks(mBinding.tvDeviceManageHideInformation)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // The button's label is the only record of the state: when it reads "收起"
                        // the info block is open and is now hidden, otherwise it is shown again.
                        if (mBinding.tvDeviceManageHideInformation.getText().toString().equals("收起")) {
                            mBinding.tvDeviceManageHideInformation.setText("展开");
                            mBinding.llDeviceManageInfo.setVisibility(View.GONE);
                        } else {
                            mBinding.tvDeviceManageHideInformation.setText("收起");
                            mBinding.llDeviceManageInfo.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // 点击昵称编辑标
        RxView.clicks(mBinding.ivDeviceMangeNameEdit)
                .compose(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // Swaps the name label and edit icon for the edit box, which starts with
                        // the current name and the cursor at its end.
                        mBinding.ivDeviceMangeNameEdit.setVisibility(View.GONE);
                        mBinding.tvDeviceManageName.setVisibility(View.GONE);
                        mBinding.etDeviceManageName.setVisibility(View.VISIBLE);

                        mBinding.etDeviceManageName.setText(mBinding.tvDeviceManageName.getText().toString());
                        mBinding.etDeviceManageName.setSelection(mBinding.tvDeviceManageName.getText().length());
                        mBinding.etDeviceManageName.requestFocus();
                        Utils.showKeyboard();
                    }
                });

        // 设备昵称输入框IME之ENTER
        mBinding.etDeviceManageName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME Done action or an Enter key; event is null when the
                // action did not come from a key, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent
                        .KEYCODE_ENTER)) {

                    String nickName = mBinding.etDeviceManageName.getText().toString().trim();
                    // An empty or all-blank name is refused; returning true consumes the action so
                    // the edit box stays open for another try.
                    if (TextUtils.isEmpty(nickName)) {
                        ShowToast.show("请输入机器人昵称");
                        return true;
                    }
                    // The label still shows the old name here; it changes only when the server
                    // accepts the update.
                    mBinding.ivDeviceMangeNameEdit.setVisibility(View.VISIBLE);
                    mBinding.tvDeviceManageName.setVisibility(View.VISIBLE);
                    mBinding.etDeviceManageName.setVisibility(View.GONE);
                    Utils.hideKeyboard();
                    updateNickName(nickName);
                    return true;
                }
                return false;
            }
        });

        // Back while editing closes the editor without saving, so the label keeps its old name.
        mBinding.etDeviceManageName.setBackPressListener(new DetectPreImeEditText.BackPressListener() {
            @Override
            public void onBackPress() {
                mBinding.tvDeviceManageName.setVisibility(View.VISIBLE);
                mBinding.ivDeviceMangeNameEdit.setVisibility(View.VISIBLE);
                mBinding.etDeviceManageName.setVisibility(View.GONE);
            }
        });

        // 控制面板
        RxView.clicks(mBinding.tvDeviceManageEnterControlPanel)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // Looks the device up in the uSDK manager by its code; the listener is
                        // skipped when the service has not connected yet or the device is unknown,
                        // but navigation still happens.
                        uSDKDevice __uSDKDevice = uSDKDeviceManager.getSingleInstance().
                                getDevice(device.getCode());
                        if (mUAccountService != null && __uSDKDevice != null) {
                            mUAccountService.setDeviceStatusListener(__uSDKDevice);
                        }

                        // SINGLE_TOP with CLEAR_TOP reuses an existing main activity and removes
                        // the activities above it, delivering new-intent type 9602 to it.
                        SmartGo.from(mActivity)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .toMainActivity()
                                .setNewIntentType(9602)
                                .go();

                        // Posted after starting the navigation so that subscribers reload the
                        // robot device.
                        EventBus.getDefault().post(new DeviceRelateEvent.RobotDeviceReloadEvent());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the service is only bound when device information was present
        if (device != null) {
            mContext.unbindService(mAccountServerConnection);
        }
    }

    /**
     * Sends the new nickname with the device code; on failure the label keeps the old name and the
     * error is shown as a toast.
     */
    private void updateNickName(final String name) {
        showLoading("正在修改设备名称");
        Map<String, String> params = new HashMap<>();
        params.put("nickName", name);
        params.put("equipmentCode", device.getCode());
        Api.getInstance()
                .getApiService()
                .changeDevice(params)
                .compose(Http.<Data>httpTransformer())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        dismissLoading();
                        mBinding.tvDeviceManageName.setText(name);
                        // 更新存储在userAccount中的设备昵称
                        for (int i = 0; i < userAccount.getDevicesOfAccount().length; i++) {
                            DeviceListEntity.EquipmentListBean deviceEntity =
                                    userAccount.getDevicesOfAccount()[i];
                            if (deviceEntity.getCode().equals(device.getCode())) {
                                deviceEntity.setNickName(name);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is dismissed on both outcomes, so neither path leaves
                        // it on screen.
                        super.onError(e);
                        dismissLoading();
                        ShowToast.show(e);
                    }
                });
    }

}
