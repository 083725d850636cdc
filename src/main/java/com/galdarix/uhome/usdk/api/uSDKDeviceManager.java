/*
 * Keeps one process-wide registry of uSDKDevice objects keyed by device ID. Three sources feed it:
 * the local search listener, the cloud user's callbacks and the smart-device listener, and each
 * attaches a local, remote or noumenon control path to the same entry. Gateway login and logout
 * run in synchronized methods, and connectionState records whether the cloud session came from the
 * public connect call or from the internal auth-token path. Configuration and bind calls start a
 * BackgroundTask whose doInBackground blocks on a SyncWaiter with a timeout, and whose
 * onPostExecute hands the result to the caller's callback. Most paths first require uSDKManager to
 * report started.
 */
package com.galdarix.uhome.usdk.api;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.galdarix.library.common.log.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.library.common.thread.SyncWaiter;
import com.galdarix.library.common.thread.UiThreadExecutor;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.library.common.util.Converter;
import com.galdarix.library.common.util.NetworkUtil;
import com.galdarix.library.json.JsonUtil;
import com.galdarix.uhome.account.api.CustomRequest;
import com.galdarix.uhome.account.api.HttpMethod;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uAccount;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.galdarix.uhome.account.model.RespModel;
import com.galdarix.uhome.account.model.uacmodel.UacDevice;
import com.galdarix.uhome.account.model.uacmodel.UacDeviceModulesInfo;
import com.galdarix.uhome.account.model.uacmodel.UacModulesInfoItem;
import com.galdarix.uhome.base.annotation.LegacyApi;
import com.galdarix.uhome.base.annotation.NewApi;
import com.galdarix.uhome.base.api.DeviceCategory;
import com.galdarix.uhome.base.api.DeviceInfo;
import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.base.api.ProgressListener;
import com.galdarix.uhome.base.api.ResultCallback;
import com.galdarix.uhome.base.service.SDKRuntime;
import com.galdarix.uhome.base.util.MacParser;
import com.galdarix.uhome.config.api.ConfigInfoCallback;
import com.galdarix.uhome.config.api.ConfigManager;
import com.galdarix.uhome.config.api.ConfigResultCallback;
import com.galdarix.uhome.config.api.DeviceConfigInfo;
import com.galdarix.uhome.control.base.api.DeviceTokenCallback;
import com.galdarix.uhome.control.base.json.DeviceTokenInfo;
import com.galdarix.uhome.control.base.manager.DeviceTokenManager;
import com.galdarix.uhome.control.cloud.api.CloudConnectionState;
import com.galdarix.uhome.control.cloud.api.CloudDevice;
import com.galdarix.uhome.control.cloud.api.CloudUser;
import com.galdarix.uhome.control.cloud.api.CloudUserListener;
import com.galdarix.uhome.control.cloud.json.notify.CloudDeviceInfo;
import com.galdarix.uhome.control.local.api.LocalDevice;
import com.galdarix.uhome.control.local.api.LocalDeviceManager;
import com.galdarix.uhome.control.noumenon.api.NoumenonDevice;
import com.galdarix.uhome.search.api.LocalDeviceListener;
import com.galdarix.uhome.search.api.ScannedDevice;
import com.galdarix.uhome.search.api.SearchManager;
import com.galdarix.uhome.search.api.SearchScanListener;
import com.galdarix.uhome.smart.core.SmartDevice;
import com.galdarix.uhome.smart.core.SmartDeviceManager;
import com.galdarix.uhome.smart.core.listener.SmartDeviceListener;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.trace.core.TraceManager;
import com.galdarix.uhome.usdk.api.interfaces.DeviceDelListener;
import com.galdarix.uhome.usdk.api.interfaces.IDeviceController;
import com.galdarix.uhome.usdk.api.interfaces.IDeviceScanListener;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKConfigCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKDeviceManagerListener;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKResultCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKSmartLinkCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKSoftApCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKSoftApDeviceConfigInfoCallback;
import com.galdarix.uhome.usdk.bind.BindCallback;
import com.galdarix.uhome.usdk.trace.DeadlineTimer;
import com.galdarix.uhome.usdk.trace.DeviceTraceFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class uSDKDeviceManager {

    /**
     * Only the setter and getter below touch this field. Device-add, bind and token notices raised
     * in this class go through DeviceManagerNotifier instead.
     */
    private IuSDKDeviceManagerListener deviceManagerListener;

    /**
     * Every device the manager knows, keyed by the ID each uSDKDevice reports. Entries come in
     * through addDeviceToMap and leave through the delete listener it installs or through
     * clearDeviceMap. Smart devices are stored under smartDevicePrefix followed by their short ID,
     * so lookups for them must build that full key.
     */
    private ConcurrentHashMap<String, uSDKDevice> deviceMap;

    /**
     * SmartDeviceManager里面取到的设备ID前缀
     */
    private String smartDevicePrefix;
    /**
     * 使用者设置的网关服务器的域名
     */
    private String userGatewayDomain;

    /**
     * Reset to zero at the start of each waitForBindResult and raised once per bind reply. It
     * feeds only the debug log and has no effect on the result.
     */
    private int bindCount = 0;
    /**
     * 使用者设置的网关服务器的端口
     */
    private int userGatewayPort;

    /**
     * Set once by initDeviceController from the constructor, so it is never null afterwards;
     * setKeepLocalOnline forwards its flag here.
     */
    private IDeviceController deviceController;

    /**
     * Set to true by the SmartLink and no-password stop methods. waitSmartLinkDevice polls it
     * every 500 ms and then ends with ERR_USDK_SMARTCONFIG_BE_CANCELED. A config result other than
     * ERR_USDK_DEVICE_CONFIG_IN_PROGRESS clears it again.
     */
    private AtomicBoolean smartConfigCanceled;
    /**
     * Mirrors the value last passed to setKeepLocalOnline so isKeepLocalOnline can answer without
     * asking the controller.
     */
    private AtomicBoolean keepLocalOnline;

    /**
     * Filter applied by getDeviceList. The setter stores the caller's list object itself, so later
     * edits to that list change the filter too.
     */
    private ArrayList<uSDKDeviceTypeConst> interestedDeviceTypes;

    /**
     * The one SoftAp run of the new API whose callback may still be pending. Each accepted
     * configDeviceBySoftAp call replaces it. The constructor stores a placeholder with no callback
     * and no info, so onSoftApDeviceAdded can forward every LAN add without a null check.
     */
    private SoftApConfigTask softApConfigTask;
    /**
     * Monitor for getOrCreateRemoteDevice, so that two cloud events for the same ID cannot both
     * create and announce a device.
     */
    private Object lock = new Object();

    /**
     * Devices the cloud session is meant to cover, keyed by device ID, or null while no gateway
     * list is active. connectGateway and updateCloudDevices replace it, bind and unbind pushes
     * edit it, and disconnect clears it. createLocalDevice reads it to decide whether a LAN device
     * gets the token.
     */
    private ConcurrentHashMap<String,uSDKDeviceInfo> remoteDeviceInfos;

    /**
     * IDs for which the cloud pushed a bind notice. waitForBindResult removes a matching ID and
     * takes its presence as proof of success even when the HTTP reply carries a retry code.
     * bindDeviceInternal first removes any stale entry for the device.
     */
    private List<String> bindMsgDeviceIds = new ArrayList<>();

    /**
     * IDs for which the cloud pushed an unbind notice. unbindDeviceInternal clears the device's
     * stale entry before the request and, if one is present when the reply comes, reports success
     * whatever the HTTP result was.
     */
    private List<String> unbindMsgDeviceIds = new ArrayList<>();

    /**
     * Takes effect only after registerSmartDeviceListener. It maps smart-device add and remove
     * events onto deviceMap entries, and it drives the SDK-owned gateway connection from
     * auth-token events.
     */
    SmartDeviceListener smartDeviceListener = new SmartDeviceListener() {

        @Override
        public void onDeviceAdd(String deviceId) {
            // The cached prefix is refreshed when none is cached yet, or when the manager now
            // reports a different non-empty prefix. An empty current prefix therefore never
            // replaces a cached one.
            String curSmartDevicePrefix = SmartDeviceManager.getInstance().getDevicePrefix();
            if (TextUtils.isEmpty(smartDevicePrefix)
                || (!TextUtils.isEmpty
                (curSmartDevicePrefix) && !smartDevicePrefix.equals
                (curSmartDevicePrefix)
            )) {
                smartDevicePrefix = curSmartDevicePrefix;
                uSDKLogger.debug("onDeviceAdd mSmartDevicePrifix : " +
                    smartDevicePrefix);
            }
            uSDKLogger.debug("USmartDeviceManager : " + "onDeviceAdd "+deviceId);
            addSmartDevice(deviceId);
        }

        @Override
        public void onDeviceRemove(String deviceId) {
            String curSmartDevicePrefix = SmartDeviceManager.getInstance().getDevicePrefix();
            if (TextUtils.isEmpty(smartDevicePrefix)
                || (!TextUtils.isEmpty
                (curSmartDevicePrefix) && !smartDevicePrefix.equals
                (curSmartDevicePrefix)
            )) {
                smartDevicePrefix = curSmartDevicePrefix;
                uSDKLogger.debug("onDeviceRemove mSmartDevicePrifix : " +
                    smartDevicePrefix);
            }
            // Smart devices are keyed by prefix plus short ID, so with prefix "P-" a removal of
            // "01" looks up "P-01". Only the noumenon control path is detached; the entry stays in
            // deviceMap and keeps any local or remote path.
            String fullId = smartDevicePrefix + deviceId;
            uSDKDevice uSDKDevice = deviceMap.get(fullId);
            if (uSDKDevice == null) {
                uSDKLogger.error("device map have no this device" + fullId);
                return;
            }
            uSDKDevice.updateControlDevice(null, uSDKDeviceNetTypeConst.NET_NOUMENON);
        }

        // The reaction depends on connectionState and typeConst. Type 0 asks to drop an SDK-owned
        // connection and type 1 asks to (re)connect with the given token. Other type values only
        // have an effect while no connection exists.
        @Override
        public void onAuthToken(int typeConst, final String token) {

            uSDKLogger.debug("onAuthToken connectToGateway type<%d>", typeConst);
            // With no connection yet, type 0 is ignored and any other type opens an SDK-owned
            // connection. That connection uses the domain and port given to initUserGateWayDomain,
            // and reconnectGateway switches the state to STATE_SDK only on success.
            if (connectionState == GatewayState.STATE_NO) {
                if (typeConst == 0) {
                    uSDKLogger.warn("invoke direct auth before authed");
                    return;
                }
                reconnectGateway(token, new IuSDKCallback() {

                    @Override
                    public void onCallback(uSDKErrorConst result) {

                        uSDKLogger.debug("onAuthToken connectToGateway result <%s>", result.getValue());
                    }
                });
            } else if (connectionState == GatewayState.STATE_USER) {
                // A session opened through the public connectToGateway is never changed by
                // auth-token events, whatever the type.
                return;
            } else if (connectionState == GatewayState.STATE_SDK) {
                if (typeConst == 1) {//token未变化时无需重连
                    if (token != null && token.equalsIgnoreCase(SDKRuntime.getInstance().getToken())) {
                        uSDKLogger.debug("onAuthToken REVOKE_AUTH_LOGOUT_LOGIN but " +
                            "token unchanged so "
                            + "return direct");
                        return;
                    }
                    // The new token is used only after the old session is gone: the reconnect
                    // starts inside the disconnect callback and only when that disconnect returned
                    // RET_USDK_OK. The token comparison above ignores case.
                    disconnectToGateway(new IuSDKCallback() {

                        @Override
                        public void onCallback(uSDKErrorConst result) {

                            if (uSDKErrorConst.RET_USDK_OK == result) {
                                reconnectGateway(token, new IuSDKCallback() {

                                    @Override
                                    public void onCallback(uSDKErrorConst result) {

                                        uSDKLogger.debug("onAuthToken connectToGateway " +
                                            "result <%s>", result.getValue());
                                    }
                                });
                            }
                        }
                    });
                } else if (typeConst == 0) {
                    // Type 0 drops the SDK-owned session without a callback; connectionState
                    // becomes STATE_NO if the disconnect succeeds.
                    disconnectToGateway(null);
                }

            }


        }

        @Override
        public void onStateChange(int state) {
        }
    };
    /**
     * Changed only in the onPostExecute of connectToGateway (to STATE_USER), reconnectGateway (to
     * STATE_SDK) and disconnectToGateway (to STATE_NO), and only on success. The synchronized
     * gateway methods read it but never set it.
     */
    private GatewayState connectionState; //标识是否在
    // connectGateway与disconnectGateway中间的过程中

    private enum GatewayState {
        /**
         * 普通的空状态或者type为0时的disconnect状态
         */
        STATE_NO,
        /**
         * 通过用户接口连接
         */
        STATE_USER,
        /**
         * 通过SDK内部接口连接
         */
        STATE_SDK,
    }

    /**
     * Holder idiom: the instance is built when getSingleInstance first touches this nested class,
     * so the constructor's listener registration happens at that moment and only once.
     */
    private static class SingletonHolder {

        private static uSDKDeviceManager INSTANCE = new uSDKDeviceManager();
    }

    public static uSDKDeviceManager getSingleInstance() {

        return SingletonHolder.INSTANCE;
    }

    /**
     * deviceMap and the flags are created before the search listener is registered, because that
     * listener's callbacks use them. The placeholder SoftApConfigTask is created last so
     * onSoftApDeviceAdded can run before any SoftAp call.
     */
    private uSDKDeviceManager() {

        deviceMap = new ConcurrentHashMap<>();
        smartConfigCanceled = new AtomicBoolean(false);
        keepLocalOnline = new AtomicBoolean(false);
        interestedDeviceTypes = new ArrayList<>();
        connectionState = GatewayState.STATE_NO;
        initDeviceController();
        registerLocalDeviceListener();
        softApConfigTask = new SoftApConfigTask(null, null, null);
    }

    private void initDeviceController() {

        // 控制方式固定为1
        int mode = 1;

        // mode is a local constant of 1, so only the first branch runs and deviceController is
        // always a uSDKDeviceControl.
        switch (mode) {
            case 1:
                deviceController = new uSDKDeviceControl();
                break;
            case 2:
                deviceController = new uSDKDeviceControlWithHttp();
                break;
            case 3:
                deviceController = new uSDKDeviceControl();
                break;
            default:
                break;
        }
    }

    private void setSmartConfigCanceled(boolean z) {
        smartConfigCanceled.set(z);
    }

    /**
     * Copies the search result's address, protocol and versions into a BaseInfo for
     * updateControlDevice. The token comes from SDKRuntime, not from the DeviceInfo, and the
     * software type is not copied. A null input gives null.
     */
    private uSDKDevice.BaseInfo buildDeviceBaseInfo(DeviceInfo deviceInfo) {
        uSDKDevice.BaseInfo resultDeviceInfo = null;
        if (deviceInfo == null) {
            uSDKLogger.error("parse a NULL DeviceInfo 2 uSDKDeviceBaseInfo!!");
            return resultDeviceInfo;
        }
        resultDeviceInfo = new uSDKDevice.BaseInfo();
        resultDeviceInfo.uplusId = (deviceInfo.getUplusId());
        resultDeviceInfo.ip = (deviceInfo.getIp());
        resultDeviceInfo.port = (deviceInfo.getPort());
        resultDeviceInfo.middlewareVersion = (deviceInfo.getMiddlewareVersion());
        resultDeviceInfo.token = (SDKRuntime.getInstance().getToken());
        resultDeviceInfo.protocolType = (deviceInfo.getProtocolType());
        resultDeviceInfo.hardwareVersion = (deviceInfo.getHardwareVersion());
        resultDeviceInfo.softwareVersion = (deviceInfo.getSoftwareVersion());
        return resultDeviceInfo;
    }

    /**
     * Returns null while no cloud session exists. Under lock it reuses or creates the CloudDevice
     * for the ID. An already mapped uSDKDevice is then returned unchanged; otherwise a new remote
     * uSDKDevice wraps the CloudDevice, is registered, gets the current token and is announced.
     */
    private uSDKDevice getOrCreateRemoteDevice(uSDKDeviceInfo deviceInfo) {

        if (cloudUser == null) {
            return null;
        }
        synchronized (lock) {
            CloudDevice cloudDevice = cloudUser.getDevice(deviceInfo
                .getDeviceId());
            if (cloudDevice == null) {
                cloudDevice = cloudUser.createDevice
                    (deviceInfo.getDeviceId(), deviceInfo.getUplusId());
                // The software type is set on a new CloudDevice only when the info carries a
                // non-empty one.
                if (!TextUtils.isEmpty(deviceInfo.getSoftwareType())) {
                    cloudDevice.setSoftwareType(deviceInfo.getSoftwareType
                        ());
                }
            }

            uSDKDevice uSDKDevice = deviceMap.get
                (deviceInfo.getDeviceId());
            if (uSDKDevice == null) {
                uSDKDevice = new uSDKDevice
                    (cloudDevice);
                uSDKDevice.setNetTypeConst(uSDKDeviceNetTypeConst.NET_REMOTE);
                // A fresh device may come without a software type; the one from the info is
                // written in its place.
                if (TextUtils.isEmpty(uSDKDevice
                    .getSoftwareType())) {
                    uSDKDevice
                        .refreshBaseInfo("SoftwareType",
                            deviceInfo
                                .getSoftwareType());
                }
                addDeviceToMap(uSDKDevice);
                uSDKLogger.debug("device map put remote device id = " +
                    deviceInfo.getDeviceId());
                uSDKDevice.setToken(SDKRuntime.getInstance()
                    .getToken());
                notifyDeviceAdded(uSDKDevice);
            }
            return uSDKDevice;
        }
    }

    /**
     * Wraps a LAN search result in a LocalDevice and a local-path uSDKDevice. It does not store or
     * announce it; the search listener does that.
     */
    private uSDKDevice createLocalDevice(DeviceInfo deviceInfo) {

        if (deviceInfo == null) {
            uSDKLogger.error("parse a NULL DeviceInfo 2 SDKDevice!!");
            return null;
        }
        String token = SDKRuntime.getInstance().getToken();
        // The token is withheld only when a gateway list exists, a token exists and the device is
        // missing from that list. For example, with a list holding only "A", a LAN device "B" gets
        // a null token, while with no list at all every LAN device gets the current token.
        if ((remoteDeviceInfos != null) && (token != null) && (!remoteDeviceInfos.containsKey(deviceInfo
            .getDeviceId()))) {
            token = null;
        }
        LocalDevice device = new LocalDevice(SDKRuntime.getInstance()
            .getContext(), deviceInfo.getDeviceId(), deviceInfo.getUplusId(),
            deviceInfo.getIp(), deviceInfo.getPort(), token, deviceInfo.getProtocolType());

        device.setMiddlewareVersion(deviceInfo.getMiddlewareVersion());
        device.setHardwareVersion(deviceInfo.getHardwareVersion());
        device.setSoftwareVersion(deviceInfo
            .getSoftwareVersion());
        uSDKDevice uSDKDevice = new uSDKDevice
            (device);
        uSDKDevice.refreshBaseInfo("SoftwareType", deviceInfo
            .getSoftwareType());
        uSDKDevice.setNetTypeConst(uSDKDeviceNetTypeConst.NET_LOCAL);
        return uSDKDevice;
    }

    /**
     * deviceId here is the full prefixed ID, and it becomes the key under which addSmartDevice
     * stores the device; the uplusId comes from the SmartDevice.
     */
    private uSDKDevice createNoumenonDevice(SmartDevice smartDevice,String deviceId) {

        if (smartDevice == null) {
            uSDKLogger.error("parse a NULL SmartDevice 2 SDKDevice!!");
            return null;
        }
        NoumenonDevice device = new NoumenonDevice(SDKRuntime.getInstance()
            .getContext(), deviceId, smartDevice.getUplusId());
        uSDKDevice uSDKDevice = new uSDKDevice
            (device);
        uSDKDevice.setNetTypeConst(uSDKDeviceNetTypeConst.NET_NOUMENON);
        return uSDKDevice;
    }

    public ArrayList<uSDKDeviceTypeConst> getInterestedDeviceTypes() {

        return interestedDeviceTypes;
    }

    /**
     * The list is kept by reference; getDeviceList filters against whatever it holds at call time.
     */
    public void setInterestedDeviceTypes(ArrayList<uSDKDeviceTypeConst> interestedDeviceTypes) {
        this.interestedDeviceTypes = interestedDeviceTypes;
    }

    /**
     * Blocking legacy login. Each uSDKDevice is itself a uSDKDeviceInfo, so the converter returns
     * the items as they are, and connectGateway then runs on the calling thread, which it refuses
     * when that is the main thread.
     */
    @Deprecated
    @LegacyApi
    public uSDKErrorConst remoteUserLogin(
        String token, String gatewayDomain, int gatewayPort,
        List<uSDKDevice> remoteDevices) {
        ArrayList<uSDKDeviceInfo> devices = null;
        if (remoteDevices == null) {
            uSDKLogger.warn("remoteDevices is null,  domain is " + gatewayDomain);
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        } else {
          try {
              devices = CollectionUtil.convert(remoteDevices,new Converter<uSDKDevice, uSDKDeviceInfo>() {

                  @Override
                  public uSDKDeviceInfo convert(uSDKDevice deviceInfo) {

                      return deviceInfo;
                  }
              });
          }catch (Exception e){
              // Any exception raised while converting the list is reported as
              // ERR_USDK_INVALID_PARAM.
              e.printStackTrace();
              uSDKLogger.error("uSDKDevice in list should not be null");
              return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
          }
        }
        return connectGateway(token, gatewayDomain, gatewayPort, devices);
    }

    /**
     * Runs while holding this instance's monitor. The checks come in this order: arguments, each
     * device info, SDK started, not the main thread. Then an SDK-owned session is replaced,
     * duplicate IDs and a token clash are refused, and finally the cloud session is opened and
     * each listed device is updated or created.
     */
    private synchronized uSDKErrorConst connectGateway(String token, String gatewayDomain,
                                                       int gatewayPort,
                                                       List<uSDKDeviceInfo> deviceInfos) {

        // A port below 1 is refused. An empty list passes every check and leaves remoteDeviceInfos
        // empty but non-null.
        if (TextUtils.isEmpty(gatewayDomain) || TextUtils.isEmpty(token)
            || deviceInfos == null
            || gatewayPort < 1) {
            uSDKLogger.error("token, domain, port or remoteDevices is null or " +
                "empty");
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
        uSDKLogger.debug("device is %d:<%s>", deviceInfos.size(),deviceInfos);
        uSDKErrorConst result = validateDeviceInfos(deviceInfos);
        if(result != uSDKErrorConst.RET_USDK_OK){
            return result;
        }
        if (!uSDKManager.getSingleInstance().isStarted()) {
            uSDKLogger.error("sdk is not start,please start first!");
            return uSDKErrorConst.ERR_USDK_UNSTARTED;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.error("checkConditions error, this thread is UI " +
                "Thread!");
            return uSDKErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }
        // The disconnect runs on this thread, which already holds the lock. Any result other than
        // RET_USDK_OK, a timeout included, aborts with ERR_INTERNAL.
        if (connectionState == GatewayState.STATE_SDK) {
            //先断开sdk接口建立的连接
            uSDKLogger.info("user token cover the auth token");
            final uSDKErrorConst err = tryDisconnectToGateway();
            if (uSDKErrorConst.RET_USDK_OK != err) {
                uSDKLogger.error("user token cover the auth token fail!! " +
                    "error code : " + err);
                return uSDKErrorConst.ERR_INTERNAL;
            }
        }

        // Duplicate IDs collapse in the map: two infos both with ID "A" give size 1 against list
        // size 2, so the call fails with ERR_USDK_REMOTE_DEVICE_DUPLICATE. Null entries were
        // already refused by validateDeviceInfos.
        Map<String, uSDKDeviceInfo> infosMap = new HashMap<>();
        for (uSDKDeviceInfo it : deviceInfos) {
            if (it == null) {
                continue;
            }
            infosMap.put(it.getDeviceId(), it);
        }
        if (infosMap.size() != deviceInfos.size()) {
            return uSDKErrorConst
                .ERR_USDK_REMOTE_DEVICE_DUPLICATE;
        }

        // While a user-owned session is open, a different token is refused. The same token goes on
        // and reuses the existing CloudUser, because loginCloud creates one only when none exists.
        String lastToken = SDKRuntime.getInstance().getToken();
        if (connectionState == GatewayState.STATE_USER &&
            lastToken != null && !lastToken.equals(token)) {
            uSDKLogger.error("tryConnectToGateway error,last mToken differs from token");
            return uSDKErrorConst.ERR_USDK_GATEWAY_IS_CONNECTED;
        }

        try {
            loginCloud(token,gatewayDomain,gatewayPort);
            // The copy serves only as a lookup table: removing from it leaves the real deviceMap
            // untouched, and mapped devices that are not listed keep whatever control paths they
            // already have.
            Map<String, uSDKDevice> deviceMap = new HashMap<>
                (this.deviceMap);
            for (uSDKDeviceInfo it : deviceInfos) {
                uSDKDevice uSDKDevice = deviceMap
                    .remove(it.getDeviceId());
                if (uSDKDevice != null) {
                    // An existing device gets its remote path refreshed with the listed uplusId
                    // and software type, and receives the caller's token.
                    uSDKDevice.BaseInfo deviceBaseInfo = new uSDKDevice
                        .BaseInfo();
                    deviceBaseInfo.uplusId = it.getUplusId();
                    deviceBaseInfo.softwareType = it.getSoftwareType();
                    if (TextUtils.isEmpty(uSDKDevice.getSoftwareType())) {
                        uSDKDevice.refreshBaseInfo("SoftwareType", it.getSoftwareType());
                    }
                    uSDKDevice.updateControlDevice(deviceBaseInfo,uSDKDeviceNetTypeConst.NET_REMOTE);
                    uSDKDevice.setToken(token);
                } else {
                    uSDKDevice = getOrCreateRemoteDevice(it);
                }
            }
            // The DNS report runs on its own thread and cannot change the return value.
            if (TraceManager.getInstance().isDnsEnabled()) {
                reportDnsTrace();
            }
            // remoteDeviceInfos is replaced only after every listed device is handled. On an
            // exception it is cleared instead and the call reports ERR_USDK_INVALID_PARAM, while a
            // CloudUser already created by loginCloud stays in place.
            updateRemoteDeviceMap(deviceInfos);
            return uSDKErrorConst.RET_USDK_OK;
        } catch (Exception e) {
            uSDKLogger.error("tryConnectGateway exception <%s>", e.toString());
            updateRemoteDeviceMap(null);
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
    }

    /**
     * SDK-side login used by reconnectGateway. It performs the same argument, started and thread
     * checks as connectGateway but takes no device list, so it only opens the cloud session and
     * leaves deviceMap and remoteDeviceInfos alone.
     */
    private synchronized uSDKErrorConst tryConnectToGateway(String token, String gatewayDomain,
                                                            int gatewayPort) {

        if (TextUtils.isEmpty(gatewayDomain) || TextUtils.isEmpty(token)
            || gatewayPort < 1) {
            uSDKLogger.error("token, domain, port or remoteDevices is null or " +
                "empty");
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
        if (!uSDKManager.getSingleInstance().isStarted()) {
            uSDKLogger.error("sdk is not start,please start first!");
            return uSDKErrorConst.ERR_USDK_UNSTARTED;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.error("checkConditions error, this thread is UI " +
                "Thread!");
            return uSDKErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }

        try {
            loginCloud(token, gatewayDomain, gatewayPort);
        } catch (Exception e) {
            uSDKLogger.error("tryConnectGateway exception <%s>", e.toString());
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
        if (TraceManager.getInstance().isDnsEnabled()) {
            reportDnsTrace();
        }
        return uSDKErrorConst.RET_USDK_OK;
    }

    /**
     * Resolves every host name in the hostname string-array resource on a new thread. The map it
     * builds also holds the app ID, a fixed business ID, the current time in milliseconds and the
     * token or an empty string, and it goes to TraceManager. Any exception is printed and dropped.
     */
    private void reportDnsTrace() {

        new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    uSDKLogger.debug("start parseDNS-->");
                    String[] hostname = SDKRuntime.getInstance().getContext()
                            .getResources().getStringArray(R.array
                                .hostname);
                    HashMap<String, String> loginDns = new HashMap<>();
                    for (String aHostname : hostname) {
                        loginDns.put(aHostname, NetworkUtil.resolveHost
                            (aHostname));
                    }
                    loginDns.put("aId", SDKRuntime
                        .getInstance().getAppId());
                    loginDns.put("bId", "dns");
                    loginDns.put("ts", String.valueOf(System.currentTimeMillis()));
                    String tk = SDKRuntime.getInstance().getToken();
                    loginDns.put("tk",TextUtils.isEmpty(tk) ? "" : tk);
                    TraceManager.getInstance().addDnsNode(loginDns);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Collects every problem into one log line before failing, so the log shows all bad entries at
     * once. A null entry stops the scan at once. A device ID must be 1 to 32 characters long.
     */
    private uSDKErrorConst validateDeviceInfos(List<uSDKDeviceInfo> deviceInfos) {
        StringBuilder sb = new StringBuilder();
        for(uSDKDeviceInfo deviceInfo : deviceInfos){
            if(deviceInfo == null){
                sb.append(" uSDKDeviceInfo is null");
                break;
            }
            if(TextUtils.isEmpty(deviceInfo.getDeviceId()) || deviceInfo.getDeviceId().length() >32){
                sb.append(" deviceId error:").append(deviceInfo.getDeviceId());
            }
            //1. 如果是0，总长32位
            //2. 如果是1或者2，总长64位
            if(TextUtils.isEmpty(deviceInfo.getUplusId()) || !deviceInfo.getUplusId().matches("^([0]\\S{31})|([1-2]\\S{63})$")){
                // Reached when the uplusId is empty or fails the pattern. String.matches needs the
                // whole string to match, so an ID starting with 0 needs exactly 31 more
                // non-whitespace characters and one starting with 1 or 2 exactly 63 more. A
                // 32-character ID starting with 3 fails.
                sb.append(" uplusId error:").append(" deviceId =").append(deviceInfo.getDeviceId()).append("; uplusId =").append(deviceInfo.getUplusId());
            }

        }
        // Any problem at all fails the whole list with ERR_USDK_INVALID_PARAM; valid entries are
        // not applied on their own.
        if(!TextUtils.isEmpty(sb.toString())){
            uSDKLogger.error("ConnectGateway error:<%s>",sb.toString());
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
        return uSDKErrorConst.RET_USDK_OK;
    }
    /**
     * Replaces the gateway list rather than merging into it. A null list clears it, after which
     * createLocalDevice no longer withholds tokens.
     */
    private void updateRemoteDeviceMap(List<uSDKDeviceInfo> deviceInfoList) {
        if (deviceInfoList == null) {
            remoteDeviceInfos = null;
        } else {
            remoteDeviceInfos = new ConcurrentHashMap<>();
            for (uSDKDeviceInfo deviceInfo : deviceInfoList) {
                remoteDeviceInfos.put(deviceInfo.getDeviceId(), deviceInfo);
                uSDKLogger.debug("add <%s> to RemoteDeviceMap", deviceInfo);
            }
        }
    }

    /**
     * Does nothing while no gateway list exists, so pushes that arrive before a connect leave no
     * trace here. Removing an ID that is not listed only logs a null entry.
     */
    private void removeFromRemoteDeviceMap(List<String> deviceIdList) {
        if (deviceIdList == null || remoteDeviceInfos == null) {
            return;
        }
        for (String deviceId : deviceIdList) {
            uSDKDeviceInfo deviceInfo = remoteDeviceInfos.remove(deviceId);
            uSDKLogger.debug("remove <%s> form RemoteDeviceMap with %s", deviceInfo, deviceId);
        }
    }

    /**
     * Like the removal above, this is a no-op while no gateway list exists; an existing entry with
     * the same ID is overwritten.
     */
    private void addToRemoteDeviceMap(List<uSDKDeviceInfo> deviceInfoList) {
        if (deviceInfoList == null || remoteDeviceInfos == null) {
            return;
        }
        for (uSDKDeviceInfo deviceInfo : deviceInfoList) {
            remoteDeviceInfos.put(deviceInfo.getDeviceId(), deviceInfo);
            uSDKLogger.debug("add <%s> to RemoteDeviceMap with %s",
                deviceInfo, deviceInfo.getDeviceId());
        }
    }

    /**
     * Blocking legacy logout that calls tryDisconnectToGateway directly. Unlike
     * disconnectToGateway, it leaves connectionState unchanged even on success.
     */
    @Deprecated
    @LegacyApi
    public uSDKErrorConst remoteUserLogout() {

        return tryDisconnectToGateway();
    }

    /**
     * 连接到网关。
     *
     * @param token          连接的用户token。
     * @param gatewayDomain  用户需要连接的网关域名。
     * @param gatewayPort    用户需要连接的网关端口。
     * @param deviceInfos      用户需要连接的设备的列表uSDKDeviceInfo。
     * @param uSDKCallback uSDKCallback回调。
     */
    public void connectToGateway(
            final String token,
            final String gatewayDomain,
            final int gatewayPort,
            final List<uSDKDeviceInfo> deviceInfos,
            final IuSDKCallback uSDKCallback) {
        uSDKLogger.debug("start connectToGateway. domain is " + gatewayDomain +
                ",  port is " + gatewayPort);
        // The blocking work runs in doInBackground. connectionState becomes STATE_USER only on
        // RET_USDK_OK, after which auth-token events leave the session alone.
        BackgroundTask<Void, Void, uSDKErrorConst> task =
                new BackgroundTask<Void, Void, uSDKErrorConst>() {

                    @Override
                    protected uSDKErrorConst doInBackground(Void... voids) {

                        return connectGateway(token, gatewayDomain,
                            gatewayPort, deviceInfos);
                    }

                    @Override
                    protected void onPostExecute(uSDKErrorConst uSDKErrorConst) {
                        if (uSDKErrorConst.RET_USDK_OK == uSDKErrorConst) {
                            connectionState = GatewayState.STATE_USER;
                        }
                        if(uSDKCallback != null){
                            uSDKCallback.onCallback(uSDKErrorConst);
                        }else{
                            uSDKLogger.warn("connectToGateway callback is null,so give up this callback.");
                        }
                    }
                };
        task.execute();
    }

    /**
     * 断开到网关的连接。
     *
     * @param uSDKCallback uSDKCallback回调。
     */
    public void disconnectToGateway(final IuSDKCallback uSDKCallback) {
        uSDKLogger.debug("start disconnectToGateway.");
        // connectionState returns to STATE_NO only on success; a failure or timeout keeps the
        // previous state.
        BackgroundTask<Void, Void, uSDKErrorConst> task =
                new BackgroundTask<Void, Void, uSDKErrorConst>() {

                    @Override
                    protected uSDKErrorConst doInBackground(Void... voids) {

                        return tryDisconnectToGateway();
                    }

                    @Override
                    protected void onPostExecute(uSDKErrorConst result) {

                        if (uSDKErrorConst.RET_USDK_OK == result) {
                            connectionState = GatewayState.STATE_NO;
                        }
                        if(uSDKCallback != null){
                            uSDKCallback.onCallback(result);
                        }else{
                            uSDKLogger.warn("disconnectToGateway is null,so give up this callback.");
                        }
                    }
                };
        task.execute();
    }

    /**
     * Two blocking steps of up to 5200 ms each: stop the cloud user, then delete it. With no cloud
     * session it returns RET_USDK_OK at once and changes nothing.
     */
    private synchronized uSDKErrorConst tryDisconnectToGateway() {
        if (!uSDKManager.getSingleInstance().isStarted()) {
            uSDKLogger.error("sdk is not start,please start first!");
            return uSDKErrorConst.ERR_USDK_UNSTARTED;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.error("tryDisconnectToGateway error, this thread is UI " +
                "Thread!");
            return uSDKErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }
        if (cloudUser == null) {
            uSDKLogger.info("try stop user but CloudUser is null so return");
            return uSDKErrorConst.RET_USDK_OK;
        }

        // The stop result is only logged; the method goes on to the delete step whatever stop
        // reported, including a timeout.
        final SyncWaiter waiterCloudStop = new SyncWaiter();
        waiterCloudStop.waitFor(new Runnable() {//停止cloud

            @Override
            public void run() {

                cloudUser.stop(new ResultCallback() {

                    @Override
                    public void onResult(ErrorConst result) {
                        if (result != ErrorConst.RET_USDK_OK ||
                            cloudUser == null) {
                            uSDKLogger.error("cloudUser stop fail!! error = " +
                                result);
                        }
                        waiterCloudStop.notifyResult(uSDKErrorConst.getErrorConst(result));
                    }
                });
            }
        }, uSDKErrorConst.ERR_USDK_TIMEOUT, 5200);
        // If cloudUser was cleared while stopping, the cleanup that the delete callback would do
        // runs here instead: every device loses its remote path and its user, and the token and
        // the gateway list are cleared.
        if (cloudUser == null) {
            uSDKLogger.info("try delete user but CloudUser is null so return");

            for (uSDKDevice uSDKDevice : new ArrayList<>(deviceMap.values())) {
                uSDKDevice.updateControlDevice(null,uSDKDeviceNetTypeConst.NET_REMOTE);
                uSDKDevice.lostUser();
            }
            SDKRuntime.getInstance().setToken(null);
            updateRemoteDeviceMap(null);
            return uSDKErrorConst.RET_USDK_OK;
        }
        // The cleanup and cloudUser = null happen inside the delete callback. If no result comes
        // within 5200 ms, the method returns ERR_USDK_TIMEOUT, and the state is cleared only when
        // that callback finally runs.
        final SyncWaiter waiterCloudDelete = new SyncWaiter();
        return (uSDKErrorConst) waiterCloudDelete.waitFor(new Runnable() {// 删除cloud

            @Override
            public void run() {

                cloudUser.delete(new ResultCallback() {

                    @Override
                    public void onResult(ErrorConst result) {
                        // A snapshot of the values is iterated, so updateControlDevice or lostUser
                        // may change deviceMap without disturbing the loop.
                        for (uSDKDevice uSDKDevice : new ArrayList<>(deviceMap.values())) {
                            uSDKDevice.updateControlDevice(null,uSDKDeviceNetTypeConst.NET_REMOTE);
                            uSDKDevice.lostUser();
                        }
                        SDKRuntime.getInstance().setToken(null);
                        cloudUser = null;
                        updateRemoteDeviceMap(null);
                        waiterCloudDelete.notifyResult(uSDKErrorConst.getErrorConst(result));
                    }
                });
            }
        }, uSDKErrorConst.ERR_USDK_TIMEOUT, 5200);

    }

    /**
     * 注册设备状态监听器。
     *
     * @param listener IuSDKDeviceManagerListener。
     */
    public void setDeviceManagerListener(IuSDKDeviceManagerListener listener) {
        uSDKLogger.debug("setDeviceManagerListener <%s>", listener);
        deviceManagerListener = listener;
    }

    /**
     * Installs the search manager's device listener from the constructor. Events are matched to
     * deviceMap entries by their full device ID, with no suffix matching.
     */
    private void registerLocalDeviceListener() {

        SearchManager.getInstance().setDeviceListener(new LocalDeviceListener() {

            @Override
            public void onDeviceAdd(DeviceInfo deviceInfo) {

                // A new LAN device is created, stored and announced. A known one, such as a remote
                // device now also seen on the LAN, only gets its local path attached.
                uSDKDevice uSDKDevice = deviceMap.get(deviceInfo.getDeviceId
                    ());
                if (uSDKDevice == null) {
                    uSDKDevice = createLocalDevice(deviceInfo);
                    if (uSDKDevice == null) {
                        return;
                    }
                    addDeviceToMap(uSDKDevice);
                    notifyDeviceAdded(uSDKDevice);
                } else {
                    uSDKDevice.updateControlDevice(buildDeviceBaseInfo(deviceInfo),uSDKDeviceNetTypeConst.NET_LOCAL);
                }
                // Every add, new or known, is offered to the current SoftAp task, which finishes
                // when the device ID ends with the MAC it waits for. The protocol type is written
                // afterwards in both cases.
                onSoftApDeviceAdded(uSDKDevice);
                uSDKDevice.setProtocolType(deviceInfo
                    .getProtocolType());
            }

            @Override
            public void onDeviceDel(DeviceInfo deviceInfo, int reasonConst) {

                uSDKDevice uSDKDevice = deviceMap.get(deviceInfo.getDeviceId
                    ());
                if (uSDKDevice == null) {
                    uSDKLogger
                        .error("onDeviceDel device map have no this " +
                            "device" + deviceInfo
                            .toString());
                    return;
                }
                // The offline reason is stored first, then the local path is removed. The entry
                // stays in deviceMap and keeps any remote path.
                uSDKDevice.setOffLineReason(reasonConst);
                uSDKDevice.updateControlDevice(null,uSDKDeviceNetTypeConst.NET_LOCAL);
                uSDKLogger.debug("deviceId:%s offLine reason:%d",
                    uSDKDevice.getDeviceId(), reasonConst);
            }

            @Override
            public void onDeviceUpdate(DeviceInfo deviceInfo) {

                // Updates for unknown IDs are only logged; a device must first have been added to
                // receive updates.
                uSDKDevice uSDKDevice = deviceMap.get(deviceInfo.getDeviceId
                    ());
                if (uSDKDevice == null) {
                    uSDKLogger
                        .error("onDeviceUpdate device map have no this " +
                            "device" + deviceInfo
                            .toString());
                    return;
                }
                uSDKDevice.updateControlDevice
                    (buildDeviceBaseInfo(deviceInfo),uSDKDeviceNetTypeConst.NET_LOCAL);
                uSDKDevice.setProtocolType(deviceInfo
                    .getProtocolType());
            }
        });
    }

    /**
     * 设置用户网关域名与网关端口号
     *
     * @param gatewayDomain 用户网关域名
     * @param gatewayPort   用户网关端口号
     */
    @NewApi
    public void initUserGateWayDomain(String gatewayDomain, int gatewayPort) {

        // Only reconnectGateway reads these values. Until this is called they are null and 0,
        // which tryConnectToGateway refuses with ERR_USDK_INVALID_PARAM.
        userGatewayDomain = gatewayDomain;
        userGatewayPort = gatewayPort;
    }

    private void reconnectGateway(final String token, final IuSDKCallback uSDKCallback) {

        BackgroundTask<Void, Void, uSDKErrorConst> actuator = new BackgroundTask<Void, Void,
            uSDKErrorConst>() {//新线程

            @Override
            protected uSDKErrorConst doInBackground(Void... params) {

                // Runs in the background because tryConnectToGateway refuses the main thread.
                return tryConnectToGateway(token, userGatewayDomain, userGatewayPort);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {

                uSDKLogger.debug("connectToGateway result<%s>", result);
                if (result == uSDKErrorConst.RET_USDK_OK) {
                    connectionState = GatewayState.STATE_SDK;
                }
                if (uSDKCallback != null) {
                    uSDKCallback.onCallback(result);
                }
            }
        };

        actuator.execute();
    }

    /**
     * Creates the cloud session only when none exists, writing the token to SDKRuntime first.
     * While a session is open, the new token, domain and port are ignored.
     */
    private void loginCloud(String token, String domain, int port) {

        if (cloudUser == null) {
            SDKRuntime.getInstance().setToken(token);
            cloudUser = CloudUser.create(SDKRuntime.getInstance().getContext(), token, domain, port);
            registerCloudListener();
        }
    }

    /**
     * Applies a device list pushed by the cloud the same way connectGateway applies the caller's
     * list, but uses the current SDK token. A null or empty list, or one with repeated IDs, is
     * dropped with no change.
     */
    private void updateCloudDevices(List<CloudDeviceInfo> deviceList) {
        if (CollectionUtil.isEmpty(deviceList)) {
            return;
        }

        List<uSDKDeviceInfo> infoList = new ArrayList<>();
        for (CloudDeviceInfo deviceInfo : deviceList) {
            // Only an online marker equal to "1" counts as online; the software type is not part
            // of the pushed data.
            infoList.add(new uSDKDeviceInfo(deviceInfo.getId(), deviceInfo.getUpid(),
                deviceInfo.getOl().equals("1")));
        }
        Map<String, uSDKDeviceInfo> infosMap = new HashMap<>();
        for (uSDKDeviceInfo it : infoList) {
            if (it == null) {
                continue;
            }
            infosMap.put(it.getDeviceId(), it);
        }
        // Repeated IDs end the update silently, leaving deviceMap and the gateway list as they
        // were.
        if (infosMap.size() != infoList.size()) {
            return;
        }
        Map<String, uSDKDevice> deviceMap =
                new HashMap<>(this.deviceMap);
        for (uSDKDeviceInfo it : infoList) {
            uSDKDevice uSDKDevice = deviceMap.
                remove(it.getDeviceId());
            if (uSDKDevice != null) {
                uSDKDevice.BaseInfo deviceBaseInfo = new uSDKDevice
                    .BaseInfo();
                deviceBaseInfo.uplusId = it.getUplusId();
                deviceBaseInfo.softwareType = it.getSoftwareType();
                if (TextUtils.isEmpty(uSDKDevice.getSoftwareType())) {
                    uSDKDevice.refreshBaseInfo("SoftwareType", it.getSoftwareType());
                }
                uSDKDevice.updateControlDevice(deviceBaseInfo,uSDKDeviceNetTypeConst.NET_REMOTE);
                uSDKDevice.setToken(SDKRuntime.getInstance().getToken());
            } else {
                uSDKDevice = getOrCreateRemoteDevice(it);
            }
        }
        // The gateway list is replaced by the pushed list, so devices missing from the push drop
        // out of it.
        updateRemoteDeviceMap(infoList);
    }

    /**
     * Blocks up to 5200 ms on a signed POST to the device query endpoint. The holder starts as
     * ERR_USDK_DEVICE_NOT_FOUND with no data, and it keeps that state when the request fails or
     * does not answer in time.
     */
    private ResultHolder<List<uSDKDeviceInfo>>
    queryAuthDeviceList(
            final String token) {
        final ResultHolder<List<uSDKDeviceInfo>> result = new ResultHolder<>();
        result.setError(uSDKErrorConst.ERR_USDK_DEVICE_NOT_FOUND);

        final SyncWaiter waitQueryAuthDeviceList = new SyncWaiter();
        waitQueryAuthDeviceList.waitFor(new Runnable() {

            @Override
            public void run() {

                CustomRequest request = new CustomRequest();
                // The base URL comes from a system property with a built-in default, and both
                // filters are sent as empty strings.
                request.setUrl(System.getProperty("tatahome.openApiUrl", "https://openapi.example:6503") + "/openapi/v2/device/queryList");
                Map<String, Object> params = new HashMap<>();
                params.put("mainType", "");
                params.put("typeId", "");
                request.setParams(params);
                request.setToken(token);
                request.setMethod(HttpMethod.POST);
                request.setSignRequired(true);
                request.setClientInfoRequired(true);
                request.setTimeout(15);
                uAccount.getSingleInstance().sendCustomRequest(SDKRuntime.getInstance().getContext(),
                        request, new IAccountListener() {

                            @Override
                            public void onResponseSuccess(Object data) {
                                parseDeviceList((String) data);
                            }

                            @Override
                            public void onResponseFailed(RespCommonModel data) {
                                uSDKLogger.debug("getAuthDeviceList onResponseFailed <%s>",
                                    data.toString());
                                result.setError(uSDKErrorConst.ERR_USDK_DEVICE_NOT_FOUND);
                                result.setData(null);
                                waitQueryAuthDeviceList.notifyResult(result);
                            }

                            @Override
                            public void onHttpError(RespCommonModel data) {
                                uSDKLogger.debug("getAuthDeviceList onHttpError <%s>", data.toString());
                                result.setError(uSDKErrorConst.ERR_USDK_DEVICE_NOT_FOUND);
                                result.setData(null);
                                waitQueryAuthDeviceList.notifyResult(result);
                            }

                            public void parseDeviceList(String json) {
                                uSDKLogger.debug("getAuthDeviceList sucess data<%s>",
                                    json);
                                List<uSDKDeviceInfo> list = new ArrayList<>();
                                // For each device, the software type is read from module items
                                // keyed "softwareType". The break leaves only the inner loop, so
                                // when several modules carry one, the last module's value wins; a
                                // device without one gets an empty string. The type ID serves as
                                // the uplusId, and every entry starts offline.
                                for (UacDevice device : JsonUtil
                                        .parseObject(json, RespModel.class)
                                    .getDevices()) {
                                    String softwareType = "";
                                    for (UacDeviceModulesInfo modulesInfo : device
                                        .getDeviceModules()) {
                                        for (UacModulesInfoItem
                                            modulesInfoItem :
                                            modulesInfo
                                                .getModuleInfos()) {
                                            if ("softwareType".equals
                                                (modulesInfoItem.getKey())) {
                                                softwareType =
                                                    modulesInfoItem.getValue();
                                                break;
                                            }
                                        }
                                    }
                                    list.add(new uSDKDeviceInfo(device.getId(),
                                        device.getTypeInfo
                                        ().getTypeId(), softwareType, false));
                                }
                                result.setError(uSDKErrorConst
                                    .getErrorConst(ErrorConst
                                        .RET_USDK_OK));
                                result.setData(list);
                                waitQueryAuthDeviceList.notifyResult(result);
                            }
                        });
            }
        }, result, 5200);
        return result;
    }

    /**
     * Until this is called, smart-device events do not reach the manager and no auth-token
     * handling takes place.
     */
    protected void registerSmartDeviceListener() {

        SmartDeviceManager.getInstance().registerListener(smartDeviceListener);
    }

    /**
     * Uses smartDevicePrefix as onDeviceAdd refreshed it just before. A known device only gets its
     * noumenon path updated with the current uplusId.
     */
    private void addSmartDevice(String deviceId) {

        SmartDevice device = SmartDeviceManager.getInstance().getDevice(deviceId);
        if (device == null) {
            uSDKLogger.error("get smart device<%s> from SmartDeviceManager fail!!"
                , deviceId);
            return;
        }
        String fullId = smartDevicePrefix + deviceId;
        uSDKDevice uSDKDevice = deviceMap.get(fullId);
        if (uSDKDevice == null) {
            uSDKDevice = createNoumenonDevice(device,fullId);
            if (uSDKDevice == null) {
                return;
            }
            addDeviceToMap(uSDKDevice);
            notifyDeviceAdded(uSDKDevice);

        } else {
            uSDKDevice.BaseInfo deviceBaseInfo = new uSDKDevice
                .BaseInfo();
            deviceBaseInfo.uplusId = device.getUplusId();
            uSDKDevice.updateControlDevice(deviceBaseInfo,uSDKDeviceNetTypeConst.NET_NOUMENON);
            uSDKLogger.info("add a already exist device!");
        }
    }

    /**
     * Called right after a CloudUser is created. Each callback keeps deviceMap and
     * remoteDeviceInfos in step with the cloud and then forwards the event through
     * DeviceManagerNotifier.
     */
    private void registerCloudListener() {

        if (cloudUser == null) {
            return;
        }

        cloudUser.setListener(new CloudUserListener() {

            @Override
            public void onDeviceBind(String token, String deviceID, String uplusID) {

                // The device joins the gateway list first. It is then fetched by ID, suffix
                // matches included, or created as a remote device, and the push token becomes its
                // token.
                addToRemoteDeviceMap(Arrays.asList(
                    new uSDKDeviceInfo(deviceID, uplusID,
                        true)));
                uSDKDevice uSDKDevice = getDevice(deviceID);
                if (uSDKDevice == null) {
                    uSDKDevice = getOrCreateRemoteDevice(
                        new uSDKDeviceInfo(deviceID, uplusID,
                            true));
                } else {
                    uSDKDevice.BaseInfo deviceBaseInfo = new uSDKDevice
                        .BaseInfo();
                    deviceBaseInfo.uplusId = uplusID;
                    uSDKDevice.updateControlDevice(deviceBaseInfo,uSDKDeviceNetTypeConst.NET_REMOTE);
                }
                if (uSDKDevice != null) {
                    uSDKDevice.setToken(token);
                }
                // The ID is recorded so that a bind loop still retrying for this device can take
                // this push as success.
                if (bindMsgDeviceIds == null) {
                    bindMsgDeviceIds = new ArrayList<>();
                }
                bindMsgDeviceIds.add(uSDKDevice.getDeviceId());
                DeviceManagerNotifier.getInstance().notifyDeviceBind(token,deviceID);
            }

            @Override
            public void onDeviceUnbind(String token, String deviceID) {

                // The ID leaves the gateway list even when no device is mapped. Otherwise it is
                // recorded for unbindDeviceInternal, and the device loses its remote path and its
                // user.
                removeFromRemoteDeviceMap(Arrays.asList(deviceID));
                uSDKDevice uSDKDevice = getDevice(deviceID);
                if (uSDKDevice == null) {
                    uSDKLogger.error("unbind can not find device<%s>",
                        deviceID);
                    return;
                }
                if (unbindMsgDeviceIds == null) {
                    unbindMsgDeviceIds = new ArrayList<>();
                }
                unbindMsgDeviceIds.add(uSDKDevice.getDeviceId());
                uSDKDevice.updateControlDevice(null,uSDKDeviceNetTypeConst.NET_REMOTE);
                uSDKDevice.lostUser();
                DeviceManagerNotifier.getInstance().notifyDeviceUnbind(token,deviceID);
            }

            @Override
            public void onInvalidToken(String token) {

                // Every mapped device, remote or not, loses its remote path and its user. The
                // token in SDKRuntime and the gateway list are left as they are.
                for (String deviceId : deviceMap.keySet()) {
                    uSDKDevice uSDKDevice = deviceMap.get(deviceId);
                    if (uSDKDevice == null) {
                        uSDKLogger.error("onInvalidToken can not find device<%s>",
                            deviceId);
                        continue;
                    }
                    uSDKDevice.updateControlDevice(null,uSDKDeviceNetTypeConst.NET_REMOTE);
                    uSDKDevice.lostUser();
                }
                DeviceManagerNotifier.getInstance().notifyInvalidToken(token);
            }

            @Override
            public void onTokenChanged(String token) {
                DeviceManagerNotifier.getInstance().notifyTokenChanged(token);
            }

            @Override
            public void onConnectionStateChange(CloudConnectionState cloudConnectionState) {

                // Each device on the gateway list is told that the cloud state changed, and any
                // listed device that has no entry yet is created here.
                if (remoteDeviceInfos != null) {
                    List<uSDKDeviceInfo> devices = new ArrayList<>(remoteDeviceInfos.values());
                    for (uSDKDeviceInfo deviceInfo : devices) {
                        uSDKDevice uSDKDevice = getDevice(deviceInfo.getDeviceId());
                        if(uSDKDevice != null) {
                            uSDKDevice.onCloudStateChange();
                        }else {
                            uSDKDevice = getOrCreateRemoteDevice(deviceInfo);
                        }
                    }
                }
                // Forwarded after the devices are updated, converted by enum name into
                // uSDKCloudConnectionState.
                DeviceManagerNotifier.getInstance().notifyCloudConnectionStateChange(
                    uSDKCloudConnectionState.getInstance(cloudConnectionState.name()));
            }

            @Override
            public void onDeviceListChange(List<CloudDeviceInfo> list) {
                updateCloudDevices(list);
            }
        });
    }

    /**
     * 获得设备状态监听器。
     *
     * @return IuSDKDeviceManagerListener。
     */
    public IuSDKDeviceManagerListener getDeviceManagerListener() {

        return deviceManagerListener;
    }

    /**
     * 根据Mac地址获取设备实例。
     *
     * @param deviceMac Mac地址。
     * @return 设备实例。
     */
    @Deprecated
    @LegacyApi
    public uSDKDevice getDeviceByMac(String deviceMac) {
        // Same lookup as getDevice, so a MAC matches any device ID that ends with its upper-case
        // form.
        return getDevice(deviceMac);
    }

    /**
     * 根据设备ID获取设备实例。
     *
     * @return 设备实例，如果没有则返回null。
     */
    public uSDKDevice getDevice(String deviceId) {
        // The ID is upper-cased first. An exact key wins; otherwise the first key ending with the
        // ID is returned, so "AABB" finds "PFX-AABB". When several keys share that ending, which
        // one comes back depends on the map's iteration order. An empty ID gives null.
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = deviceId.toUpperCase();
            if (deviceMap.get(deviceId) != null) {
                return deviceMap.get(deviceId);
            } else {
                for (String deviceKey : deviceMap.keySet()) {
                    if (deviceKey.endsWith(deviceId)) {
                        return deviceMap.get(deviceKey);
                    }
                }
            }
        }
        return null;
    }

    /**
     * 设备列表。
     *
     * @return 设备列表，如果没有则返回空数组。
     */
    public ArrayList<uSDKDevice> getDeviceList() {

        // A snapshot of all entries filtered by uSDKManagerUtil.intersaction against
        // interestedDeviceTypes.
        return uSDKManagerUtil.intersaction(new ArrayList<>(deviceMap.values()), interestedDeviceTypes);
    }

    /**
     * 指定uSDKDeviceTypeConst设备列表。
     *
     * @return 设备列表，如果没有则返回空数组。
     */
    public ArrayList<uSDKDevice> getDeviceList(uSDKDeviceTypeConst uSDKDeviceTypeConst) {
        // Applies a second intersection with the single given type on top of the interested-type
        // filter.
        ArrayList<uSDKDeviceTypeConst> list = new ArrayList<>(1);
        list.add(uSDKDeviceTypeConst);
        return uSDKManagerUtil.intersaction(getDeviceList(), list);
    }

    /**
     * 按配置方式配置设备。
     *
     * @param mode           方式。
     * @param gatewayType    SmartConfig方式下是否等待配置结果。
     * @param uSDKDeviceConfigInfo 配置网络需要的参数
     * @return 配置结果
     */
    @Deprecated
    @LegacyApi
    public uSDKErrorConst setDeviceConfigInfo(uSDKDeviceConfigModeConst mode,
                                                                   Boolean gatewayType,
                                                                   uSDKDeviceConfigInfo
                                                                           uSDKDeviceConfigInfo) {

        switch (mode) {
            // The wait is 5200 ms, while the SoftAp run it starts has a 60 s timeout. A slow run
            // therefore returns ERR_USDK_TIMEOUT here and goes on in the background.
            case CONFIG_MODE_SOFTAP:
                final uSDKDeviceConfigInfo deviceConfigInfo =
                        uSDKDeviceConfigInfo;
                final SyncWaiter waiter = new SyncWaiter();
                return (uSDKErrorConst) waiter.waitFor(new Runnable() {

                    @Override
                    public void run() {

                        configDeviceBySoftAp(deviceConfigInfo, new
                            IuSDKCallback() {

                                @Override
                                public void onCallback(uSDKErrorConst result) {

                                    waiter.notifyResult(result);
                                }
                            });
                    }
                }, uSDKErrorConst.ERR_USDK_TIMEOUT, 5200);
            case CONFIG_MODE_SMARTCONFIG:
                if (uSDKDeviceConfigInfo == null) {
                    uSDKLogger.warn("deviceConfigInfo is null");
                    return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
                }
                final String ssid = uSDKDeviceConfigInfo.getApSsid();
                final String password = uSDKDeviceConfigInfo.getApPassword();
                final APSmartConfigResult configResult = new APSmartConfigResult();
                // gatewayType is unboxed here, so it must not be null. When true, the call waits
                // up to 60200 ms for a 60 s SmartLink result. When false, it starts a 15 s run
                // without a callback and returns at once.
                if (gatewayType) {
                    final SyncWaiter configBySmartLinkWaiter = new SyncWaiter();
                    configBySmartLinkWaiter.waitFor(new Runnable() {

                        @Override
                        public void run() {

                            configDeviceBySmartLink(ssid, password, 60,
                                new IuSDKSmartLinkCallback() {

                                    @Override
                                    public void onSmartLinkCallback(
                                            uSDKDevice device,
                                            uSDKErrorConst result) {

                                        configResult.setResultError(result);
                                        configResult.setDevice(device);
                                        configBySmartLinkWaiter.notifyResult(true);
                                    }
                                });
                        }
                    }, false, 60200);
                } else {
                    configDeviceBySmartLink(ssid,
                        password, 15, null);
                }
                // In the false branch nothing has written configResult, so this returns the error
                // an APSmartConfigResult starts with.
                return configResult.getResultError();
            default:
                return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
    }

    /**
     * 配置设备SmartLink(V2),不推荐.不要使用
     *
     * @param context                APcontext对象
     * @param uSDKDeviceConfigInfo   配置需要参数
     */
    @Deprecated
    @LegacyApi
    private APSmartConfigResult setSmartConfigV2(Context
                                                              context,
                                                      uSDKDeviceConfigInfo
                                                              uSDKDeviceConfigInfo) {

        // Uses a default timeout of 60 seconds.
        return setSmartConfigV2(context, uSDKDeviceConfigInfo, 60);
    }

    /**
     * 配置设备SmartLink(V2),不推荐.不要使用
     *
     * @param context                APcontext对象
     * @param uSDKDeviceConfigInfo   配置需要参数
     * @param timeout                超时时间
     */
    @Deprecated
    @LegacyApi
    private APSmartConfigResult setSmartConfigV2(Context
                                                              context,
                                                      uSDKDeviceConfigInfo
                                                              uSDKDeviceConfigInfo,
                                                      int timeout) {

        // Runs configSmartLinkInternal on the calling thread with no uplusId filter and the
        // security flag off. It blocks for the config wait plus any device polling.
        return configSmartLinkInternal(uSDKDeviceConfigInfo.getApSsid(), uSDKDeviceConfigInfo
            .getApPassword(), uSDKDeviceConfigInfo.getDeviceMac(),null, false, timeout,null);
    }

    private boolean isCurrentSsidIot() {
        String curSsid = NetworkUtil.getCurrentSsid(SDKRuntime.getInstance().getContext());
        if (curSsid == null) {
            return false;
        } else {
            // Accepts the Wi-Fi name with or without a leading double quote, so both U-AB12 and
            // "U-AB12" count. No current SSID gives false.
            return curSsid.startsWith("U-") || curSsid.startsWith("\"U-");
        }
    }
    @NewApi
    public void configDeviceBySoftAp(uSDKSoftApConfigInfo configInfo, IuSDKSoftApCallback callback){
        // Uses no parent trace node.
        configDeviceBySoftAp(configInfo, null, callback);
    }
    /**
     * Only one run with a pending callback is allowed; a second call gets
     * ERR_USDK_DEVICE_CONFIG_IN_PROGRESS posted to its own callback. Creating the task starts its
     * timer. The caller's result then comes exactly once: from a failure here, from the local
     * listener when the device appears, or from the timer.
     */
    @NewApi
    public void configDeviceBySoftAp(uSDKSoftApConfigInfo configInfo, TraceNode traceNode, IuSDKSoftApCallback callback){
        traceNode = DeviceTraceFactory.getInstance().traceSoftApConfigStart(configInfo,traceNode);
        if (isSoftApConfigInProgress()) {
            DeviceTraceFactory.getInstance().traceSoftApConfigResult(uSDKErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS, (uSDKDevice) null, traceNode);
            notifySoftApError(callback, uSDKErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS);
            return;
        }
        // The field and the local refer to the same task, so the background work keeps using this
        // run's task even after the field is replaced by a later run.
        softApConfigTask = new SoftApConfigTask(callback, configInfo, traceNode);
        final uSDKSoftApConfigInfo info = configInfo;
        final SoftApConfigTask task = softApConfigTask;
        new BackgroundTask<Void, Void, uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                return doSoftApConfig(info, task);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst ret) {
                // A failure ends the run now. Success only means the config info was delivered; it
                // marks the task so that a later timeout can report a more specific error.
                if(ret != uSDKErrorConst.RET_USDK_OK) {
                    task.notifyResult(ret, null);
                    uSDKLogger.info("soft ap config worked by callback! error = " + ret);
                } else{
                    task.sendConfigInfoSuccess();
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Resends the config info until it is acknowledged, the task times out or the phone leaves the
     * device's hotspot. Each send waits up to 15 s, and a failed round pauses 1 s. The first
     * parameter supplies the device config and the second the security flag.
     */
    private ErrorConst waitSoftApConfigResult(uSDKDeviceConfigInfo
                                                              uSDKDeviceConfigInfo, final
                                                      uSDKSoftApConfigInfo
                                                              info,
                                              final SoftApConfigTask
                                                      task) {
        ErrorConst result = ErrorConst.ERR_USDK_TIMEOUT;
        final uSDKDeviceConfigInfo deviceConfigInfo = uSDKDeviceConfigInfo;
        while (!task.isTimedOut()) {
            // Leaving the hotspot right after a send that failed with either of two specific error
            // IDs counts as success and sets the ack flag. Leaving in any other case, including
            // before the first send, gives ERR_USDK_SSID_NOT_MATCHING.
            if (!isCurrentSsidIot()) {
                if (result.getErrorId() == -21017 || result.getErrorId() == -21954) {
                    result = ErrorConst.RET_USDK_OK;
                    task.markAckReceived();
                } else {
                    result = ErrorConst.ERR_USDK_SSID_NOT_MATCHING;
                }
                return result;
            }

            final SyncWaiter waiter = new SyncWaiter();
            result = (ErrorConst) waiter.waitFor(new Runnable() {

                @Override
                public void run() {
                    ConfigManager.getInstance().sendSoftApConfigInfo(deviceConfigInfo
                        .getDeviceConfigInfo(), info.isSecurity(), new ResultCallback() {
                        @Override
                        public void onResult(ErrorConst result) {
                            waiter.notifyResult(result);
                        }
                    }, null);
                }
            }, ErrorConst.ERR_USDK_TIMEOUT,
                15000L);
            uSDKLogger.debug("sync configDeviceBySoftAp result=" + result);
            if (result == ErrorConst.RET_USDK_OK) {
                return result;
            }
            // The last failure is kept, so that a timer expiry before the info is marked sent
            // reports it instead of a plain timeout.
            task.setLastError(uSDKErrorConst.getErrorConst
                (result));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        result = ErrorConst.ERR_USDK_TIMEOUT;
        return result;
    }

    /**
     * An empty or null list accepts any ID. Otherwise one entry must equal the ID ignoring case,
     * so a list holding "abc" accepts "ABC". Null entries are skipped.
     */
    private boolean containsUplusId(List<String> uplusIds, String uplusId) {
        if (CollectionUtil.isEmpty(uplusIds)) {
            uSDKLogger.debug("uplusID not set to config");
            return true;
        }
        for (String uplusIDItem : uplusIds) {
            if (uplusIDItem != null) {
                if (uplusIDItem.equalsIgnoreCase(uplusId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Background half of a SoftAp run: fetch the device's config info, check its type, fill in the
     * Wi-Fi and gateway settings and send it back. lastError moves forward at each stage, so a
     * timer expiry reports which stage never got an answer.
     */
    private uSDKErrorConst doSoftApConfig(uSDKSoftApConfigInfo info,
                                                                SoftApConfigTask task){
        if(!uSDKManager.getSingleInstance().isStarted()){
            return uSDKErrorConst.ERR_USDK_UNSTARTED;
        }
        if(!isCurrentSsidIot()){
            return uSDKErrorConst.ERR_USDK_CURRENT_SSID_IS_NOT_IOT;
        }
        if(!checkSoftApConfigInfo(info)){
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
        task.setLastError(uSDKErrorConst.ERR_USDK_TIMEOUT_WITHOUT_GETCONFIGINFO_ACK);
        TraceNode traceNode = DeviceTraceFactory.getInstance().traceGetConfigInfoStart(task.traceNode);
        // Retries until the task timer fires, so a config info request can use up the whole run
        // timeout.
        ConfigResult result = getConfigInfoWithRetry(task);
        DeviceTraceFactory.getInstance().traceGetConfigInfoResult(result.error, result.configInfo,traceNode);
        if (result.error != uSDKErrorConst.RET_USDK_OK) {
            return result.error;
        }
        // Applied only when the caller gave uplusIds; the device's type identifier is compared
        // against them.
        if (!CollectionUtil.isEmpty(info.getUplusIDList()) && !containsUplusId(new ArrayList<>(info.getUplusIDList()),result.configInfo.getTypeIdentifier())) {
            return uSDKErrorConst.ERR_USDK_DEVICE_UPLUSID_NOT_MATCH;
        }

        result.configInfo.setApSid(info.getSsid());
        result.configInfo.setApPassword(info.getPassword());
        result.configInfo.setAccessGatewayDomain(info.getMainGatewayDomain());
        result.configInfo.setAccessGatewayPort(info.getMainGatewayPort());
        result.configInfo.setCountry(info.getCountry());
        // The device's MAC becomes the task's device ID, which onDeviceAdded later matches as a
        // suffix of newly found device IDs.
        task.setDeviceId(result.configInfo.getMac());
        task.setLastError(uSDKErrorConst.ERR_USDK_TIMEOUT_WITHOUT_SOFTAPCONFIG_ACK);
        traceNode = DeviceTraceFactory.getInstance().traceSendConfigInfoStart(result.configInfo, info.isSecurity(),traceNode);
        ErrorConst failResult = waitSoftApConfigResult(result.configInfo, info, task);
        DeviceTraceFactory.getInstance().traceSendConfigInfoResult(failResult.getErrorId(), result.configInfo.getMac(), traceNode);
        return uSDKErrorConst.getErrorConst(failResult);
    }
    /**
     * Asks for the device's config info every second until it answers OK, the phone leaves the
     * hotspot or the task timer fires. An OK that arrives after the timer fired is turned into
     * ERR_USDK_TIMEOUT, matching the result the timer already posted.
     */
    private ConfigResult getConfigInfoWithRetry(SoftApConfigTask task){
        ConfigResult result = new ConfigResult();
        result.error = uSDKErrorConst.ERR_USDK_TIMEOUT;
        while(true){
            if (!isCurrentSsidIot()) {
                result.error =  uSDKErrorConst.ERR_USDK_CURRENT_SSID_IS_NOT_IOT;
                break;
            }
            if(task.isTimedOut()){
                break;
            }
            result = requestDeviceConfigInfo();
            if(result.error == uSDKErrorConst.RET_USDK_OK) {
                break;
            }
            task.setLastError(result.error);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if(result.error == uSDKErrorConst.RET_USDK_OK && task.isTimedOut()){
            result.error = uSDKErrorConst.ERR_USDK_TIMEOUT;
        }
        uSDKLogger.debug("retry get config info end result=" + result.error);
        return result;
    }
    /**
     * One request with a 5000 ms wait. configInfo is set only on OK, so callers must check error
     * before using it.
     */
    private ConfigResult requestDeviceConfigInfo(){
        final ConfigResult result = new ConfigResult();
        result.error = uSDKErrorConst.ERR_USDK_TIMEOUT;
        final SyncWaiter waiter = new SyncWaiter();
        return  (ConfigResult) waiter.waitFor(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().getSoftApConfigInfo(new ConfigInfoCallback() {
                    @Override
                    public void onConfigInfo(DeviceConfigInfo deviceConfigInfo,
                                  ErrorConst customData) {
                        if (customData == ErrorConst.RET_USDK_OK) {
                            result.configInfo = new uSDKDeviceConfigInfo(deviceConfigInfo);
                        }
                        result.error = uSDKErrorConst.getErrorConst
                            (customData);
                        waiter.notifyResult(result);
                    }
                }, null);
            }
        }, result, 5000);
    }

    /**
     * Rules: info present, port not negative, SSID 1 to 32 characters, password absent or at most
     * 64 characters, timeout 30 to 120 seconds. Port 0 passes.
     */
    private boolean checkSoftApConfigInfo(uSDKSoftApConfigInfo info) {

        if (info == null) {
            uSDKLogger.error("illegal parameter uSDKSoftApConfigInfo is null");
            return false;
        }

        if (info.getMainGatewayPort() < 0) {
            uSDKLogger.error("illegal parameter port : " + info.getMainGatewayPort());
            return false;
        }

        String ssid = info.getSsid();
        if (TextUtils.isEmpty(ssid) || ssid.length() == 0 || ssid.length() > 32) {
            uSDKLogger.error("illegal parameter ssid : " + ssid);
            return false;
        }

        String pass = info.getPassword();
        if (pass != null && pass.length() > 64) {
            uSDKLogger.error("illegal parameter key length : " + pass.length());
            return false;
        }

        if (info.getTimeout() < 30 || info.getTimeout() > 120) {
            uSDKLogger.error("illegal parameter timeout :" + info
                .getTimeout());
            return false;
        }

        return true;
    }

    /**
     * 配置设备SoftAp,SoftAp配置一次只能配置一台设备.
     *
     * @param uSDKDeviceConfigInfo  配置需要参数
     * @param gatewayType          是否安全配置
     * @param uSDKCallback         结果回调
     */
    @Deprecated
    public void configDeviceBySoftAp(
        uSDKDeviceConfigInfo uSDKDeviceConfigInfo,
        boolean gatewayType, final IuSDKCallback
                    uSDKCallback) {

        // Uses a fixed 60 s timeout. The send-success notice is dropped, and only the final error
        // reaches the legacy callback; the device is discarded.
        configDeviceBySoftAp(uSDKDeviceConfigInfo, gatewayType, 60,new IuSDKSoftApCallback() {
            @Override
            public void onSoftApConfigCallback(uSDKDevice uSDKDevice, uSDKErrorConst output) {
                if (uSDKCallback != null) {
                    uSDKCallback.onCallback(output);
                }
            }

            @Override
            public void sendConfigInfoSuccess() {

            }
        });
    }

    public void configDeviceBySoftAp(uSDKDeviceConfigInfo uSDKDeviceConfigInfo,
                                     boolean gatewayType, int timeout, final IuSDKSoftApCallback uSDKSoftApCallback){
        // No parent trace node.
        configDeviceBySoftAp(uSDKDeviceConfigInfo,gatewayType,timeout,null,uSDKSoftApCallback);
    }

    /**
     * 配置设备SoftAp,SoftAp配置一次只能配置一台设备.
     *
     * @param uSDKDeviceConfigInfo  配置需要参数
     * @param gatewayType          是否安全配置
     * @param timeout              超时 单位：秒，范围值： 30~120
     * @param callback             结果回调
     */
    public void configDeviceBySoftAp(uSDKDeviceConfigInfo uSDKDeviceConfigInfo,
                                     boolean gatewayType, int timeout, TraceNode traceNode, final IuSDKSoftApCallback callback){
        // The device is always waited for after sending, and the ACK is handled in the foreground,
        // so the timeout must be 30 to 120 seconds.
        configDeviceBySoftAp(uSDKDeviceConfigInfo, gatewayType, true, timeout, traceNode, callback);
    }

    private void configDeviceBySoftAp(uSDKDeviceConfigInfo
                                                              uSDKDeviceConfigInfo,
                                      boolean gatewayType,
                                      boolean needResultCallback,
                                      int timeout, TraceNode
                                              traceNode, final IuSDKSoftApCallback callback){
        // The ACK is handled in the foreground, which sets the 30-second lower bound on the
        // timeout.
        configDeviceBySoftAp(uSDKDeviceConfigInfo, gatewayType, needResultCallback, false,timeout, traceNode, callback);
    }
    /**
     * Legacy SoftAp path, separate from SoftApConfigTask. It neither checks nor sets the
     * in-progress task, so it can overlap a run of the new API. The result is reported once
     * through onSoftApConfigCallback.
     */
    private void configDeviceBySoftAp(final uSDKDeviceConfigInfo deviceConfigInfo,
                                     final boolean gatewayType,
                                     final boolean needResultCallback,
                                     final boolean isRecvSoftApACKInBackground,
                                     final int timeout,
                                     TraceNode traceNode, final IuSDKSoftApCallback callback) {
        final TraceNode trace = DeviceTraceFactory.getInstance()
                .traceLegacySoftApStart(deviceConfigInfo,gatewayType,(needResultCallback || isRecvSoftApACKInBackground),timeout,traceNode);

        BackgroundTask<Void, Void, APSmartConfigResult> task =
                new BackgroundTask<Void, Void, APSmartConfigResult>() {

                    @Override
                    protected APSmartConfigResult doInBackground(Void... voids) {
                        return configSoftApInternal(deviceConfigInfo,
                                gatewayType,
                                needResultCallback,
                                isRecvSoftApACKInBackground,
                                timeout, trace, callback);
                    }

                    @Override
                    protected void onPostExecute(APSmartConfigResult result) {
                        // The trace uses the MAC from the caller's config info.
                        DeviceTraceFactory.getInstance().traceLegacySoftApResult(result,deviceConfigInfo.getMac(),trace);
                        if (callback == null) {
                            uSDKLogger.info("configDeviceBySoftap callback is "
                                + "null,so give up this callback.");
                        } else {
                            uSDKLogger.info("configDeviceBySoftap return<%s>,device "
                                        + "is <%s>",
                                result.getResultError(),
                                result.getDevice());
                            callback.onSoftApConfigCallback(result.getDevice(),result.getResultError());
                        }
                    }
                };
        task.execute();
    }

    /**
     * The field is read once into a local, so the null check and hasCallback see the same task.
     */
    private boolean isSoftApConfigInProgress() {
        SoftApConfigTask task = softApConfigTask;
        return task != null && task.hasCallback();

    }

    /**
     * Forwards every LAN add to the current task. The placeholder task ignores it, because its
     * info and callback are null.
     */
    private void onSoftApDeviceAdded(uSDKDevice newDevice) {
        softApConfigTask.onDeviceAdded(newDevice);
    }


    private APSmartConfigResult configSoftApInternal(final uSDKDeviceConfigInfo uSDKDeviceConfigInfo, boolean gatewayType, final boolean needResultCallback,
                                                     boolean isRecvSoftApACKInBackground, int timeout, final TraceNode traceNode,
                                                     final IuSDKSoftApCallback callback) {
        final APSmartConfigResult output = new APSmartConfigResult();
        if (!uSDKManager.getSingleInstance().isStarted()) {
            output.setResultError(uSDKErrorConst.ERR_USDK_UNSTARTED);
            return output;
        }
        // The lower bound is 5 s when the ACK is received in the background and 30 s otherwise;
        // the upper bound is 120 s for both. For example, 10 s passes only in the background case.
        int minTimeout = isRecvSoftApACKInBackground ? 5 : 30;
        if (timeout < minTimeout || timeout > 120) {
            uSDKLogger.error("illegal parameter timeout :" + timeout);

            output.setResultError(uSDKErrorConst.ERR_USDK_INVALID_PARAM);
            return output;
        }

        // Timeout is the starting value, so a send that never reports leaves ERR_USDK_TIMEOUT; the
        // wait itself lasts the full timeout plus 200 ms.
        output.setResultError(uSDKErrorConst.ERR_USDK_TIMEOUT);
        final DeviceConfigInfo deviceConfig =
                uSDKDeviceConfigInfo.getDeviceConfigInfo();
        final boolean security = gatewayType;
        long TIME = System.currentTimeMillis();
        final SyncWaiter waiter = new SyncWaiter();
        waiter.waitFor(new Runnable() {

            @Override
            public void run() {
                final TraceNode[] traceNodes = new TraceNode[1];
                ConfigManager.getInstance().sendSoftApConfigInfo(deviceConfig,
                        security, new ResultCallback() {

                            @Override
                            public void onResult(ErrorConst result) {

                                // On OK, the send-success notice is posted to the UI thread, and
                                // it reaches the caller only when needResultCallback is set and a
                                // callback exists.
                                if (result == ErrorConst.RET_USDK_OK) {
                                    output.setResultError(uSDKErrorConst
                                            .getErrorConst
                                                    (result));
                                    output.setDevice(null);
                                    UiThreadExecutor.getInstance()
                                            .post(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (callback == null || !needResultCallback) {
                                                                return;
                                                            }
                                                            callback.sendConfigInfoSuccess();

                                                        }
                                                    });
                                } else {
                                    output.setResultError(uSDKErrorConst
                                            .getErrorConst
                                                    (result));
                                    output.setDevice(null);
                                }
                                waiter.notifyResult(output);
                            }
                        }, new ProgressListener() {
                    @Override
                    public void onStart() {
                        traceNodes[0] = DeviceTraceFactory.getInstance().traceSoftApSendStart(uSDKDeviceConfigInfo, security, traceNode);
                    }

                    @Override
                    public void onProgress(int statusCode, Object customData) {
                        DeviceTraceFactory.getInstance().traceSoftApSendResult(statusCode, deviceConfig.getDeviceId(), traceNodes[0]);

                    }
                });
            }
        }, output, timeout * 1000 + 200);
        // Whole seconds spent sending are subtracted. With a 60 s timeout and a send taking 12.4
        // s, cost is 12 and the device wait gets 48 s.
        if (output.getResultError() == uSDKErrorConst.RET_USDK_OK) {
            if (needResultCallback) {
                int cost = (int) (System
                        .currentTimeMillis() - TIME) / 1000;
                parseSoftApConfigResult(deviceConfig.getSsid(),
                        deviceConfig.getDeviceId(),
                        timeout - cost, output);
            }
        }

        return output;
    }

    /**
     * Polls every 500 ms for the device by ID suffix. At expiry the error depends on the phone's
     * SSID: on the configured SSID it is ERR_USDK_SACONFIG_RECV_ACK_BUT_NOT_FIND_DEVICE, elsewhere
     * ERR_USDK_RECV_SOFTAP_ACK_BUT_NETWORK_NOT_SWITCH_TO_CONFIG_SSID. A zero or negative timeout
     * still checks once.
     */
    private void parseSoftApConfigResult(String ssid,
                                         String deviceId,
                                         int timeout,
                                         APSmartConfigResult result) {
        uSDKLogger.info("parseSoftApConfigResult deviceId<%s> ", deviceId);
        long expiredTS = System.currentTimeMillis() + timeout * 1000;
        while (true) {
            uSDKDevice findDevice = findDeviceByDevId(deviceId);
            if (findDevice != null) {
                result.setResultError(uSDKErrorConst
                        .RET_USDK_OK);
                result.setDevice(findDevice);
                uSDKLogger.info("parseSoftApConfigResult RET_USDK_OK");
                break;
            }
            long cur = System.currentTimeMillis();
            if ((expiredTS - cur) < 0) {
                String curSsid = NetworkUtil.getCurrentSsid(SDKRuntime.getInstance().getContext());
                if (curSsid != null && ssid.contentEquals(curSsid)) {
                    result.setDevice(null);
                    result.setResultError(uSDKErrorConst
                            .ERR_USDK_SACONFIG_RECV_ACK_BUT_NOT_FIND_DEVICE);
                    uSDKLogger.info("parseSoftApConfigResult ERR_USDK_SACONFIG_RECV_ACK_BUT_NOT_FIND_DEVICE");
                } else {
                    result.setDevice(null);
                    result.setResultError(uSDKErrorConst
                            .ERR_USDK_RECV_SOFTAP_ACK_BUT_NETWORK_NOT_SWITCH_TO_CONFIG_SSID);
                    uSDKLogger.info("parseSoftApConfigResult ERR_USDK_RECV_SOFTAP_ACK_BUT_NETWORK_NOT_SWITCH_TO_CONFIG_SSID");
                }
                break;
            }
            SystemClock.sleep(500);
        }
    }

    @Deprecated
    public void configDeviceBySoftAp(uSDKDeviceConfigInfo uSDKDeviceConfigInfo,
                                     IuSDKCallback uSDKCallback) {
        // Security off, with the 60 s default of the overload it calls.
        configDeviceBySoftAp(uSDKDeviceConfigInfo, false,
                uSDKCallback);
    }
    /**
     * 配置附近的设备SmartConfig,SmartConfig配置一次可以配置多台设备.
     *
     * @param APSsid     wifi名称
     * @param APPassword wifi密码
     */
    @LegacyApi
    public void configDeviceBySmartLink(String
                                                 APSsid,
                                         String
                                                 APPassword,
                                         IuSDKSmartLinkCallback callback) {

        // Through the overloads below this becomes: 60 s timeout, no MAC, security off, no uplusId
        // filter and no trace node.
        configDeviceBySmartLink(APSsid, APPassword, 60, callback);
    }

    /**
     * 配置附近的设备SmartConfig(V2),SmartConfig配置一次可以配置多台设备.
     *
     * @param APSsid                 wifi名称
     * @param APPassword             wifi密码
     * @param timeout                配置超时 单位:秒
     */
    @LegacyApi
    public void configDeviceBySmartLink(String
                                                 APSsid,
                                         String
                                                 APPassword,
                                         int timeout,
                                         IuSDKSmartLinkCallback callback) {

        // No MAC, so only the device ID reported by the config result is waited for.
        configDeviceBySmartLink(APSsid, APPassword, null, timeout, callback);
    }

    /**
     * 配置设备SmartConfig(V2),SmartConfig配置一次可以配置多台设备.
     *
     * @param APSsid                 wifi名称
     * @param APPassword             wifi密码
     * @param deviceMac              待配置的设备Mac地址。
     */
    @LegacyApi
    public void configDeviceBySmartLink(String
                                                 APSsid,
                                         String
                                                 APPassword,
                                         String
                                                 deviceMac,
                                         IuSDKSmartLinkCallback callback) {

        // Default timeout of 60 seconds.
        configDeviceBySmartLink(APSsid, APPassword, deviceMac, 60, callback);
    }

    /**
     * 配置设备SmartConfig(V2),SmartConfig配置一次可以配置多台设备.
     *
     * @param APSsid                 wifi名称
     * @param APPassword             wifi密码
     * @param deviceMac              待配置的设备Mac地址。
     * @param timeout                配置超时 单位:秒
     */
    @LegacyApi
    public void configDeviceBySmartLink(String
                                                 APSsid,
                                         String
                                                 APPassword,
                                         String
                                                 deviceMac,
                                         int timeout,
                                         IuSDKSmartLinkCallback callback) {

        // Security off.
        configDeviceBySmartLink(APSsid, APPassword, deviceMac,
            timeout, false, callback);
    }

    /**
     * 配置设备SmartConfig(V2) ,SmartConfig配置一次可以配置多台设备.
     *
     * @param APSsid                 wifi名称
     * @param APPassword             wifi密码
     * @param deviceMac
     * @param timeout
     * @param gatewayType            是否安全配置
     * @param callback               配置回调
     */
    @LegacyApi
    public void configDeviceBySmartLink(final String
                                                    APSsid,
                                            final
                                            String
                                                    APPassword,
                                            final
                                            String
                                                    deviceMac,
                                            int timeout,
                                            boolean gatewayType,
                                            final IuSDKSmartLinkCallback callback) {
        // Reorders the arguments and passes null for the uplusId.
        configDeviceBySmartLink(APSsid,APPassword,deviceMac,null,gatewayType,timeout,callback);
    }

    /**
     * 配置设备SmartConfig(V2) ,SmartConfig配置一次可以配置多台设备.
     *
     * @param APSsid                 wifi名称
     * @param APPassword             wifi密码
     * @param deviceMac
     * @param uplusId                可为null
     * @param timeout
     * @param gatewayType            是否安全配置
     * @param callback               配置回调
     */
    @NewApi
    public void configDeviceBySmartLink(final String
                                                    APSsid,
                                        final
                                        String
                                                APPassword,
                                        final
                                        String
                                                deviceMac,
                                        final
                                        String uplusId,
                                        boolean gatewayType,
                                        int timeout,
                                        final IuSDKSmartLinkCallback callback) {
        // A null or empty uplusId becomes an empty list, never null.
        ArrayList<String> list = new ArrayList<>();
        if(!TextUtils.isEmpty(uplusId)) {
            list.add(uplusId);
        }
        configDeviceBySmartLink(APSsid,APPassword,deviceMac,gatewayType,list,timeout,callback);
    }

    /**
     * 配置设备SmartConfig(V2) ,SmartConfig配置一次可以配置多台设备.
     *
     * @param APSsid                 wifi名称
     * @param APPassword             wifi密码
     * @param deviceMac              可为null
     * @param uplusIds               可为null
     * @param timeout                配置超时 单位:秒
     * @param gatewayType            是否安全配置
     */
    @NewApi
    public void configDeviceBySmartLink(final String
                                                    APSsid,
                                        final
                                        String
                                                APPassword,
                                        final
                                        String deviceMac,
                                        boolean gatewayType,
                                        final ArrayList<String> uplusIds,
                                        int timeout,
                                        final IuSDKSmartLinkCallback callback) {
        // No parent trace node.
        configDeviceBySmartLink(APSsid, APPassword, deviceMac, gatewayType, uplusIds, timeout, null, callback);
    }

    /**
     * 配置设备SmartConfig(V2) ,SmartConfig配置一次可以配置多台设备.
     *
     * @param APSsid                 wifi名称
     * @param APPassword             wifi密码
     * @param deviceMac              可为null
     * @param uplusIds               可为null
     * @param timeout                配置超时 单位:秒
     * @param success                配置结果回调
     * @param gatewayType            是否安全配置
     */
    @NewApi
    public void configDeviceBySmartLink(final String
                                                    APSsid,
                                        final
                                        String
                                                APPassword,
                                        final
                                        String deviceMac,
                                        boolean gatewayType,
                                        final ArrayList<String> uplusIds,
                                        int timeout,
                                        final TraceNode traceNode,
                                        final IuSDKSmartLinkCallback success) {
        // The MAC is upper-cased for matching, while the trace records it as the caller gave it.
        final String nDeviceMac = (deviceMac == null) ? null : deviceMac.toUpperCase();
        final boolean securityType = gatewayType;
        final int smartLinkTimeOut = timeout;
        final TraceNode trace = DeviceTraceFactory.getInstance().traceSmartLinkStart(APSsid,deviceMac,securityType,uplusIds, smartLinkTimeOut,traceNode);
        BackgroundTask<Void, Void, APSmartConfigResult>
                actuator = new BackgroundTask<Void, Void, APSmartConfigResult>() {

            @Override
            protected APSmartConfigResult doInBackground(Void... voids) {
                return configSmartLinkInternal(APSsid,
                        APPassword,
                        nDeviceMac,uplusIds,
                        securityType,
                        smartLinkTimeOut, trace);
            }

            @Override
            protected void onPostExecute(APSmartConfigResult result) {
                // scmVersion is -1 when no device was found; the caller gets the device, possibly
                // null, with the error.
                uSDKDevice device = result != null ? result.getDevice() : null;
                int scmVersion = device != null ? device.getSecurityVersion() :
                        -1;
                DeviceTraceFactory.getInstance().traceSmartLinkResult(result,deviceMac,scmVersion, trace);
                if (success == null) {
                    uSDKLogger.info("configDeviceBySmartLink " +
                            "callback is null,so give up this " +
                            "callback.");
                } else {
                    uSDKLogger.info("configDeviceBySmartLink return<%s>,device is" +
                            " <%s> scm is <%s>", result.getResultError(), result.getDevice(),
                        result.getScm());
                    success.onSmartLinkCallback(result.getDevice(), result.getResultError());
                }
            }
        };
        actuator.execute();
    }

    /**
     * Blocking SmartLink: start the broadcast and wait for the config result. Then, on success or
     * with a MAC and one of two specific errors, poll for the configured device for the seconds
     * left.
     */
    private APSmartConfigResult configSmartLinkInternal(
            String APSsid,
            String APPassword,
            String deviceMac,ArrayList<String> uplusIds,
            final boolean gatewayType,
            final int smartLinkTimeOut, final TraceNode traceNode) {
        // Also read by the bind success log as the start of the config-and-bind time, so each run
        // overwrites it.
        configStartTime = System.currentTimeMillis();
        final APSmartConfigResult apSmartConfigResult = new
                APSmartConfigResult();
        if (!uSDKManager.getSingleInstance().isStarted()) {
            apSmartConfigResult.setResultError(uSDKErrorConst.ERR_USDK_UNSTARTED);
            return apSmartConfigResult;
        }
        // Only a negative timeout is refused. Zero is accepted and ends in ERR_USDK_TIMEOUT once
        // the 200 ms wait is over.
        if (smartLinkTimeOut < 0) {
            uSDKLogger.error("illegal parameter timeout :" + smartLinkTimeOut);
            apSmartConfigResult.setResultError(uSDKErrorConst
                    .ERR_USDK_INVALID_PARAM);
            return apSmartConfigResult;
        }

        apSmartConfigResult.setResultError(uSDKErrorConst
                .ERR_USDK_TIMEOUT);

        // A one-element array, so the callback can hand the reported device ID back to this
        // method.
        final String[] deviceId = new String[]{""};
        long TIME = System.currentTimeMillis();
        final SyncWaiter waiter = new SyncWaiter();
        final String finalAPSsid = APSsid;
        final String finalAPPassword = APPassword;
        final String finalDeviceMac = deviceMac;

        final ArrayList<String> finalUplusIds = uplusIds;
        waiter.waitFor(new Runnable() {
            @Override
            public void run() {
                final TraceNode[] traceNodes = new TraceNode[1];
                ConfigManager.getInstance()
                        .startSmartLink(finalAPSsid, finalAPPassword,
                            finalDeviceMac, finalUplusIds, smartLinkTimeOut, gatewayType, new ConfigResultCallback() {
                                @Override
                                public void onConfigResult(String devId, ErrorConst
                                        customData) {
                                    uSDKLogger.debug("tryConfigDeviceBySmartLink " +
                                                    "result<%s> time<%d>",
                                            customData,
                                            (System.currentTimeMillis()
                                                    - configStartTime));
                                    // A result saying another run is in progress leaves the cancel
                                    // flag alone; any other result clears it before the device
                                    // wait.
                                    if (customData != ErrorConst
                                            .ERR_USDK_DEVICE_CONFIG_IN_PROGRESS) {
                                        setSmartConfigCanceled(false);
                                    }
                                    deviceId[0] = devId;
                                    apSmartConfigResult.setResultError
                                            (uSDKErrorConst
                                                    .getErrorConst
                                                            (customData));
                                    waiter.notifyResult(apSmartConfigResult);
                                }
                            }, new ProgressListener() {
                                @Override
                                public void onStart() {
                                    traceNodes[0] = DeviceTraceFactory.getInstance().traceSmartLinkSendStart(gatewayType, finalDeviceMac, traceNode);
                                }

                                @Override
                                public void onProgress(int statusCode, Object customData) {
                                    // customData is expected to be a list with the SCM first and
                                    // its version second; only the version is kept on the result.
                                    List<String> listSCM = (List<String>) customData;
                                    String scm = listSCM.get(0);
                                    String scmVersion = listSCM.get(1);
                                    apSmartConfigResult.setScm(scmVersion);

                                    DeviceTraceFactory.getInstance().traceSmartLinkSendResult(statusCode, scm, traceNodes[0]);
                                }
                            });
            }
        }, apSmartConfigResult, smartLinkTimeOut * 1000 + 200);
        // Example with a 60 s timeout: a result after 45.8 s gives cost 45 and 15 s of device
        // polling. A result after 60.1 s gives 0 seconds left and ERR_USDK_TIMEOUT, even if the
        // result itself was OK.
        int cost = (int) (System
                .currentTimeMillis() - TIME) / 1000;
        int remainingTimeOut = smartLinkTimeOut - cost;
        if (remainingTimeOut <= 0) {
            apSmartConfigResult.setResultError(uSDKErrorConst
                    .ERR_USDK_TIMEOUT);
            return apSmartConfigResult;
        }
        if (uSDKErrorConst.RET_USDK_OK == apSmartConfigResult
                .getResultError()) {
            waitSmartLinkDevice(remainingTimeOut,
                    deviceId[0],
                    apSmartConfigResult);
        } else if (!TextUtils.isEmpty(deviceMac)) {
            // When a MAC was given, two specific error IDs still lead to a wait for that MAC, so
            // the device can be found even though the config step failed.
            if (apSmartConfigResult.getResultError().getErrorId() == -21103 ||
                apSmartConfigResult.getResultError().getErrorId() == -21011) {
                waitSmartLinkDevice(remainingTimeOut, deviceMac, apSmartConfigResult);
            }
        }
        return apSmartConfigResult;
    }

    /**
     * Polls every 500 ms. The cancel flag is checked before the found device, so a cancel wins
     * even when the device has just appeared. At expiry the result becomes
     * ERR_USDK_RECV_ACK_BUT_NOT_FIND_DEVICE, overwriting any earlier error.
     */
    private void waitSmartLinkDevice(int waitSeconds, String deviceId,
                                     APSmartConfigResult apSmartConfigResult) {

        long expiredTS = System.currentTimeMillis() + waitSeconds * 1000;
        while (true) {
            uSDKDevice findDevice = findDeviceByDevId(deviceId);
            if (smartConfigCanceled.get()) {
                apSmartConfigResult.setResultError(uSDKErrorConst
                        .ERR_USDK_SMARTCONFIG_BE_CANCELED);
                break;
            }
            if (findDevice != null) {
                uSDKLogger.info("find config device :" + findDevice);
                apSmartConfigResult.setDevice(findDevice);
                apSmartConfigResult.setResultError(uSDKErrorConst
                        .RET_USDK_OK);
                break;
            }

            long cur = System.currentTimeMillis();
            if ((expiredTS - cur) < 0) {
                uSDKLogger.info("config not find dev " + deviceId);
                apSmartConfigResult.setResultError(uSDKErrorConst
                        .ERR_USDK_RECV_ACK_BUT_NOT_FIND_DEVICE);
                break;
            }
            SystemClock.sleep(500);
        }
    }
    /**
     * Matches against the search manager's current LAN list, not deviceMap, by case-insensitive
     * suffix: "aabbcc" matches a listed ID ending in "AABBCC". The first match's full ID then goes
     * to getDevice, so a device counts as found only once it is both listed and mapped. An empty
     * ID gives null.
     */
    private uSDKDevice findDeviceByDevId(String deviceId) {
        uSDKLogger.debug("findMatchDeviceByDevId %s",deviceId);
        if (TextUtils.isEmpty(deviceId)) return null;
        String deviceKey = null;
        for (DeviceInfo device : SearchManager.getInstance().getDeviceInfoList()) {
            if (device.getDeviceId() != null && device.getDeviceId().toUpperCase().endsWith(deviceId.toUpperCase())) {
                deviceKey = device.getDeviceId();
                break;
            }
        }
        if(deviceKey == null){
            uSDKLogger.debug("findMatchDeviceByDevId %s, not found in search list", deviceId);
            return null;
        }
        return uSDKDeviceManager.getSingleInstance().getDevice(deviceKey);
    }
    /**
     * 在配置未完成超时前，你可以选择停止配置
     */
    @Deprecated
    @LegacyApi
    public uSDKErrorConst stopDeviceConfig() {
        // Blocking legacy stop that runs stopSmartLinkInternal on the calling thread, waiting up
        // to 5200 ms.
        return stopSmartLinkInternal();
    }

    /**
     * 在配置未完成超时前，你可以选择停止配置设备smartlink配置，不能用于softap配置
     */
    @LegacyApi
    public void stopSmartLinkConfig(final IuSDKCallback uSDKCallback) {

        // The stop runs in the background; the callback gets its result, or ERR_USDK_TIMEOUT after
        // 5200 ms.
        BackgroundTask<Void, Void, uSDKErrorConst> actuator = new BackgroundTask<Void, Void,
            uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... params) {

                return stopSmartLinkInternal();
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {

                if (uSDKCallback == null) {
                    uSDKLogger.info("stopSmartLinkConfig callback is " +
                            "null,so give up this callback.");
                } else {
                    uSDKCallback.onCallback(result);
                }
            }
        };
        actuator.execute();
    }

    private uSDKErrorConst stopSmartLinkInternal() {
        if (!uSDKManager.getSingleInstance().isStarted()) {
            return uSDKErrorConst.ERR_USDK_UNSTARTED;
        }

        // The cancel flag is set before the stop request, so a running device wait ends on its
        // next poll even if the stop request fails or times out.
        setSmartConfigCanceled(true);
        final SyncWaiter waiter = new SyncWaiter();
        return (uSDKErrorConst) waiter.waitFor(new Runnable() {

            @Override
            public void run() {

                ConfigManager.getInstance().stopSmartLink(new ResultCallback() {

                    @Override
                    public void onResult(ErrorConst customData) {
                        waiter.notifyResult
                            (uSDKErrorConst
                                .getErrorConst(customData));
                    }
                }, null);
            }
        }, uSDKErrorConst.ERR_USDK_TIMEOUT, 5200);
    }

    /**
     * 获取设备的配置参数。
     *
     * @return uSDKDeviceConfigInfo
     * @deprecated 此接口废弃，不可再使用
     */
    @Deprecated
    @LegacyApi
    public uSDKDeviceConfigInfo getDeviceConfigInfo() {
        // Blocks up to 5200 ms and returns null on timeout. The error code is discarded, and the
        // internal fetch builds a config object even on error, so a non-null return does not prove
        // success.
        final SyncWaiter waiter = new SyncWaiter();
        return (uSDKDeviceConfigInfo) waiter.waitFor(new Runnable() {

            @Override
            public void run() {

                getSoftApDeviceConfigInfo(new IuSDKSoftApDeviceConfigInfoCallback() {
                    @Override
                    public void onSoftApDeviceConfigInfoCallback(uSDKErrorConst uSDKErrorConst, uSDKDeviceConfigInfo output) {
                        waiter.notifyResult(output);
                    }
                });
            }
        }, null, 5200);
    }

    public void getSoftApDeviceConfigInfo(IuSDKSoftApDeviceConfigInfoCallback uSDKCallback) {
        // No parent trace node.
        getSoftApDeviceConfigInfo(null,uSDKCallback);
    }

    public void getSoftApDeviceConfigInfo(TraceNode traceNode, final IuSDKSoftApDeviceConfigInfoCallback uSDKCallback) {
        final TraceNode node = DeviceTraceFactory.getInstance().traceGetSoftApConfigInfoStart(traceNode);
        BackgroundTask<Void, Void, ConfigResult>
                actuator = new BackgroundTask<Void, Void, ConfigResult>() {

            @Override
            protected ConfigResult doInBackground(Void... voids) {
                return getSoftApDeviceConfigInfoInternal(node);
            }

            @Override
            protected void onPostExecute(ConfigResult result) {
                DeviceTraceFactory.getInstance().traceGetSoftApConfigInfoResult(result, node);
                if (uSDKCallback == null) {
                    uSDKLogger.info("getSoftApDeviceConfigInfo "
                        + "callback is null,so give up this callback.");
                } else {
                    uSDKCallback.onSoftApDeviceConfigInfoCallback(result.error,result.configInfo);
                }
            }
        };
        actuator.execute();
    }

    /**
     * Unlike requestDeviceConfigInfo, configInfo is built even when the result is an error, so
     * callers must check error first.
     */
    private ConfigResult getSoftApDeviceConfigInfoInternal(final TraceNode node){
        final ConfigResult result = new ConfigResult();
        if (!uSDKManager.getSingleInstance().isStarted()) {
             result.error = uSDKErrorConst.ERR_USDK_UNSTARTED;
            return result;
        }

        result.error = uSDKErrorConst.ERR_USDK_TIMEOUT;
        final SyncWaiter waiter = new SyncWaiter();

        return  (ConfigResult) waiter.waitFor(new Runnable() {

            @Override
            public void run() {
                final TraceNode[] traceNodes = {null};
                ConfigManager.getInstance().getSoftApConfigInfo(new ConfigInfoCallback() {

                    @Override
                    public void onConfigInfo(DeviceConfigInfo deviceConfigInfo,
                                        ErrorConst customData) {
                        result.configInfo = new uSDKDeviceConfigInfo(deviceConfigInfo);
                        result.error = uSDKErrorConst.getErrorConst
                                (customData);
                        waiter.notifyResult(result);
                    }
                }, new ProgressListener() {
                    @Override
                    public void onStart() {
                        traceNodes[0] = DeviceTraceFactory.getInstance().traceGetSoftApConfigInfoSendStart(node);
                    }

                    @Override
                    public void onProgress(int statusCode, Object customData) {
                        // The progress data is taken to be the DeviceConfigInfo received so far,
                        // for tracing only.
                        DeviceConfigInfo deviceConfigInfo = (DeviceConfigInfo) customData;
                        DeviceTraceFactory.getInstance().traceGetSoftApConfigInfoSendResult(statusCode,deviceConfigInfo, traceNodes[0]);
                    }
                });
            }
        }, result, 5200);
    }

    /**
     * 得到当前云平台连接状态
     *
     * @return uSDKCloudConnectionState
     */
    public uSDKCloudConnectionState getCloudConnectionState() {
        // Without a cloud session the state reads as connect-failed rather than null.
        return cloudUser == null ?
                uSDKCloudConnectionState.getInstance(uSDKCloudConnectionState.CLOUD_CONNECTION_STATE_CONNECT_FAILED.name()) :
                uSDKCloudConnectionState.getInstance(cloudUser.getConnectionState().name());
    }

    /**
     * 获取smartlink配网的错误信息
     *
     * @param callback 回调处理.
     */
    @LegacyApi
    public void getSmartLinkConfigErrorInfo(final String deviceMac,final IuSDKCallback callback){
        // The MAC narrows the expected hotspot name through its device category.
        BackgroundTask<Void, Void, uSDKErrorConst>
                actuator = new BackgroundTask<Void, Void, uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... voids) {
                return getSmartLinkErrorInfoInternal(deviceMac);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {
                if (callback == null) {
                    uSDKLogger.info("getSmartLinkConfigErrorInfo callback is null,so "
                            + "give up this callback.");
                } else {
                    callback.onCallback(result);
                }
            }
        };
        actuator.execute();
    }
    /**
     * 获取smartlink配网的错误信息
     *
     * @param callback 回调处理.
     */
    @Deprecated
    @LegacyApi
    public void getSmartLinkConfigErrorInfo(final IuSDKCallback callback){
        BackgroundTask<Void, Void, uSDKErrorConst>
                actuator = new BackgroundTask<Void, Void, uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... voids) {
                // A null MAC is passed on for the category lookup, the same as calling the
                // overload above with null.
                return getSmartLinkErrorInfoInternal(null);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {
                if (callback == null) {
                    uSDKLogger.info("getSmartLinkConfigErrorInfo callback is null,so "
                            + "give up this callback.");
                } else {
                    callback.onCallback(result);
                }

            }
        };
        actuator.execute();
    }

    private uSDKErrorConst getSmartLinkErrorInfoInternal(String deviceMac){
        if (!uSDKManager.getSingleInstance().isStarted()) {
            return uSDKErrorConst.ERR_USDK_UNSTARTED;
        }
        // The pattern is built from the MAC's category. An unknown category allows any run of
        // upper-case letters and digits; a known one requires that category's code. Either way the
        // SSID must start with one of three fixed prefixes and end with four upper-case letters or
        // digits; with an unknown category "U-AB12CD" matches, while "u-ab12cd" does not.
        MacParser.MacInfo macInfo = MacParser.parse(deviceMac);
        final String REGULAR = DeviceCategory.UNKNOWN == macInfo.category
                ? "^(((U|GE)-)|(Brand-u))([0-9A-Z]{1,})([0-9A-Z]{4})$"
                : "^(((U|GE)-)|(Brand-u))" + macInfo.category.getCode() + "([0-9A-Z]{4})$";
        final String ssid = NetworkUtil.getCurrentSsid
                (SDKRuntime.getInstance().getContext());
        // No SSID or a mismatch ends with ERR_USDK_SSID_NOT_MATCHING without asking the device.
        if (ssid == null || !ssid.matches(REGULAR)) {
            uSDKLogger.error("tryGetSmartLinkConfigErrorInfo " +
                    "" + "error,type is %s,but ssid is %s", macInfo.category, ssid);
            return uSDKErrorConst.ERR_USDK_SSID_NOT_MATCHING;
        }
        final SyncWaiter waiter = new SyncWaiter();
        return (uSDKErrorConst) waiter.waitFor(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().getSmartLinkErrorInfo(new ResultCallback() {
                    @Override
                    public void onResult(ErrorConst customData) {
                        waiter.notifyResult(uSDKErrorConst.getErrorConst
                                (customData));
                    }
                }, null);
            }
        }, uSDKErrorConst.ERR_USDK_TIMEOUT, 5200);
    }

    /**
     * 扫描可配置设备。
     *
     * @return 是否成功。
     */
    @Deprecated
    @LegacyApi
    public uSDKErrorConst startScanConfigurableDevice(final Context
                                                                       context) {

        // Blocking legacy wrapper: it refuses the main thread, then waits up to 5200 ms and
        // returns null if the scan has not reported by then.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.error("checkConditions error, this thread is UI " +
                "Thread!");
            return uSDKErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }
        final SyncWaiter waiter = new SyncWaiter();
        return (uSDKErrorConst) waiter.waitFor(new Runnable() {

            @Override
            public void run() {

                startScanConfigurableDevice(context,new IuSDKCallback() {

                    @Override
                    public void onCallback(uSDKErrorConst uSDKErrorConst) {

                        waiter.notifyResult(uSDKErrorConst);
                    }
                });
            }
        }, null, 5200);
    }

    /**
     * 扫描局域网可配置设备。
     *
     * @param uSDKCallback 回调，返回扫描是否成功。
     */
    @LegacyApi
    public void startScanConfigurableDevice(Context context, final IuSDKCallback
                                                      uSDKCallback) {

        // Before start, the error is posted to the UI thread; otherwise the search manager's
        // result is passed on as it arrives.
        if (!uSDKManager.getSingleInstance().isStarted()) {
            UiThreadExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {

                    if (uSDKCallback != null)
                        uSDKCallback.onCallback
                            (uSDKErrorConst.getErrorConst
                                (ErrorConst.ERR_USDK_UNSTARTED));
                }
            });
            return;
        }

        SearchManager.getInstance().startScan(context,new ResultCallback() {

            @Override
            public void onResult(ErrorConst customData) {

                if (uSDKCallback != null)
                    uSDKCallback.onCallback(uSDKErrorConst.getErrorConst
                        (customData));
                else
                    uSDKLogger.warn("startScanConfigurableDevice " +
                            "callback is null,ret " +
                            "%s",
                        customData);
            }
        });
    }

    /**
     * Builds a new wrapper on each call, so the same scanned device gives distinct objects.
     */
    private ConfigurableDevice toConfigurableDevice(ScannedDevice searchDevice) {
        return new ConfigurableDevice(searchDevice);
    }

    /**
     * 注册局域网可配置设备监听器。
     *
     * @param listener IDeviceScanListener。
     */
    public void setDeviceScanListener(final IDeviceScanListener listener) {
        uSDKLogger.debug("setDeviceScanListener <%s>", listener);
        // Replaces the search manager's scan listener with one that wraps each ScannedDevice. A
        // null listener still installs a wrapper, which then drops the events.
        SearchManager.getInstance().setScanListener(new SearchScanListener() {
            @Override
            public void onDeviceScanned(ScannedDevice device) {
                uSDKLogger.debug("SearchManager onDeviceScanned:" + device.getDeviceId());
                if (listener != null) {
                    listener.onDeviceScanned(toConfigurableDevice(device));
                }
            }

            @Override
            public void onDeviceRemoved(ScannedDevice device) {
                uSDKLogger.debug("SearchManager onDeviceRemoved:" + device.getDeviceId());
                if (listener != null) {
                    listener.onDeviceRemoved(toConfigurableDevice(device));
                }
            }
        });
    }

    protected CloudUser getCloudUser() {
        return cloudUser;
    }

    /**
     * The live cloud session. loginCloud creates it, and the delete callback in
     * tryDisconnectToGateway sets it to null. Null means not connected, which
     * getOrCreateRemoteDevice, tryDisconnectToGateway and getCloudConnectionState each check.
     */
    private CloudUser cloudUser;


    /**
     * 停止扫描局域网可配置设备。
     */
    @LegacyApi
    public void stopScanConfigurableDevice() {

        // Blocking legacy wrapper: it refuses the main thread, waits up to 5200 ms and discards
        // the result.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.error("checkConditions error, this thread is UI " +
                "Thread!");
            return;
        }

        final SyncWaiter waiter = new SyncWaiter();
        waiter.waitFor(new Runnable() {

            @Override
            public void run() {

                stopScanConfigurableDevice(new IuSDKCallback() {

                    @Override
                    public void onCallback(uSDKErrorConst uSDKErrorConst) {

                        waiter.notifyResult(uSDKErrorConst);
                    }
                });
            }
        }, uSDKErrorConst.RET_USDK_OK, 5200);

    }

    /**
     * 停止扫描局域网可配置设备。
     *
     * @param uSDKCallback 回调，返回停止扫描是否成功。
     */
    @LegacyApi
    public void stopScanConfigurableDevice(final IuSDKCallback uSDKCallback) {

        // Before start, the error is posted to the UI thread; otherwise the search manager's
        // result is passed on.
        if (!uSDKManager.getSingleInstance().isStarted()) {
            UiThreadExecutor
                .getInstance().post(new Runnable() {
                @Override
                public void run() {

                    if (uSDKCallback != null)
                        uSDKCallback.onCallback
                            (uSDKErrorConst.getErrorConst
                                (ErrorConst.ERR_USDK_UNSTARTED));
                }
            });
            return;
        }

        SearchManager.getInstance().stopScan(new ResultCallback() {

            @Override
            public void onResult(ErrorConst customData) {
                if (uSDKCallback != null)
                    uSDKCallback.onCallback(uSDKErrorConst.getErrorConst
                        (customData));
                else
                    uSDKLogger.warn("stopScanConfigurableDevice " +
                            "callback is null,ret %s",
                        customData);
            }
        });

    }

    /**
     * 获取可配置设备列表
     */
    @NewApi
    public ArrayList<ConfigurableDevice>
    getConfigurableDeviceList() {

        // Converts the search manager's current list on each call, wrapping every entry anew.
        return CollectionUtil.convert(SearchManager
            .getInstance().getConfigurableDevices(),
            new Converter<ScannedDevice, ConfigurableDevice>() {

                @Override
                public ConfigurableDevice convert(ScannedDevice
                                                                                              device) {

                    return toConfigurableDevice(device);
                }
            });
    }
    public void configDeviceByNoPassword(String mac,int timeout,IuSDKConfigCallback
            configMethodActuator){
        // No host password.
        configDeviceByNoPassword(mac,null,timeout,configMethodActuator);
    }
    public void configDeviceByNoPassword(String mac, String hostPassword,int timeout,IuSDKConfigCallback
            configMethodActuator) {
        // No parent trace node.
        configDeviceByNoPassword(mac,hostPassword,timeout,null,configMethodActuator);
    }
    public void configDeviceByNoPassword(String mac, final String hostPassword,final int timeout,TraceNode traceNode,final IuSDKConfigCallback
            configMethodActuator) {
        final TraceNode trace = DeviceTraceFactory.getInstance().traceNoPasswordStart(mac, hostPassword,timeout, traceNode);
        // The MAC is upper-cased unless it is empty; null and empty pass through unchanged.
        final String nMac = (!TextUtils.isEmpty(mac) ) ? mac.toUpperCase() : mac;

        BackgroundTask<Void, Void, APSmartConfigResult>
                actuator = new BackgroundTask<Void, Void, APSmartConfigResult>() {

            @Override
            protected APSmartConfigResult doInBackground(Void... voids) {
                return configNoPasswordInternal(nMac, hostPassword, timeout);
            }

            @Override
            protected void onPostExecute(APSmartConfigResult result) {
                DeviceTraceFactory.getInstance().traceNoPasswordResult(result, trace);
                if (configMethodActuator == null) {
                    uSDKLogger.info("configDeviceByNoPassword callback is null,so give "
                            + "up this callback.");
                } else {
                    uSDKLogger.info("configDeviceByNoPassword return<%s>,device is <%s>",
                        result.getResultError(), result.getDevice());
                    configMethodActuator.onConfigCallback(result.getDevice(),result.getResultError());
                }
            }
        };
        actuator.execute();
    }

    /**
     * 在配置未完成超时前，你可以选择停止配置设备无密码配置，不能用于Smartlink配置
     */
    public void stopNoPasswordConfig(final IuSDKCallback uSDKCallback) {

        BackgroundTask<Void, Void, uSDKErrorConst> actuator = new BackgroundTask<Void, Void,
            uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... params) {

                return stopNoPasswordConfigInternal();
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {

                if (uSDKCallback == null) {
                    uSDKLogger.info("stopNoPasswordConfig callback is " +
                            "null,so give up this callback.");
                } else {
                    uSDKCallback.onCallback(result);
                }
            }
        };
        actuator.execute();
    }

    /**
     * The cancel flag is set even when the SDK is not started. The stop request then waits up to
     * 5200 ms.
     */
    private uSDKErrorConst stopNoPasswordConfigInternal() {

        setSmartConfigCanceled(true);
        if (!uSDKManager.getSingleInstance().isStarted()) {
            return uSDKErrorConst.ERR_USDK_UNSTARTED;
        }

        final SyncWaiter waiter = new SyncWaiter();
        return (uSDKErrorConst) waiter.waitFor(new Runnable() {

            @Override
            public void run() {

                ConfigManager.getInstance().stopNoPasswordConfig(new ResultCallback() {

                    @Override
                    public void onResult(ErrorConst customData) {
                        waiter.notifyResult
                            (uSDKErrorConst
                                .getErrorConst(customData));
                    }
                }, null);
            }
        }, uSDKErrorConst.ERR_USDK_TIMEOUT, 5200);
    }

    /**
     * Unlike the SmartLink path, the timeout is not range-checked here. After the config result,
     * the whole seconds spent are subtracted, and waitSmartLinkDevice polls for the MAC even when
     * the config failed, so its result replaces the config error. For example, timeout 60 and a
     * result after 20.5 s leave 40 s of polling.
     */
    private APSmartConfigResult configNoPasswordInternal(final String mac, final String hostPassword,final int timeout) {
        final APSmartConfigResult apSmartConfigResult = new APSmartConfigResult();
        if (!uSDKManager.getSingleInstance().isStarted()) {
            apSmartConfigResult.setResultError(uSDKErrorConst.ERR_USDK_UNSTARTED);
            return apSmartConfigResult;
        }



        long TIME = System.currentTimeMillis();
        final SyncWaiter waiter = new SyncWaiter();

        waiter.waitFor(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().startNoPasswordConfig(mac,
                    hostPassword,timeout,  new ConfigResultCallback() {
                        @Override
                        public void onConfigResult(String devId, ErrorConst customData) {
                            // A result saying another run is in progress leaves the cancel flag
                            // alone; any other result clears it before the device wait.
                            if (customData != ErrorConst
                                    .ERR_USDK_DEVICE_CONFIG_IN_PROGRESS) {
                                setSmartConfigCanceled(false);
                            }
                            apSmartConfigResult.setResultError(uSDKErrorConst
                                    .getErrorConst(customData));
                            waiter.notifyResult(true);
                        }
                    }, new ProgressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int statusCode, Object customData) {
                            // Progress data, when present, is kept as the SCM version string.
                            if(customData != null){
                                String scmVersion = customData.toString();
                                apSmartConfigResult.setScm(scmVersion);
                            }
                        }
                    });
            }
        }, false, timeout * 1000 + 200);
        int cost = (int) (System
                .currentTimeMillis() - TIME) / 1000;
        int remainingTimeout = timeout - cost;
        if (remainingTimeout <= 0) {
            apSmartConfigResult.setResultError(uSDKErrorConst
                    .ERR_USDK_TIMEOUT);
            return apSmartConfigResult;
        }

        waitSmartLinkDevice(remainingTimeout,
                mac,
                apSmartConfigResult);

        return apSmartConfigResult;
    }

    /**
     * Set when a SmartLink run starts and read only by log lines.
     */
    private long configStartTime;

    /**
     * Installs a delete listener through which a device removes itself by ID, then stores the
     * device, replacing any entry with the same ID. A null device is ignored.
     */
    private void addDeviceToMap(uSDKDevice uSDKDevice) {

        if (uSDKDevice == null) {
            return;
        }
        uSDKDevice.setDeviceDelListener
            (new DeviceDelListener() {

                @Override
                public void onDeviceDel(String deviceId) {

                    if (deviceId == null) {
                        return;
                    }
                    deviceMap.remove(deviceId);
                }
            });

        deviceMap.put(uSDKDevice.getDeviceId(), uSDKDevice);
    }

    /**
     * Wraps the single device in a list with an empty type array for DeviceManagerNotifier;
     * returns false only for null.
     */
    private boolean notifyDeviceAdded(uSDKDevice uSDKDevice) {

        if (uSDKDevice == null) {
            return false;
        }
        ArrayList<uSDKDevice> uSDKDevices = new
            ArrayList<>(1);
        uSDKDevices.add(uSDKDevice);
        DeviceManagerNotifier.getInstance().notifyDeviceAdd(uSDKDevices,new uSDKDeviceTypeConst[0]);
        return true;
    }

    protected IDeviceController getDeviceController() {

        return deviceController;
    }

    /**
     * The map is emptied before the devices are disconnected, so lookups during teardown find
     * nothing. Each device is destroyed in its disconnect callback whatever the result.
     */
    protected void clearDeviceMap() {

        ArrayList<uSDKDevice> devices = new ArrayList<>(deviceMap.values());
        deviceMap.clear();
        for (final uSDKDevice uSDKDevice : devices) {
            uSDKDevice.disconnect(new IuSDKCallback() {

                @Override
                public void onCallback(uSDKErrorConst uSDKErrorConst) {

                    if (uSDKErrorConst != uSDKErrorConst.RET_USDK_OK) {
                        uSDKLogger.error("clearDeviceMap: disconnect device " +
                                "id=%s fail err=$d",
                            uSDKDevice.getDeviceId(),
                            uSDKErrorConst.getErrorId());
                    }
                    uSDKDevice.destroy();
                }
            });
        }
    }

    /**
     * Order: devices first, then the local device service, then the gateway session. A failure at
     * any step is only logged.
     */
    protected void destroy() {

        clearDeviceMap();
        LocalDeviceManager.getInstance().stopService(new ResultCallback() {

            @Override
            public void onResult(ErrorConst customData) {

                if (customData != ErrorConst.RET_USDK_OK) {
                    uSDKLogger.error("destroy: LocalDeviceManager " +
                            "stopService fail err-%d",
                        customData.getErrorId());
                }
            }
        });
        disconnectToGateway(new IuSDKCallback() {

            @Override
            public void onCallback(uSDKErrorConst uSDKErrorConst) {

                if (uSDKErrorConst != uSDKErrorConst.RET_USDK_OK) {
                    uSDKLogger.error("destroy: disconnectToGateway fail err-%d",
                        uSDKErrorConst.getErrorId());
                }
            }
        });
    }

    @NewApi
    public void setKeepLocalOnline(boolean flag) {

        uSDKLogger.debug("setKeepLocalOnline %s", flag);
        keepLocalOnline.set(flag);
        // The flag is stored before the controller is told, so isKeepLocalOnline reflects the new
        // value even while the controller applies it.
        deviceController.setKeepLocalOnline(flag);
    }

    protected boolean isKeepLocalOnline() {

        return keepLocalOnline.get();
    }


    /**
     * Each precondition failure is posted to the callback on the UI thread: SDK not started, main
     * thread, or no token because no gateway connection exists yet.
     */
    public void getAuthDeviceList(final IuSDKResultCallback<ArrayList<uSDKDevice>> callback) {
        if (!uSDKManager.getSingleInstance().isStarted()) {
            uSDKLogger.error("sdk is not start,please start first!");
            UiThreadExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFail(uSDKErrorConst.ERR_MODULE_UNSTARTED);
                    }
                }
            });
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.error("tryDisconnectToGateway error, this thread is UI " +
                "Thread!");
            UiThreadExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFail(uSDKErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD);
                    }
                }
            });
            return;
        }
        final String token = SDKRuntime.getInstance().getToken();
        final Context context = SDKRuntime.getInstance().getContext();

        if (TextUtils.isEmpty(token)) {
            UiThreadExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFail(uSDKErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST);
                    }
                }
            });
            return;
        }

        // Devices already mapped are reused. Unknown IDs get a bare uSDKDevice that is not added
        // to deviceMap.
        DeviceTokenManager.getInstance().queryDeviceTokens(context, token, new DeviceTokenCallback() {
            @Override
            public void onResult(ErrorConst customData, DeviceTokenInfo[] deviceTokenInfos) {
                if (customData.equals(ErrorConst.RET_USDK_OK)) {
                    List<uSDKDevice> list = new ArrayList<>();
                    for (DeviceTokenInfo deviceTokenInfo : deviceTokenInfos) {
                        String deviceId = deviceTokenInfo.getDeviceId();
                        uSDKDevice uSDKDevice = getDevice(deviceId);
                        if (uSDKDevice != null) {
                            list.add(uSDKDevice);
                        } else {
                            uSDKLogger.info("new uSDKDevice()");
                            list.add(new uSDKDevice(deviceId));
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess((ArrayList<uSDKDevice>) list);
                    }
                } else if (callback != null) {
                    callback.onFail(uSDKErrorConst.getErrorConst(customData));
                }
            }
        });
    }

    @NewApi
    public void bindDevice(final uSDKDevice device, final String bindCode, final int timeout,
                           final IuSDKCallback callback) {
        bindDevice(device, bindCode, timeout, null, callback);
    }
    @NewApi
    public void bindDevice(final uSDKDevice device, final String bindCode, final int timeout,final TraceNode node,
                           final IuSDKCallback callback) {
        // A null device is traced with an empty ID; bindDeviceInternal then refuses it.
        final TraceNode traceNode = DeviceTraceFactory.getInstance().traceBindStart((device == null ? "" : device.getDeviceId()),bindCode, timeout,node);

        new BackgroundTask<Void, Void, uSDKErrorConst>() {

            protected uSDKErrorConst doInBackground(Void... params) {
                return bindDeviceInternal(device, bindCode, timeout, traceNode);
            }

            protected void onPostExecute(uSDKErrorConst result) {
                DeviceTraceFactory.getInstance().traceBindResult((device == null ? "" : device.getDeviceId()),result.getErrorId(), traceNode);
                uSDKLogger.debug("bindDevice result<%s>", result);
                if (callback != null) {
                    callback.onCallback(result);
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Runs on a background thread. It is synchronized on this instance, like connectGateway,
     * tryConnectToGateway and tryDisconnectToGateway, so only one of them runs at a time.
     */
    private synchronized uSDKErrorConst bindDeviceInternal(final uSDKDevice device, final String bindCode,final int timeout, final TraceNode node) {
        if (device == null) {
            uSDKLogger.error("device is null");
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }

        // The timeout range is 20 to 120 seconds inclusive.
        if ((timeout < 20) || (timeout > 120)) {
            uSDKLogger.error("timeout is invalid");
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }

        // An existing entry, flagged or not, means a bind for this device is already running.
        if (DeviceBinder.getInstance().bindingDeviceMap.get(device.getDeviceId()) != null) {
            uSDKLogger.error("bind device cancelled");
            return uSDKErrorConst.ERR_USDK_DEVICE_IS_IN_BINDING;
        }
        String token = SDKRuntime.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            uSDKLogger.error("bind token is null");
            return uSDKErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST;
        }
        // Drops a bind push left over from an earlier attempt, so only a push that arrives during
        // this bind counts as success.
        bindMsgDeviceIds.remove(device.getDeviceId());
        // A false flag marks a bind in progress. markBindCancelled sets it to true, and the
        // entry is removed again before this method returns.
        DeviceBinder.getInstance().bindingDeviceMap.put(device.getDeviceId(), new AtomicBoolean(false));
        // One deadline covers both phases. With timeout 60 it lies 60000 ms ahead, and the retry
        // loop gets whatever the bind-info fetch left.
        long deadlineTS = System.currentTimeMillis() + 1000l * timeout;
        ResultHolder<String> result;
        final TraceNode[] traceNodes = new TraceNode[2];
        traceNodes[0] = node;
        result = tryGetDeviceBindInfo(device,timeout,traceNodes);
        if(result.getError() == uSDKErrorConst.RET_USDK_OK){
            result = waitForBindResult(device,bindCode,result.getData(),deadlineTS,traceNodes[1]);
        }
        // The entry is removed whatever the outcome, which ends the in-progress state and makes a
        // later cancel return ERR_USDK_DEVICE_IS_NOT_IN_BINDING.
        DeviceBinder.getInstance().bindingDeviceMap.remove(device.getDeviceId());
        return result.getError();
    }

    /**
     * Fetches the bind token from the device using the full timeout. traceNodes works as input and
     * output: index 0 holds the parent trace node and index 1 receives the device's node for the
     * next phase. An array of another length is replaced locally, so the caller's array is not
     * updated.
     */
    private ResultHolder<String> tryGetDeviceBindInfo(uSDKDevice device, int timeout,TraceNode[] traceNodes){
        ResultHolder<String> result = new ResultHolder<>();
        result.setError(uSDKErrorConst.ERR_USDK_BIND_DEVICE_TIMEOUT);
        if(traceNodes == null || traceNodes.length != 2) traceNodes = new TraceNode[2];
        String token = SDKRuntime.getInstance().getToken();
        uSDKDevice.BindInfo bindTokenRet = device.tryGetDeviceBindInfo(token,timeout, traceNodes[0]);
        result.setError(bindTokenRet.error);
        result.setData(bindTokenRet.bindToken);
        traceNodes[1] = bindTokenRet.traceNode;
        return result;
    }
    /**
     * Sends the bind request in rounds at least 3 s apart until a round sets timeout. The returned
     * holder is the one each callback writes; it starts as ERR_USDK_BIND_DEVICE_TIMEOUT.
     */
    private ResultHolder<String> waitForBindResult(final uSDKDevice device, final String bindCode, final String bindToken,final long deadlineTS, TraceNode traceNode){
        ResultHolder<String> result = new ResultHolder<>();
        result.setError(uSDKErrorConst.ERR_USDK_BIND_DEVICE_TIMEOUT);
        bindCount = 0;
        // The upper-cased ID is used for the request, the cancel lookup, the bind-push check and
        // the final removal.
        final String deviceId = TextUtils.isEmpty(device.getDeviceId()) ? "" : device.getDeviceId().toUpperCase();
        final AtomicBoolean timeout = new AtomicBoolean(false);
        String traceErrorCode;
        traceNode = DeviceTraceFactory.getInstance().traceBindRequestStart(deviceId, traceNode);
        do {
            // Past the deadline, the loop still sends one last request and stops after it.
            if (deadlineTS - System.currentTimeMillis() < 0) {
                timeout.set(true);
            }
            final SyncWaiter waiter = new SyncWaiter();
            final ResultHolder<String> resultHolder = result;
            long roundStartTimeStamp = System.currentTimeMillis();
            // The waiter waits until 200 ms past the deadline. Its value becomes the trace code: a
            // server code or a numeric error ID as text.
            traceErrorCode = (String) waiter.waitFor(new Runnable() {
                long startTimeStamp = 0;

                @Override
                public void run() {

                    startTimeStamp = System.currentTimeMillis();
                    DeviceBinder.getInstance().bindDevice2(deviceId, bindCode, bindToken, new BindCallback() {

                        @Override
                        public void onBindCallback(uSDKErrorConst status, Object customData) {

                            bindCount++;

                            uSDKLogger.debug("bindDevice count<%d> result<%s> time<%d>",
                                    bindCount,
                                    status,
                                    System.currentTimeMillis() - startTimeStamp);
                            if (waiter == null || resultHolder == null) {
                                uSDKLogger.debug("bindDevice linearActuator");
                                DeviceBinder.getInstance().bindingDeviceMap.remove(deviceId);
                                return;
                            }
                            // Checked in order: deadline passed, cancel requested, success, listed
                            // server codes, anything else. Only the listed codes can let the loop
                            // continue.
                            String code = customData != null ? customData.toString() : null;
                            if (deadlineTS - System.currentTimeMillis() < 0) {
                                timeout.set(true);
                                resultHolder.setError(uSDKErrorConst.ERR_USDK_BIND_DEVICE_TIMEOUT);
                                waiter.notifyResult(String.valueOf(uSDKErrorConst.ERR_USDK_BIND_DEVICE_TIMEOUT.getErrorId()));
                                uSDKLogger.debug("bindDevice timeout <%s>", uSDKErrorConst.ERR_USDK_BIND_DEVICE_TIMEOUT);
                            } else if (DeviceBinder.getInstance().isBindingDevice(deviceId)) {
                                timeout.set(true);
                                resultHolder.setError(uSDKErrorConst.ERR_USDK_BIND_DEVICE_IS_CANCELED);
                                waiter.notifyResult(String.valueOf(uSDKErrorConst.ERR_USDK_BIND_DEVICE_IS_CANCELED.getErrorId()));
                                uSDKLogger.debug("bindDevice error <%s>", uSDKErrorConst.ERR_USDK_BIND_DEVICE_IS_CANCELED);
                            } else if (status == uSDKErrorConst.RET_USDK_OK) {
                                // A success reply ends the loop with RET_USDK_OK.
                                timeout.set(true);
                                resultHolder.setError(uSDKErrorConst.RET_USDK_OK);
                                waiter.notifyResult(String.valueOf(uSDKErrorConst.RET_USDK_OK.getErrorId()));
                                long diff = System.currentTimeMillis() - configStartTime;
                                uSDKLogger.debug("config bindDevice sucess time<%d>", diff);
                            } else if ("A00001".equals(code) || "A00002".equals(code)||
                                    "A00003".equals(code) || "A00004".equals(code) ||
                                    "A00005".equals(code) || "G20908".equals(code)||"-10000".equals(code)) {
                                // For a listed server code, a bind push already received for this
                                // ID counts as success. Otherwise the loop retries, unless the
                                // next round, 3 s after this one started, would begin past the
                                // deadline. With the deadline 60 s after the start, a round begun
                                // at 57.5 s stops, and one begun at 50 s goes on.
                                if (bindMsgDeviceIds.remove(deviceId)) {
                                    uSDKLogger.debug("bindDevice receive bind msg");
                                    resultHolder.setError(uSDKErrorConst.RET_USDK_OK);
                                    waiter.notifyResult(String.valueOf(uSDKErrorConst.RET_USDK_OK.getErrorId()));
                                    return;
                                }
                                if (3000L + startTimeStamp - deadlineTS > 0) {
                                    timeout.set(true);
                                }
                                resultHolder.setError(uSDKErrorConst.ERR_USDK_BIND_DEVICE_TIMEOUT);
                                waiter.notifyResult(code);
                            } else {
                                // Any other reply ends the loop, reported as
                                // ERR_USDK_BIND_DEVICE_TIMEOUT, with the server code kept for the
                                // trace.
                                timeout.set(true);
                                resultHolder.setError(uSDKErrorConst.ERR_USDK_BIND_DEVICE_TIMEOUT);
                                waiter.notifyResult(code);
                            }
                        }

                    });
                }
            }, String.valueOf(uSDKErrorConst.ERR_USDK_BIND_DEVICE_TIMEOUT.getErrorId()), deadlineTS - System.currentTimeMillis() + 200);
            if (timeout.get()) {
                break;
            }
            // 每次请求至少间隔3秒. A reply after 800 ms sleeps 2200 ms here. A reply after 3500 ms
            // gives a negative value and no sleep. The sleep runs on this background thread,
            // after the waiter is released.
            long sleepTimeout = 3000L - (System.currentTimeMillis() - roundStartTimeStamp);
            if (sleepTimeout > 0) {
                SystemClock.sleep(sleepTimeout);
            }
        } while (true);
        // bindDeviceInternal removes the entry again after the return; removing an absent key has
        // no effect.
        DeviceBinder.getInstance().bindingDeviceMap.remove(deviceId);
        DeviceTraceFactory.getInstance().traceBindRequestResult(deviceId,traceErrorCode,traceNode);
        return result;
    }

    @NewApi
    public void stopBindDevice(final uSDKDevice device, final IuSDKCallback callback) {
        new BackgroundTask<Void, Void, uSDKErrorConst>() {
            protected uSDKErrorConst doInBackground(Void... params) {
                // Runs in the background, although marking the flag does not block.
                return markBindCancelled(device);
            }

            protected void onPostExecute(uSDKErrorConst result) {
                if (callback != null) {
                    callback.onCallback(result);
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Only a device with a running bind can be canceled. The running bind's flag is set in place,
     * so no entry is put back after the bind has ended.
     */
    private uSDKErrorConst markBindCancelled(uSDKDevice device) {
        if (device == null) {
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }

        AtomicBoolean cancelled = DeviceBinder.getInstance().bindingDeviceMap.get(device.getDeviceId());
        if (cancelled != null) {
            cancelled.set(true);
            return uSDKErrorConst.RET_USDK_OK;
        }

        return uSDKErrorConst.ERR_USDK_DEVICE_IS_NOT_IN_BINDING;
    }

    /**
     * Unbind runs in the background and reports once through the callback.
     */
    @NewApi
    public void unbindDevice(final uSDKDevice device, final int timeout, final IuSDKCallback callback) {
        new BackgroundTask<Void, Void, uSDKErrorConst>() {
            protected uSDKErrorConst doInBackground(Void... params) {
                return unbindDeviceInternal(device, timeout);
            }

            protected void onPostExecute(uSDKErrorConst result) {
                if (callback != null) {
                    callback.onCallback(result);
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * The timeout must be 20 to 120 seconds. It serves as the HTTP timeout and, plus 200 ms, as
     * the wait. A stale unbind push is cleared first. If one arrives for this device before the
     * reply, the call reports RET_USDK_OK whatever the HTTP result.
     */
    private uSDKErrorConst unbindDeviceInternal(final uSDKDevice device, final int timeout) {
        if (device == null) {
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }

        if ((timeout < 20) || (timeout > 120)) {
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
        uSDKErrorConst err = uSDKErrorConst.ERR_USDK_TIMEOUT;

        unbindMsgDeviceIds.remove(device.getDeviceId());
        final SyncWaiter waiter = new SyncWaiter();
        return (uSDKErrorConst) waiter.waitFor(new Runnable() {
            public void run() {
                DeviceBinder.getInstance().unbindDevice2(device.getDeviceId(), timeout, new BindCallback<String>() {
                    public void onBindCallback(uSDKErrorConst errorConst, String bindCode) {
                        uSDKLogger.debug("tryUnbindDevice onBindCallback %d,%s", errorConst.getErrorId(), bindCode);
                        if(unbindMsgDeviceIds.remove(device.getDeviceId())){
                            waiter.notifyResult(uSDKErrorConst.RET_USDK_OK);
                            uSDKLogger.debug("unbindDevice receiveUnbind msg");
                        }else {
                            waiter.notifyResult(errorConst);
                            uSDKLogger.debug("unbindDevice result <%s>", errorConst);
                        }
                    }
                });
            }
        }, err, timeout * 1000 + 200);
    }

    /**
     * Posts err to the UI thread; a null callback or a null error is dropped silently.
     */
    private void notifyCallbackError(final IuSDKCallback uSDKCallback, final uSDKErrorConst err) {
        if(uSDKCallback == null || err== null){
            return;
        }
        UiThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                uSDKCallback.onCallback(err);
            }
        });
    }

    /**
     * Posts the failure to the UI thread; a null callback or a null error is dropped silently.
     */
    private void notifyResultFail(final IuSDKResultCallback resultCallback,final uSDKErrorConst err) {
        if(resultCallback == null || err == null){
            return;
        }
        UiThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                resultCallback.onFail(err);
            }
        });
    }
    /**
     * A null result is dropped as well, so a success with no data never reaches the caller.
     */
    private <T>void notifyResultSuccess(final IuSDKResultCallback<T> resultCallback,final T out) {
        if (resultCallback == null || out == null) {
            return;
        }
        UiThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                resultCallback.onSuccess(out);
            }
        });
    }
    /**
     * Reports with a null device, posted to the UI thread.
     */
    private void notifySoftApError(final IuSDKSoftApCallback uSDKCallback, final uSDKErrorConst err) {
        if(uSDKCallback == null){
            return;
        }
        UiThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                uSDKLogger.info("in config progress so return from configDeviceBySoftAp");
                uSDKCallback.onSoftApConfigCallback(null, err);
            }
        });
    }

    /**
     * State of one SoftAp run: its callback, the timer that ends it, the stage flags read when
     * choosing the timeout error, and the MAC used to spot the configured device. Every outcome
     * goes through onSoftApConfigCallback, which runs on the UI thread and nulls the callback, so
     * only the first outcome is delivered.
     */
    public class SoftApConfigTask implements IuSDKSoftApCallback{
        /**
         * Set to null after the first outcome; hasCallback then reports the run as finished.
         */
        private IuSDKSoftApCallback callback;
        private uSDKSoftApConfigInfo softApConfigInfo;
        /**
         * MAC from the device's config info. It stays empty until then, and onDeviceAdded ignores
         * adds while it is empty.
         */
        private String deviceId;
        /**
         * The error reported if the timer fires before the info is marked sent.
         */
        private uSDKErrorConst lastError;
        private DeadlineTimer timerTask;
        /**
         * Absolute deadline in milliseconds, handed to the DeadlineTimer.
         */
        private AtomicLong timeoutTime;
        /**
         * Set by the timer after its result is posted; the background retry loops poll it to stop.
         */
        private AtomicBoolean timedOut;
        /**
         * Set by sendConfigInfoSuccess while the run is open; it decides how a timeout is
         * reported.
         */
        private AtomicBoolean configInfoSent;
        /**
         * Set by waitSoftApConfigResult when leaving the hotspot after certain send errors counts
         * as success.
         */
        private AtomicBoolean ackReceived;
        private TraceNode traceNode;
        /**
         * With null info no timer starts, which keeps the placeholder built by the manager's
         * constructor inert.
         */
        public SoftApConfigTask(IuSDKSoftApCallback callback, uSDKSoftApConfigInfo info, TraceNode node) {
            this.callback = callback;
            configInfoSent = new AtomicBoolean(false);
            timedOut = new AtomicBoolean(false);
            ackReceived = new AtomicBoolean(false);
            deviceId = "";
            lastError = uSDKErrorConst.ERR_USDK_TIMEOUT;
            setConfigInfo(info);
            this.traceNode = node;
        }

        /**
         * The deadline is now plus delaySeconds times 1000, so 60 s set at time T gives T + 60000
         * ms. On expiry the adjusted timeout error is posted first and timedOut is set afterwards.
         */
        private void startTimer(int delaySeconds, boolean fireInBackground) {
            timeoutTime = new AtomicLong(delaySeconds*1000 + System.currentTimeMillis());
            timedOut.set(false);
            DeadlineTimer timer = new DeadlineTimer(timeoutTime, fireInBackground) {
                @Override
                public void onExpired() {
                    notifyAdjustedError(uSDKErrorConst.ERR_USDK_TIMEOUT);
                    timedOut.set(true);
                }
            };
            timer.start();
            timerTask = timer;
        }

        protected void setLastError(uSDKErrorConst error){
            this.lastError = error;
        }
        protected void markAckReceived(){
            ackReceived.set(true);
        }
        protected boolean isTimedOut(){
            return timedOut.get();
        }
        private void setConfigInfo(uSDKSoftApConfigInfo info) {
            if (info == null) {
                uSDKLogger.warn("setDeviceConfigInfo with null");
                return;
            }

            softApConfigInfo = info;
            startTimer(info.getTimeout(),info.isTimerValidInBackground());
        }
        protected void notifyResult(uSDKErrorConst error, uSDKDevice device) {
            onSoftApConfigCallback(device, error);
        }

        /**
         * Turns a plain timeout into a stage-specific error. Before the info is marked sent,
         * lastError is reported. After it, on the configured SSID, the result is
         * ERR_USDK_NOT_RECV_SOFTAP_ACK_AND_NOT_FIND_DEVICE with the ack flag set, otherwise
         * ERR_USDK_CONFIG_OK_BUT_NOT_FIND_DEVICE. On another or no SSID it is
         * ERR_USDK_NOT_RECV_SOFTAP_ACK_AND_NOT_SWITCH_TO_CONFIGED_SSID with the flag set,
         * otherwise ERR_USDK_CONFIG_OK_BUT_NETWORK_NOT_SWITCH_TO_CONFIG_SSID.
         */
        protected void notifyAdjustedError(uSDKErrorConst error){
            // Without config info or an SSID nothing is reported, which keeps the placeholder task
            // silent.
            if (softApConfigInfo == null || softApConfigInfo.getSsid() == null) {
                return;
            }

            uSDKErrorConst originalError = error;
            if (error == uSDKErrorConst.ERR_USDK_TIMEOUT) {
                if (!configInfoSent.get()) {
                    error = lastError;
                } else {
                    String curSsid = NetworkUtil.getCurrentSsid(SDKRuntime.getInstance().getContext());
                    if (curSsid != null && softApConfigInfo.getSsid().contentEquals(curSsid)) {
                        if(ackReceived.get()){
                            error = uSDKErrorConst.ERR_USDK_NOT_RECV_SOFTAP_ACK_AND_NOT_FIND_DEVICE;
                        }else {
                            error = uSDKErrorConst.
                                    ERR_USDK_CONFIG_OK_BUT_NOT_FIND_DEVICE;
                        }
                    } else {
                        if(ackReceived.get()){
                            error = uSDKErrorConst.ERR_USDK_NOT_RECV_SOFTAP_ACK_AND_NOT_SWITCH_TO_CONFIGED_SSID;
                        }else {
                            error = uSDKErrorConst.
                                    ERR_USDK_CONFIG_OK_BUT_NETWORK_NOT_SWITCH_TO_CONFIG_SSID;
                        }
                    }
                }
            } else if (error == uSDKErrorConst.ERR_USDK_CONFIG_BE_CANCELED) {
                // A cancel keeps its code before the info is sent. After that it becomes the
                // network-not-switched error when the phone is on no SSID or another one, and the
                // not-find-device error when it is on the configured one. Other errors pass
                // through unchanged.
                if (!configInfoSent.get()) {
                    error = uSDKErrorConst
                            .ERR_USDK_CONFIG_BE_CANCELED;
                } else {
                    String curSsid = NetworkUtil.getCurrentSsid(SDKRuntime.getInstance().getContext());
                    if (curSsid == null || !softApConfigInfo.getSsid().contentEquals(curSsid)) {
                        error = uSDKErrorConst
                                .ERR_USDK_CONFIG_OK_BUT_NETWORK_NOT_SWITCH_TO_CONFIG_SSID;
                    } else {
                        error = uSDKErrorConst.
                                ERR_USDK_CONFIG_OK_BUT_NOT_FIND_DEVICE;
                    }
                }
            }

            uSDKLogger.debug("adjusted error from %s to %s", originalError.toString(), error.toString());
            onSoftApConfigCallback(null, error);
        }

        /**
         * Reports success for the first add whose ID ends, ignoring case, with the MAC taken from
         * the device's config info.
         */
        protected void onDeviceAdded(uSDKDevice device) {
            if (device == null || softApConfigInfo == null || callback == null) {
                return;
            }

            if (TextUtils.isEmpty(deviceId)) {
                uSDKLogger.debug("device add to SoftApCallbackActuator but it with a null device id");
                return;
            }

            if (device.getDeviceId().toUpperCase().endsWith(deviceId.toUpperCase())) {
                notifyResult(uSDKErrorConst.RET_USDK_OK, device);
                uSDKLogger.debug("soft ap config worked by device add deviceId=" + device.getDeviceId());
            }

        }

        protected boolean hasCallback() {
            return callback != null;
        }

        protected void setDeviceId(String id) {
            if (id == null) {
                uSDKLogger.warn("setDeviceId to SoftApCallbackActuator with null");
                return;
            }
            uSDKLogger.debug("set device id<%s> to SoftApCallbackActuator", id);
            this.deviceId = id;
        }
        @Override
        public void onSoftApConfigCallback(final uSDKDevice device, final uSDKErrorConst error){
            // Posting to the UI thread makes the callback check, the timer stop and the null-out
            // happen on one thread, so a second outcome finds callback null and is dropped.
            UiThreadExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }
                    DeadlineTimer timer = timerTask;
                    if (timer != null) {
                        timer.stop();
                    }
                    DeviceTraceFactory.getInstance().traceSoftApConfigResult(error,device,traceNode);
                    callback.onSoftApConfigCallback(device,error);
                    callback = null;
                }
            });
        }

        @Override
        public void sendConfigInfoSuccess() {
            // configInfoSent is set only while the run is still open.
            UiThreadExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }
                    configInfoSent.set(true);
                    callback.sendConfigInfoSuccess();
                }
            });
        }
    }
    /**
     * Holder written from ConfigManager callbacks and returned through SyncWaiter; configInfo may
     * be null, so error must be checked first.
     */
    public class ConfigResult {
        public uSDKErrorConst error;
        public uSDKDeviceConfigInfo configInfo;
    }
    /**
     * Sends bind and unbind requests through uAccount and reports each outcome on the UI thread
     * through BindCallback. It also owns bindingDeviceMap, the per-device cancel flags of running
     * binds.
     */
    public static class DeviceBinder {
        /**
         * The request methods below build their URLs from a system property and literal paths
         * equal to these constants, not from the constants themselves.
         */
        public static final String BASE_URL = "https://gateway.example";
        public static final String UNBIND_DEVICE_PATH = "/uds/v1/protected/{deviceId}/unbindDevice";
        public static final String BIND_DEVICE_PATH = "/uds/v1/protected/bindDevice";
        private static DeviceBinder instance;

        /**
         * Maps a device ID to its cancel flag. An entry is present while a bind runs,
         * markBindCancelled sets the flag to true and isBindingDevice reads it.
         */
        private Map<String, AtomicBoolean> bindingDeviceMap = new HashMap();

        DeviceBinder() {
        }

        /**
         * Lazily creates the single instance on first call.
         */
        public static DeviceBinder getInstance() {
            if (instance == null) {
                instance = new DeviceBinder();
            }
            return instance;
        }

        /**
         * Sends a signed request whose params are deviceId, name holding the bind code and data
         * holding the bind token. A server failure and an HTTP error both report
         * ERR_USDK_BIND_DEVICE_TIMEOUT with the server's return code, which waitForBindResult
         * compares against its list; success passes the raw reply text.
         */
        void bindDevice2(final String deviceId, String bindCode, final String bindToken, final BindCallback callback) {
            // An empty bind token fails at once with ERR_USDK_INVALID_PARAM.
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(bindToken)) {
                UiThreadExecutor.getInstance().post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onBindCallback(uSDKErrorConst.ERR_USDK_INVALID_PARAM, null);
                        }
                    }
                });
                return;
            }
            String url = System.getProperty("tatahome.udsUrl", "https://gateway.example") + "/uds/v1/protected/bindDevice";
            CustomRequest request = new CustomRequest();
            request.setUrl(url);
            // The request token is always the current SDK token.
            request.setToken(SDKRuntime.getInstance().getToken());
            request.setParams(buildBindParams(deviceId, bindCode, bindToken));
            request.setMethod(HttpMethod.POST);
            request.setSignRequired(true);

            request.setTimeout(15);

            uAccount.getSingleInstance().sendCustomRequest(SDKRuntime.getInstance().getContext(),
                request, new IAccountListener() {
                    public void onResponseSuccess(Object data) {
                        parseBindResponse((String) data);
                    }

                    public void onResponseFailed(final RespCommonModel data) {
                        UiThreadExecutor.getInstance().post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onBindCallback(uSDKErrorConst.ERR_USDK_BIND_DEVICE_TIMEOUT,data.getRetCode());
                                    uSDKLogger.debug("onResponseFailed <%s>", data.toString());
                                }
                            }
                        });
                    }

                    public void onHttpError(final RespCommonModel data) {
                        UiThreadExecutor.getInstance().post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onBindCallback(uSDKErrorConst.ERR_USDK_BIND_DEVICE_TIMEOUT,data.getRetCode());
                                    uSDKLogger.debug("onHttpError <%s>", data.toString());
                                }
                            }
                        });
                    }

                    public void parseBindResponse(final String json) {
                        UiThreadExecutor.getInstance().post(new Runnable() {
                            public void run() {
                                uSDKLogger.debug("binddevice sucess");
                                if (callback != null) {
                                    callback.onBindCallback(uSDKErrorConst.RET_USDK_OK, json);
                                }
                            }
                        });
                    }
                });
        }

        /**
         * The device ID is placed in the path, params are empty and the caller's timeout becomes
         * the request timeout. A server failure reports ERR_USDK_CLOUD_COMMON_ERROR and an HTTP
         * error ERR_USDK_TIMEOUT, each with return code and info joined; success reports
         * RET_USDK_OK with no data.
         */
        public void unbindDevice2(final String deviceId, int timeout, final BindCallback<String> callback) {
            if (TextUtils.isEmpty(deviceId)) {
                UiThreadExecutor.getInstance().post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onBindCallback(uSDKErrorConst.ERR_USDK_INVALID_PARAM, deviceId);
                        }
                    }
                });
                return;
            }
            String url = System.getProperty("tatahome.udsUrl", "https://gateway.example") + "/uds/v1/protected/{deviceId}/unbindDevice".replace("{deviceId}", deviceId);
            CustomRequest request = new CustomRequest();
            request.setUrl(url);
            request.setToken(SDKRuntime.getInstance().getToken());
            request.setSignRequired(true);
            request.setMethod(HttpMethod.POST);
            request.setParams(emptyParams());
            request.setTimeout(timeout);
            uAccount.getSingleInstance().sendCustomRequest(SDKRuntime.getInstance().getContext(),
                request, new IAccountListener() {
                    public void onResponseSuccess(Object data) {
                        parseUnbindResponse((String) data);
                    }

                    public void onResponseFailed(final RespCommonModel data) {
                        UiThreadExecutor.getInstance().post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onBindCallback(
                                        uSDKErrorConst.ERR_USDK_CLOUD_COMMON_ERROR,data.getRetCode() + data.getRetInfo());
                                    uSDKLogger.debug("unbindDevice onResponseFailed : <%s>", data.toString());
                                }
                            }
                        });
                    }

                    public void onHttpError(final RespCommonModel data) {
                        UiThreadExecutor.getInstance().post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onBindCallback(
                                        uSDKErrorConst.ERR_USDK_TIMEOUT,data.getRetCode() + data.getRetInfo());
                                    uSDKLogger.debug("unbindDevice onHttpError : <%s>", data.toString());
                                }
                            }
                        });
                    }

                    public void parseUnbindResponse(String json) {
                        UiThreadExecutor.getInstance().post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onBindCallback(uSDKErrorConst.RET_USDK_OK, null);
                                    uSDKLogger.debug("unbindDevice onResponseSuccess :");
                                }
                            }
                        });
                    }
                });
        }

        /**
         * The bind code travels in the name field and the device's bind token in the data field.
         */
        private Map<String, Object> buildBindParams(String deviceId, String devicePassWord, String token) {
            Map<String, Object> params = new HashMap<>();
            params.put("deviceId", deviceId);
            params.put("name", devicePassWord);
            params.put("data", token);
            return params;
        }

        private Map<String, Object> emptyParams() {
            return new HashMap<>();
        }

        /**
         * True only when a bind's entry exists and its cancel flag is set; a running bind with no
         * cancel request gives false.
         */
        public boolean isBindingDevice(String deviceId) {
            AtomicBoolean cancelled = (AtomicBoolean) bindingDeviceMap.get(deviceId);
            return (cancelled != null) && (cancelled.get());
        }
    }
}
