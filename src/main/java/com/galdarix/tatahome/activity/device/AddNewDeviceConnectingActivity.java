/*
 * Runs the last step of adding a device. It sends the Wi-Fi credentials from the intent to the
 * device over smart link, gets the device's bind key, then registers the device with the account
 * server. A one-second interval drives a 60-second countdown by posting the elapsed seconds to a
 * main-thread Handler, which updates the progress ring and ends the flow when time runs out. The
 * smart-link callback leads to getDeviceBindInfo and then to tryToBindDeviceToUser; these steps
 * share joinedDevice, keyTag and spendTime. Each step also appends a timestamped entry to the
 * "sdkLog" preference string.
 */
package com.galdarix.tatahome.activity.device;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.LayoutInflater;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.TitleBarActivity;
import com.galdarix.tatahome.databinding.ActivityAddNewDeviceConnectingBinding;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.service.UAccountService;
import com.galdarix.tatahome.util.ActivityCountManager;
import com.galdarix.tatahome.util.CrashReportUtil;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.SPUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.util.Utils;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKSmartLinkCallback;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pers.victor.smartgo.IntentExtra;
import pers.victor.smartgo.SmartGo;

public class AddNewDeviceConnectingActivity extends TitleBarActivity {

    /**
     * Stays null until the bindService call in onCreate connects, and becomes null again after a
     * disconnect. The bind-success path checks it before refreshing the account's devices.
     */
    private UAccountService mUAccountService;
    private ActivityAddNewDeviceConnectingBinding mActivityAddNewDeviceConnectingBinding;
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

    @IntentExtra("wifiSSID")
    String wifiSSID;
    @IntentExtra("wifiPassword")
    String wifiPassword;
    @IntentExtra("productCode")
    String productCode;
    @IntentExtra("productIn")
    String productIn;
    @IntentExtra("productName")
    String productName;
    @IntentExtra("productBrand")
    String productBrand;
    @IntentExtra("productModel")
    String productModel;

    private uSDKDeviceManager uSDKDeviceMgr = uSDKDeviceManager.getSingleInstance();
    private uSDKDevice joinedDevice;
    /**
     * Seconds elapsed since onCreate, written by the interval's predicate. It runs from 0 to 59
     * and also sets the bind-info timeout and the retry cutoff.
     */
    private int spendTime = 0;
    /**
     * Bind key returned by getDeviceBindInfo. It is kept so that a retry after a "继续绑定" error can
     * send it again.
     */
    private String keyTag = "";
    /**
     * Set when the smart-link callback fires, whatever the result. onDestroy stops smart link only
     * while this is still false.
     */
    private boolean configLaunched;
    /**
     * Total budget in seconds for the whole flow. The countdown, the bind-info timeout and the
     * bind retry cutoff all use it.
     */
    final  int timeOut = 60;
    /**
     * Created on the main thread, so it handles the interval's ticks there. RxJava's interval
     * emits on its computation scheduler, where the views can't be touched.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if ("progress".equals(msg.obj)){
                int arg1 = msg.arg1;
                L.d("uSdk Device Manager configDeviceBySmartLink Failed: handler"+arg1);
                // The non-short-circuit OR is the same as arg1 >= 59, which is the last tick the
                // interval emits. That tick is treated as a failed configuration.
                if (arg1>timeOut-1|arg1==timeOut-1){
                    uSDKDeviceMgr.stopSmartLinkConfig(new IuSDKCallback() {
                        @Override
                        public void onCallback(uSDKErrorConst uSDKErrorConst) {
                            L.d("uSdk Device Manager stopSmartLinkConfig:" + uSDKErrorConst);
                        }
                    });
                    ShowToast.show("配网失败，请重试");
                    SmartGo.from(mActivity)
                            .toAddNewDeviceConnectFailedActivity()
                            .setDeviceTypeId(productCode)
                            .setDeviceTypeName(productName)
                            .go();
                    finish();
                }
                // The progress counts down from 100. At 30 seconds it is 100 - 30*100/60 = 50, and
                // integer division truncates, so 7 seconds gives 100 - 11 = 89. The label shows
                // the seconds left, for example 60 - 30 = 30.
                mActivityAddNewDeviceConnectingBinding.pbDeviceConnectingStatus.setProgress(100-arg1*100/timeOut);
                mActivityAddNewDeviceConnectingBinding.pbDeviceConnectingStatus.setContent(""+(timeOut-spendTime));
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityAddNewDeviceConnectingBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_add_new_device_connecting, null, false);
        setContentView(mActivityAddNewDeviceConnectingBinding.getRoot());
        SmartGo.inject(this);
        setTitleBarText(getResources().getString(R.string.try_connect_dev));
        // Emits 0 at once, then 1, 2 and so on each second. takeUntil completes after the value
        // 59, so sixty ticks are posted in all. The empty subscriber exists only to start the
        // stream.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindLifecycle())
                .takeUntil(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        spendTime = aLong.intValue();
                        L.d("uSdk Device Manager configDeviceBySmartLink Connecting:" + spendTime);
                        // The predicate sends a message to the handler instead of touching views,
                        // because it runs off the main thread.
                        Message message = new Message();
                        message.obj ="progress";
                        message.arg1 = spendTime;
                        handler.sendMessage(message);
                        return spendTime == timeOut - 1;
                    }
                }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {

            }
        });
        mActivityAddNewDeviceConnectingBinding.tvState.setText("设备配网中");
        connect();
        // The bind is requested after connect() has started, so mUAccountService can still be null
        // when the device bind later succeeds.
        bindService(new Intent(mContext, UAccountService.class), mAccountServerConnection, Context.BIND_AUTO_CREATE);
    }

    private void connect(){
        // Only the SSID is written to the log; the password is masked.
        SPUtil.setString("sdkLog",SPUtil.getString("sdkLog") +"-;-"+new Timestamp(System.currentTimeMillis())+"\n"+"发送wifi信息:-->ssid:"+wifiSSID.trim()+";passWord:******");
        // Both values are trimmed before sending, so any leading or trailing spaces in the Wi-Fi
        // input are dropped.
        uSDKDeviceMgr.configDeviceBySmartLink(wifiSSID.trim(), wifiPassword.trim(), new IuSDKSmartLinkCallback() {
            @Override
            public void onSmartLinkCallback(uSDKDevice uSDKDevice, uSDKErrorConst reason) {
                configLaunched = true;
                if (reason == uSDKErrorConst.RET_USDK_OK) {

                    joinedDevice = uSDKDevice;
                    L.d("uSdk Device Manager configDeviceBySmartLink Success:" + joinedDevice.getDeviceId());
                    SPUtil.setString("sdkLog",SPUtil.getString("sdkLog") +"-;-"+new Timestamp(System.currentTimeMillis())+"\n"+"配网成功："+joinedDevice.getDeviceId());
                    mActivityAddNewDeviceConnectingBinding.tvState.setText("设备信息获取中");
                    // The bind-info wait gets whatever remains of the 60-second budget. After 20
                    // seconds, for example, it gets 60 - 20 = 40.
                    joinedDevice.getDeviceBindInfo(UserInfoManager.getUHomeToken(), timeOut - spendTime, (errorConst, securityKey) -> {
                        if (uSDKErrorConst.RET_USDK_OK != errorConst) {
                            L.d("uSdk Device Bind Security Key:" + securityKey);
                            SPUtil.setString("sdkLog",SPUtil.getString("sdkLog") +"-;-"+new Timestamp(System.currentTimeMillis())+"\n"+"设备信息获取失败："+"uSdk Device Bind Security Key:" + securityKey);
                            ShowToast.show("获取安全信息失败，请重试");
                            finish();
                        } else {
                            SPUtil.setString("sdkLog",SPUtil.getString("sdkLog") +"-;-"+new Timestamp(System.currentTimeMillis())+"\n"+"设备信息获取成功："+"uSdk Device Bind Security Key:" + securityKey);
                            // Stored in the field so the error handler in tryToBindDeviceToUser
                            // can reuse it on a retry.
                            keyTag = securityKey;
                            tryToBindDeviceToUser(securityKey);
                        }
                    });
                } else {
                    L.d("uSdk Device Manager configDeviceBySmartLink Failed:" + reason);
                    L.d("uSdk Device Manager configDeviceBySmartLink Failed:" + reason.getErrorId());
                    L.d("uSdk Device Manager configDeviceBySmartLink Failed:" + reason.name());
                    SPUtil.setString("sdkLog",SPUtil.getString("sdkLog") +"-;-"+new Timestamp(System.currentTimeMillis())+"\n"+"配网失败："+"reason："+reason+"\nreason.getErrorId："+reason.getErrorId()+"\nreason.name："+reason.name());
                    ShowToast.show("配网失败，请重试");
                    // This failure path matches the timeout branch: a toast, then the failure
                    // screen with the product code and name, then finish.
                    SmartGo.from(mActivity)
                            .toAddNewDeviceConnectFailedActivity()
                            .setDeviceTypeId(productCode)
                            .setDeviceTypeName(productName)
                            .go();
                    finish();
                }
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        handler.removeCallbacksAndMessages(null);
        uSDKDeviceMgr.stopSmartLinkConfig(new IuSDKCallback() {
            @Override
            public void onCallback(uSDKErrorConst uSDKErrorConst) {
                L.d("uSdk Device Manager stopSmartLinkConfig:" + uSDKErrorConst);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext.unbindService(mAccountServerConnection);
        // Stops smart link only while its callback has not yet fired.
        if (spendTime < timeOut && !configLaunched){
            uSDKDeviceMgr.stopSmartLinkConfig(new IuSDKCallback() {
                @Override
                public void onCallback(uSDKErrorConst uSDKErrorConst) {
                    L.d("uSdk Device Manager stopSmartLinkConfig:" + uSDKErrorConst);
                }
            });
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * Sends the device and product details, with the bind key, to bindDevice. On success the whole
     * add-device wizard closes. On error the request is either retried or the flow ends.
     */
    private void tryToBindDeviceToUser(String key) {
        SPUtil.setString("sdkLog",SPUtil.getString("sdkLog") +"-;-"+new Timestamp(System.currentTimeMillis())+"开始绑定设备");
        mActivityAddNewDeviceConnectingBinding.tvState.setText("正在绑定设备");
        showLoading("正在绑定设备");
        Map params = new HashMap<>();
        params.put("appVersion", Utils.getVersionName());
        params.put("clientId", uSDKManager.getSingleInstance().getClientId(BaseApplication.getInstance()));
        params.put("sequenceId", Utils.generateSequenceId());
        params.put("accessToken", UserInfoManager.getUHomeToken());
        params.put("productCode", productCode);
        params.put("productIn", productIn);
        params.put("productName", productName);
        params.put("productBrand", productBrand);
        params.put("productModel", productModel);
        params.put("deviceId", joinedDevice.getDeviceId());
        // The device id doubles as the device's initial name.
        params.put("name", joinedDevice.getDeviceId());
        params.put("data", key);
        // Crash reports receive a copy of the parameters without accessToken and data (the bind
        // key).
        Map reportParams = new HashMap<>(params);
        reportParams.remove("accessToken");
        reportParams.remove("data");
        Api.getInstance().getApiTestService()
                .bindDevice(params)
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        SPUtil.setString("sdkLog",SPUtil.getString("sdkLog") +"-;-"+new Timestamp(System.currentTimeMillis())+"绑定成功");
                        dismissLoading();
                        CrashReportUtil.report("params: " + reportParams.toString() + "  result: 成功");
                        // Skipped if the account service has not connected yet; in that case the
                        // device list is not refreshed here.
                        if (mUAccountService != null) {
                            mUAccountService.getDevicesOfAccountAndConnect2RemoteServer(true);
                        }
                        SmartGo.from(mActivity)
                                .toAddNewDeviceConnectSuccessActivity()
                                .setDeviceId(joinedDevice.getDeviceId())
                                .setDeviceName(productName)
                                .go();
                        // Finishes the earlier wizard screens that are still open, so going back
                        // from the success screen doesn't return to them.
                        Activity findActivity = ActivityCountManager.findActivity(AddNewDeviceSelectWifiActivity.class);
                        if(findActivity!=null){
                            findActivity.finish();
                        }
                        Activity prepareActivity = ActivityCountManager.findActivity(AddNewDevicePrepareActivity.class);
                        if (prepareActivity!=null){
                            prepareActivity.finish();
                        }
                        Activity addDeviceActivity = ActivityCountManager.findActivity(AddNewDeviceActivity.class);
                        if (addDeviceActivity != null) {
                            addDeviceActivity.finish();
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A "继续绑定" error before second 59 resends the request with keyTag. There
                        // is no retry count, only this time cutoff, so retries can repeat until
                        // the countdown's last tick.
                        if (spendTime < timeOut - 1 && "继续绑定".equals(e.getMessage())) {
                            SPUtil.setString("sdkLog",SPUtil.getString("sdkLog") +"-;-"+new Timestamp(System.currentTimeMillis())+"绑定失败|G20908|G20910");
                            tryToBindDeviceToUser(keyTag);
                        } else if (spendTime < timeOut - 1 && "网络错误".equals(e.getMessage())) {
                            // network errors before the time limit end the flow with a message
                            dismissLoading();
                            ShowToast.show(e);
                            finish();
                        } else {
                            SPUtil.setString("sdkLog",SPUtil.getString("sdkLog") +"-;-"+new Timestamp(System.currentTimeMillis())+"绑定失败");
                            CrashReportUtil.report("params: " + reportParams.toString() + "  result: " + e.toString());
                            dismissLoading();
                            ShowToast.show(e);
                            finish();
                        }
                    }
                });
    }
}
