/*
 * Manages the logged-in account's appliances through the device SDK and drives the map socket
 * service from their state. getDevicesOfAccountAndConnect2RemoteServer fetches the user id and the
 * device list, connect2RemoteServer hands that list to the gateway, and setDeviceStatusListener
 * attaches a listener to the current device and connects it. The listener works against the
 * current device held in the shared UserAccount, posts status, attribute and alarm results on
 * EventBus, and starts or stops RobotMapSocketService depending on the reported work state and
 * mode. Progress and attribute values are appended to the "sdkLog" string in SPUtil with "-;-"
 * between entries. Clients reach the service through AccountBinder.
 */
package com.galdarix.tatahome.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.devinfo.DeiceFunctionEntity;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.event.DeviceAttributeEvent;
import com.galdarix.tatahome.event.DeviceOnlineStatusEvent;
import com.galdarix.tatahome.event.DeviceRelateEvent;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.ActivityCountManager;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.LogUtils;
import com.galdarix.tatahome.util.SPUtil;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.util.Utils;
import com.galdarix.tatahome.widget.DevAlarmAlertDialog;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uAccount;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.galdarix.uhome.account.model.uacmodel.UacUserBase;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKDeviceListener;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceInfo;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.api.uSDKManager;

import io.reactivex.functions.BooleanSupplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class UAccountService extends Service {


    private static final String TAG = "UAccountService";
    private AccountBinder mAccountBinder = new AccountBinder();
    /**
     * Set false before each list request and true by a successful response; the retry supplier
     * reads it, so a success stops further retries.
     */
    private boolean hasFetched;


    /**
     * 用户信息的封装
     */
    private UserAccount userAccount;

    /**
     * 注册用户账户、设备管理（帮助)工具类令
     */
    private uAccount accountHelper;


    /**
     * Built once in onCreate and reused for every startService and stopService call, including the
     * stop in onDestroy.
     */
    private Intent socketService;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mAccountBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate: ");
        accountHelper = uAccount.getSingleInstance();
        // Comes from the same application getter that RobotMapSocketService uses for the device id
        // it sends to the map server.
        userAccount = BaseApplication.getInstance().getUserAccount();
        /*地图 socket 服务的 Intent*/
        socketService = new Intent(this, RobotMapSocketService.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the account service also stops the map socket service, whose onDestroy
        // disconnects the socket.
        stopService(socketService);
    }


    /**
     * 获取当前登录用户设备列表，并且与设备建立长链接，监听设备的状态
     *
     * @param autoConnect 是否自动连接第一个设备
     */
    public void getDevicesOfAccountAndConnect2RemoteServer(final boolean autoConnect) {


        // Runs alongside the list request below; the user id is stored only on success, failures
        // are ignored, and nothing below waits for this answer.
        accountHelper.getUserBaseInfo(getApplicationContext(), new IAccountListener<UacUserBase>() {
            @Override
            public void onResponseSuccess(UacUserBase data) {
                /*设置  userID*/
                userAccount.setUserId(data.getId());
                UserInfoManager.setUHomeId(data.getId());
            }

            @Override
            public void onResponseFailed(RespCommonModel respMessage) {
            }

            @Override
            public void onHttpError(RespCommonModel respMessage) {
            }
        });

        hasFetched = false;
        Map<String, String> map = new HashMap<>();
        map.put("appVersion", Utils.getVersionName());
        uSDKManager.getSingleInstance().getClientId(getApplicationContext());
        map.put("clientId", uSDKManager.getSingleInstance().getClientId(getApplicationContext()));
        map.put("sequenceId", Utils.generateSequenceId());
        map.put("accessToken", UserInfoManager.getUHomeToken());
        Api.getInstance().getApiTestService()
                .fetchUserDeviceList(map)
                .compose(Http.httpTransformer())
                .retryUntil(new BooleanSupplier() {
                    // Counts failed attempts across resubscriptions: after failures one to three
                    // the supplier returns false and the request is resubscribed; the fourth
                    // failure gives 4 > 3, so four attempts in all before onError.
                    private int retries;

                    @Override
                    public boolean getAsBoolean() throws Exception {
                        // Three more tries at most, so a server that keeps failing ends in onError.
                        return hasFetched || ++retries > 3;
                    }
                })
                .subscribe(new HttpSubscriber<DeviceListEntity>() {
                    @Override
                    public void OnSucceed(DeviceListEntity entity) {
                        // Set on any success, even with a null body, which is what makes the retry
                        // supplier stop.
                        hasFetched = true;
                        if (entity != null) {
                            LogUtils.e("http_request", "getDevs " + entity.getEquipmentList());
                            // The list is handed to the gateway only when
                            // Utils.checkArchSupported() returns true; otherwise the fetched list
                            // is logged and dropped.
                            if (Utils.checkArchSupported()) {
                                connect2RemoteServer(entity.getEquipmentList().toArray(new DeviceListEntity.EquipmentListBean[0]), autoConnect);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String sdkLog = SPUtil.getString("sdkLog");
                        // Appends to the stored log, so a stored "A" becomes "A-;-" followed by
                        // the failure text.
                        sdkLog += "-;-" + "获取设备列表异常";
                        SPUtil.setString("sdkLog", sdkLog);
                        LogUtils.e("http_request", "getDevs " + e.getMessage());
                        LogUtils.e("http_request", "getDevs " + e.getLocalizedMessage());
                    }
                });


    }

    /**
     * 获取到设备列表之后，开始连接到远程的网关，监听设备状态的变化
     *
     * @param devicesOfAccount 当前用户绑定的设备列表
     */
    private void connect2RemoteServer(final DeviceListEntity.EquipmentListBean[] devicesOfAccount, final boolean autoConnect) {
        // The list is stored on the account before the gateway call, so it is kept even if
        // connecting fails.
        userAccount.setDevicesOfAccount(devicesOfAccount);
        String session = userAccount.getSession();
        final uSDKDeviceManager manager = uSDKDeviceManager.getSingleInstance();

        // Every fetched device is registered with the gateway under the session token; the host
        // comes from a system property with a built-in default, and the result arrives later in
        // the callback.
        manager.connectToGateway(session, System.getProperty("tatahome.gatewayHost", "gw.haier.net"), 56811, fillDeviceInfoForRemoteControl(devicesOfAccount), new IuSDKCallback() {
            @Override
            public void onCallback(uSDKErrorConst uSDKErrorConst) {
                if (uSDKErrorConst != uSDKErrorConst.RET_USDK_OK) {
                    L.d("uSdk ConnectToGateway Callback Failed:" + uSDKErrorConst);
                } else {

                    String sdkLog = SPUtil.getString("sdkLog");
                    sdkLog += "-;-" + "连接海尔网关成功，共" + devicesOfAccount.length + "个设备";
                    SPUtil.setString("sdkLog", sdkLog);

                    // With zero devices the current device is cleared and RobotDeviceReloadEvent
                    // is posted even when autoConnect is false, because this branch returns before
                    // the autoConnect check.
                    if (devicesOfAccount.length == 0) {
                        // the last device left the account (unbound): it is disconnected as well
                        if (userAccount.getCurrentDevice() != null) {
                            userAccount.getCurrentDevice().disconnect(result -> { });
                        }
                        userAccount.setCurrentDevice(null);
                        EventBus.getDefault().post(new DeviceRelateEvent.RobotDeviceReloadEvent());
                        return;
                    }
                    if (!autoConnect) {
                        return;
                    }
                    // Picks the first device in server order, so of [A, B] it takes A, and records
                    // its code under "last_device_id"; passing null below keeps this choice
                    // instead of replacing it.
                    userAccount.setCurrentDevice(manager.getDevice(devicesOfAccount[0].getCode()));
                    SPUtil.setString("last_device_id", devicesOfAccount[0].getCode());
                    //默认连接第一个
                    setDeviceStatusListener(null);
                }
            }
        });
    }

    public void setDeviceStatusListener(uSDKDevice device) {
        // A non-null device makes the old current device disconnect, with the result ignored,
        // before the new one takes its place. With null, the listener is re-attached to the
        // existing current device, or nothing happens when there is none.
        if (device != null) {
            if (userAccount.getCurrentDevice() != null) {
                userAccount.getCurrentDevice().disconnect(new IuSDKCallback() {
                    @Override
                    public void onCallback(uSDKErrorConst uSDKErrorConst) {

                    }
                });
            }
            userAccount.setCurrentDevice(device);
        } else {
            if (userAccount.getCurrentDevice() == null) {
                return;
            }
        }

        // A new listener is built on each call; the status and attribute callbacks compare the
        // event's device id with the current device id and drop events from any other device.
        IuSDKDeviceListener deviceListener = new IuSDKDeviceListener() {
            @Override
            public void onDeviceOnlineStatusChange(final uSDKDevice currentDevice, uSDKDeviceStatusConst status, int arg1) {

                L.d("uSdk Device Listener onDeviceOnlineStatusChange:" + currentDevice.getDeviceId() + " " + status + " " + status.getValue());
                String sdkLog = SPUtil.getString("sdkLog");
                sdkLog += "-;-" + "设备链接状态-> " + "deviceId：" + currentDevice.getDeviceId() + ";" +
                        "status：" + status + ";" + "Value：" + status.getValue();
                SPUtil.setString("sdkLog", sdkLog);
                if (userAccount.getCurrentDevice() == null || !TextUtils.equals(userAccount.getCurrentDevice().getDeviceId(), currentDevice.getDeviceId())) {
                    return;
                }

                EventBus.getDefault().post(new DeviceOnlineStatusEvent(status));

                // Once connected, the whole property set is requested with an empty argument list;
                // this callback only logs the result code.
                if (uSDKDeviceStatusConst.STATUS_CONNECTED == status) {
                    ArrayList values = new ArrayList();

                    userAccount.getCurrentDevice().execOperation("getAllProperty", values, 15, new IuSDKCallback() {
                        @Override
                        public void onCallback(uSDKErrorConst uSDKErrorConst) {
                            L.d("uSdk getAllProperty Callback:  " + uSDKErrorConst.getErrorId() + "  --  " + uSDKErrorConst.name());
                        }
                    });
                }
            }

            @Override
            public void onDeviceBaseInfoChange(uSDKDevice uSDKDevice) {
                L.d("uSdk Device Listener onDeviceBaseInfoChange:" + uSDKDevice);
                //设备基本信息变更通知
            }


            @Override
            public void onDeviceAttributeChange(uSDKDevice dev, List<uSDKDeviceAttribute> attrs) {
                //设备属性状态变化通知

                L.d("uSdk Device Listener onDeviceAttributeChange:" + dev.getDeviceId());
                if (userAccount.getCurrentDevice() == null || !TextUtils.equals(userAccount.getCurrentDevice().getDeviceId(), dev.getDeviceId())) {
                    return;
                }

                // Holds the full attribute snapshot plus the changed attributes, so
                // DeviceAttributeEvent subscribers see every key from the device's attribute map.
                Map<String, String> result = getSmartDevicePropertiesValues(dev, attrs);


                for (Map.Entry<String, String> entry : result.entrySet()) {
                    // Each key is appended to the stored log with a timestamp, reading and writing
                    // SPUtil once per key.
                    Log.e("clean_DevAttChange", "key " + entry.getKey() + " value:" + entry.getValue());
                    String sdkLog = SPUtil.getString("sdkLog");
                    java.sql.Timestamp time = new java.sql.Timestamp(System.currentTimeMillis());
                    sdkLog += "-;-" + time + "\n" + "clean_DevAttChange:" + "key " + entry.getKey() + " value:" + entry.getValue();
                    SPUtil.setString("sdkLog", sdkLog);
                }


                EventBus.getDefault().post(new DeviceAttributeEvent(result));
                // The current device's function description names which attribute holds the work
                // state and which holds the work mode; without it, or without a work state, the
                // map socket is left as it is.
                DeiceFunctionEntity deviceFunctionEntity = userAccount.getCurrentDeviceEntity();
                if (deviceFunctionEntity == null) {
                    return;
                }
                if (deviceFunctionEntity.getWorkState() == null) {
                    return;
                }
                String work_state = result.get(deviceFunctionEntity.getWorkState().getFunction());
                String clean_mode = result.get(deviceFunctionEntity.getWorkMode().getFunction());
                boolean isOpenBoolean = false;
                try {
                    Gson gson = new Gson();
                    // The entity is serialised back to JSON so its "properties" array can be read
                    // generically. Each item's "value" is trimmed before comparison, so work state
                    // "2" matches a property value "2 " with viewType "1". Any missing field
                    // throws and leaves isOpenBoolean false.
                    String value = gson.toJson(deviceFunctionEntity.getWorkState());
                    JSONObject jsonObject = new JSONObject(value);
                    JSONArray properties = jsonObject.getJSONArray("properties");
                    for (int i = 0; i < properties.length(); i++) {
                        JSONObject object = properties.getJSONObject(i);
                        if (work_state.equals(object.getString("value").trim()) && "1".equals(object.getString("viewType"))) {
                            isOpenBoolean = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The mode is checked only after a matching work state: the map is wanted when the
                // reported mode equals a property value whose "map" flag is true.
                boolean isOpen = false;
                if (isOpenBoolean) {
                    try {
                        Gson gson = new Gson();
                        String value = gson.toJson(deviceFunctionEntity.getWorkMode());
                        JSONObject jsonObject = new JSONObject(value);
                        JSONArray properties = jsonObject.getJSONArray("properties");
                        for (int i = 0; i < properties.length(); i++) {
                            JSONObject object = properties.getJSONObject(i);
                            if (clean_mode.equals(object.getString("value")) && object.getBoolean("map")) {
                                //是否显示清扫地图
                                isOpen = true;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Starting an already running map service only reruns its onStartCommand, which
                // returns early while its socket exists; stopping tears the socket down.
                if (isOpen) {
                    startService(socketService);
                } else {
                    stopService(socketService);
                }

            }

            @Override
            public void onSubDeviceListChange(uSDKDevice uSDKDevice, ArrayList<uSDKDevice> arrayList) {
                //子设备列表变更通知
            }

            @Override
            public void onDeviceAlarm(uSDKDevice uSDKDevice, List<uSDKDeviceAlarm> list) {
                L.d("uSdk Device Listener onDeviceAlarm: ");

                // Each alarm value is matched by name against the account's alarm configs and
                // shown with that config's display name; alarms without a match are skipped. A
                // null or empty config list ends the whole method, so no later alarm is shown
                // either.
                for (uSDKDeviceAlarm alarm : list) {
                    String value = "";
                    List<DeviceListEntity.EquipmentListBean.AlarmConfigBean> alarmConfigBeans = userAccount.getAlarmConfigBeans();
                    if (alarmConfigBeans == null) {
                        return;
                    }
                    if (alarmConfigBeans.size() == 0) {
                        return;
                    }
                    for (DeviceListEntity.EquipmentListBean.AlarmConfigBean alarmConfigBean : alarmConfigBeans) {
                        if (alarm.getValue().equals(alarmConfigBean.getName())) {
                            value = alarmConfigBean.getDisplayName();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    Activity activity = ActivityCountManager.currentActivity();
                    if (activity != null && !activity.isFinishing()) {
                        // One dialog is kept per activity: a new one is built when the foreground
                        // activity has changed, and a dialog already showing is dismissed, so only
                        // the latest alarm stays on screen.
                        if (mDevAlarmAlertDialog == null || mDevAlarmActivity != activity) {
                            mDevAlarmAlertDialog = new DevAlarmAlertDialog(activity);
                            mDevAlarmActivity = activity;
                        }
                        if (mDevAlarmAlertDialog.isShowing()) {
                            mDevAlarmAlertDialog.dismiss();
                        }
                        String message0 = getResources().getString(R.string.sorry_dev_error);
                        String message1 = getResources().getString(R.string.dev_error_reason) + value;
                        if (!activity.isFinishing()) {
                            mDevAlarmAlertDialog
                                    .setTitle(getResources().getString(R.string.dev_error))
                                    .setMessage0(message0, message1)
                                    .show();
                        }
                    }
                }

                //设备告警通知----表示设备有故障
            }

        };
        // The listener is set on the current device before connect is called on it.
        userAccount.getCurrentDevice().setDeviceListener(deviceListener);
        //连接当前设备
        userAccount.getCurrentDevice().connect(new IuSDKCallback() {
            @Override
            public void onCallback(uSDKErrorConst uSDKErrorConst) {
                L.d("uSdk Connect Callback:  " + uSDKErrorConst.getErrorId() + "  --  " + uSDKErrorConst.name() + "  --  " + userAccount.getCurrentDevice().getStatus().getValue());
            }
        });

    }

    /*根据设备属性变化获取键值对*/
    private Map<String, String> getSmartDevicePropertiesValues(uSDKDevice dev, List<uSDKDeviceAttribute> attrs) {
        // Starts from the device's full attribute map and then overlays the changed list, so a
        // changed value wins: map {a:1, b:2} with changes [b:3] gives {a:1, b:3}.
        Map<String, String> result = new HashMap<>();
        Map<String, uSDKDeviceAttribute> map = dev.getAttributeMap();
        for (Map.Entry<String, uSDKDeviceAttribute> entry : map.entrySet()) {
            uSDKDeviceAttribute value = entry.getValue();
            L.d("  -- onDeviceAttributeChange -- :  " + value.getName() + " : " + value.getValue());
            result.put(value.getName(), value.getValue());
        }
        for (uSDKDeviceAttribute attr : attrs) {
            L.d("uSdk Device Listener onDeviceAttributeChange:" + attr.getName() + "  :  " + attr.getValue());
            result.put(attr.getName(), attr.getValue());
        }

        return result;
    }

    public class AccountBinder extends Binder {


        public UAccountService getService() {

            return UAccountService.this;
        }

    }

    /**
     * 填充 connectToGateway 所需的设备信息
     */
    private List<uSDKDeviceInfo> fillDeviceInfoForRemoteControl(DeviceListEntity.EquipmentListBean[] result) {
        // Each account device becomes an info entry built from its code and wifi type with the
        // boolean flag set to true; a null array yields an empty list.
        List<uSDKDeviceInfo> uSDKDeviceInfos = new ArrayList<>();
        if (result != null) {
            for (DeviceListEntity.EquipmentListBean bean : result) {
                String deviceId = bean.getCode();
                String wifiSeries = bean.getWifiType();
                Log.d("TYPE-->", "" + bean.getWifiType());
                uSDKDeviceInfo dev = new uSDKDeviceInfo(deviceId, wifiSeries, true);
                uSDKDeviceInfos.add(dev);
            }
        }

        return uSDKDeviceInfos;
    }

    /**
     * 断开连接并清除令牌信息
     */
    public void clearAccountTokenAndSetAccountLogout() {
        // Clears the session and the device list on the account taken from BaseApplication, then
        // disconnects.
        UserAccount userAccount = BaseApplication.getInstance().getUserAccount();
        userAccount.setSession(null);
        userAccount.setDevicesOfAccount(null);
        turnOffRemoteServerConnection();
    }


    /**
     * 断开网关连接
     */
    private void turnOffRemoteServerConnection() {
        //断开网关
        uSDKDeviceManager manager = uSDKDeviceManager.getSingleInstance();
        // The gateway disconnect and the device disconnect are issued one after another without
        // waiting; only the device callback clears the current device, whatever its result code.
        manager.disconnectToGateway(new IuSDKCallback() {
            @Override
            public void onCallback(uSDKErrorConst uSDKErrorConst) {
                if (uSDKErrorConst != uSDKErrorConst.RET_USDK_OK) {
                    L.d("uSdk DisconnectToGateway Callback Failed:" + uSDKErrorConst);
                }
            }
        });
        //断开当前设备
        if (userAccount.getCurrentDevice() != null) {
            userAccount.getCurrentDevice().disconnect(new IuSDKCallback() {
                @Override
                public void onCallback(uSDKErrorConst uSDKErrorConst) {
                    userAccount.setCurrentDevice(null);
                }
            });
        }

    }

    /**
     * Cached alarm dialog and the activity it was built for; onDeviceAlarm replaces both together
     * when the foreground activity changes.
     */
    DevAlarmAlertDialog mDevAlarmAlertDialog = null;
    private Activity mDevAlarmActivity = null;
}
