/*
 * Closes out the add-device flow once a device has connected. It binds UAccountService, finishes
 * the earlier add-flow screens still open and shows an editable name prefilled with the device id.
 * On the throttled finish button, an empty name is rejected. A changed name goes through the
 * changeDevice API, which on success updates the cached account device and posts a rename event.
 * An unchanged name goes straight to reloadDevice, which sets the device's status listener when
 * possible, posts a reload event and returns to MainActivity.
 */
package com.galdarix.tatahome.activity.device;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.TitleBarActivity;
import com.galdarix.tatahome.databinding.ActivityAddNewDeviceConnectSuccessBinding;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.event.DeviceRelateEvent;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.service.UAccountService;
import com.galdarix.tatahome.util.ActivityCountManager;
import com.galdarix.tatahome.util.LogUtils;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pers.victor.smartgo.IntentExtra;
import pers.victor.smartgo.SmartGo;

public class AddNewDeviceConnectSuccessActivity extends TitleBarActivity {

    @IntentExtra("deviceId")
    String deviceId;

    @IntentExtra("deviceName")
    String deviceName;

    ActivityAddNewDeviceConnectSuccessBinding mAddNewDeviceConnectSuccessBinding;
    private TextView tvAddNewDeviceConnectFailedName;
    private String tag = AddNewDeviceConnectSuccessActivity.class.getSimpleName();
    /**
     * Last name known to be saved, starting as the device id. The finish button compares the field
     * with it to decide whether the rename API is needed, and a failed rename writes it back into
     * the field.
     */
    private String devNameDiff;
    /**
     * Account read once when the activity is constructed; its device array is patched in place
     * after a rename.
     */
    private UserAccount mUserAccount = BaseApplication.getInstance().getUserAccount();
    /**
     * Null until the service connects and again after it disconnects; reloadDevice checks it
     * before use.
     */
    private UAccountService mUAccountService;

    private ServiceConnection mAccountServerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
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
        mAddNewDeviceConnectSuccessBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_add_new_device_connect_success, null, false);
        setContentView(mAddNewDeviceConnectSuccessBinding.getRoot());
        setTitleBarText(getResources().getString(R.string.connect_success));

        //绑定UAccountService
        mContext.bindService(new Intent(mContext, UAccountService.class), mAccountServerConnection, Service.BIND_AUTO_CREATE);

        // Each earlier add-flow screen is looked up and finished only if it is still open, so none
        // of them stays behind this screen.
        Activity selectwifiActivity = ActivityCountManager.findActivity(AddNewDeviceSelectWifiActivity.class);
        if (null != selectwifiActivity) {
            selectwifiActivity.finish();
        }

        Activity preActivity = ActivityCountManager.findActivity(AddNewDevicePrepareActivity.class);
        if (null != preActivity) {
            preActivity.finish();
        }

        Activity addActivity = ActivityCountManager.findActivity(AddNewDeviceActivity.class);
        if (null != addActivity) {
            addActivity.finish();
        }

        Activity connectingActivity = ActivityCountManager.findActivity(AddNewDeviceConnectingActivity.class);
        if (null != connectingActivity) {
            connectingActivity.finish();
        }

        // Injection must come before the next line, which reads deviceId.
        SmartGo.inject(this);

        // The name field starts with the device id, not the deviceName extra.
        mAddNewDeviceConnectSuccessBinding.etAddNewdeviceSucDevName.setText(deviceId);
        devNameDiff = deviceId;
        RxView.clicks(mAddNewDeviceConnectSuccessBinding.btnAddNewdeviceSucFinish)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String strName = mAddNewDeviceConnectSuccessBinding.etAddNewdeviceSucDevName.getText().toString();
                        if (TextUtils.isEmpty(strName)) {
                            ShowToast.show(getResources().getString(R.string.dev_name_empty));
                            return;
                        }
                        // E.g. with devNameDiff "ABC", typing "Kitchen" triggers a rename, while
                        // leaving "ABC" only reloads.
                        if (!devNameDiff.equals(strName)) {
                            updateNickName(mAddNewDeviceConnectSuccessBinding.etAddNewdeviceSucDevName.getText().toString(), deviceId);
                        } else {
                            reloadDevice();
                        }
                    }
                });
    }

    /**
     * @param decorView 布局
     * @return true软件盘显示 false 软件盘未显示
     */
    private boolean isKeyboardShown(View decorView) {
        // Counts the keyboard as shown when the decor view extends more than 100 dp below the
        // visible frame. At density 3 the threshold is 300 px, so a gap of 800 px returns true and
        // a gap of 0 returns false.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = decorView.getResources().getDisplayMetrics();
        int heightDiff = decorView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * 修改设备的名称
     *
     * @param devName
     * @param equipmentCode
     */
    private void updateNickName(final String devName, final String equipmentCode) {
        // Both the success path and the error path dismiss this loading indicator.
        showLoading("正在修改设备名称");
        Map<String, String> map = new HashMap<>();
        map.put("nickName", devName);
        map.put("equipmentCode", equipmentCode);
        // Sends the new nickname keyed by the equipment code, which the caller passes as the
        // device id.
        Api.getInstance().getApiService().changeDevice(map)
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        dismissLoading();
                        // Records the saved name, so a second press with the same text skips the
                        // API.
                        devNameDiff = devName;
                        Log.e(tag, data.toString() + "");
                        // Updates the cached nickname of the renamed device.
                        for (int j = 0; j < mUserAccount.getDevicesOfAccount().length; j++) {
                            DeviceListEntity.EquipmentListBean equipmentListBean = mUserAccount.getDevicesOfAccount()[j];
                            if (equipmentListBean.getCode().equals(equipmentCode)) {
                                equipmentListBean.setNickName(devName);
                                break;
                            }
                        }
                        // The rename event is posted before reloadDevice posts its reload event
                        // and navigates away.
                        EventBus.getDefault().post(new DeviceRelateEvent.RobotDeviceChangeNameEvent());
                        reloadDevice();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAddNewDeviceConnectSuccessBinding.etAddNewdeviceSucDevName.setText(devNameDiff);
                        // 提交修改设备名称错误，把现在的显式重置成上次设备返回的设备名
                        dismissLoading();
                        LogUtils.e(tag, e.getMessage() + "");
                        ShowToast.show(e);
                    }
                });
    }


    /*重新加载设备*/
    private void reloadDevice() {
        // Looks the device up by id in the uSDK manager. The status listener is set only when both
        // the device and the bound service are available; otherwise only the event and the
        // navigation happen.
        uSDKDevice mSdkDevice = uSDKDeviceManager.getSingleInstance().getDevice(deviceId);
        if (mUAccountService != null && mSdkDevice != null) {
            mUAccountService.setDeviceStatusListener(mSdkDevice);
        }
        EventBus.getDefault().post(new DeviceRelateEvent.RobotDeviceReloadEvent());
        // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity forward and removes the
        // activities above it, passing the new intent type and the device id along.
        SmartGo.from(mActivity)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .toMainActivity()
                .setNewIntentType(9600)
                .setDeviceId(deviceId)
                .go();
    }

    @Override
    protected void onDestroy() {
        // Unbinding here pairs with the bindService call in onCreate.
        mContext.unbindService(mAccountServerConnection);
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
