/*
 * Implements BLE search and device configuration on top of BleConfigProxy. Building the singleton
 * initializes the proxy and native layers, registers message types and subscribes to device-found
 * events. Search start and stop calls, and stop-config calls, are posted to the PackageReceiver
 * handler so native calls run there. Results reach callers on the ThreadManager pool. Found
 * devices go to the ConfigListener once per MAC until the next startSearch or stopSearch clears
 * the record. startConfig validates its input, sends a ConfigReq through RequestSender and maps
 * the ConfigResp error number to an ErrorConst.
 */
package com.galdarix.uhome.ble.service;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.thread.ThreadManager;
import com.galdarix.uhome.base.api.DataCallback;
import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.base.api.ResponseCallback;
import com.galdarix.uhome.base.api.ResultCallback;
import com.galdarix.uhome.base.json.BasicResp;
import com.galdarix.uhome.base.transport.PackageReceiver;
import com.galdarix.uhome.base.transport.RequestSender;
import com.galdarix.uhome.ble.BleConstants;
import com.galdarix.uhome.ble.api.ConfigListener;
import com.galdarix.uhome.ble.handler.DeviceListener;
import com.galdarix.uhome.ble.handler.NotifyDispatcher;
import com.galdarix.uhome.ble.json.BleMessageRegistry;
import com.galdarix.uhome.ble.json.req.ConfigReq;
import com.galdarix.uhome.ble.json.resp.ConfigResp;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.galdarix.uhome.base.api.ErrorConst.ERR_USDK_INVALID_PARAM;
import static com.galdarix.uhome.base.api.ErrorConst.RET_USDK_OK;

public class BleUserService {
    //保存所有上报的设备
    private ArrayList<String> reportedMacs;
    /**
     * Becomes true after startSearch gets code 0; stopSearch clears it only when its own native
     * call returns 0.
     */
    private AtomicBoolean searching;

    private static class Holder {
        private static BleUserService instance = new BleUserService();
    }

    public static BleUserService getInstance() {
        return Holder.instance;
    }

    private BleUserService() {

        reportedMacs = new ArrayList<>();

        configProxy = BleConfigProxy.getInstance();
        // Proxy init runs here, so the first getInstance call brings up BleManager and the native
        // layer.
        configProxy.init();

        BleMessageRegistry.init();

        // deviceListener is already assigned here, because field initializers run before the
        // constructor body, even when written below it.
        NotifyDispatcher.getInstance().addListener(deviceListener);

        searching = new AtomicBoolean(false);
    }

    private ConfigListener configListener;

    private BleConfigProxy configProxy;

    public void setConfigListener(ConfigListener configListener) {
        this.configListener = configListener;
    }

    //设备上报监听
    private DeviceListener deviceListener = new DeviceListener() {
        @Override
        public void onDeviceUpdate(String mac, String name, String uplusId) {

            Logger.info("BleUserService notify device : mac = <%s>,uplusId = <%s>", name, uplusId);

            synchronized (reportedMacs) {
                // A MAC reported earlier is dropped with an error log, so each device reaches the
                // ConfigListener at most once until the list is cleared.
                if (reportedMacs.contains(mac)) {
                    Logger.error("BleUserService notify device fail !!this mac alreadly report!");
                    return;
                }
                reportedMacs.add(mac);
            }

            // configListener is read at event time, so a device found before a listener is set is
            // lost to it, yet its MAC still counts as reported.
            if (configListener != null) {
                configListener.onDeviceFound(mac, name, uplusId);
            } else {
                Logger.error("BleUserService notify device fail !! no IBleConfigListener find");
            }
        }
    };

    public void startSearch(final ResultCallback callback) {

        synchronized (reportedMacs) {
            // Clearing first lets devices found in an earlier search be reported again.
            reportedMacs.clear();
        }
        PackageReceiver.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                final int code = configProxy.startSearch();


                searching.set(code == 0);

                if (callback != null) {
                    ThreadManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The native code is mapped with ErrorConst.getErrorConstById and
                            // delivered on a ThreadManager thread, not on the handler thread.
                            callback.onResult(ErrorConst.getErrorConstById(code));
                        }
                    });
                }


            }
        });
    }

    public void stopSearch(final ResultCallback callback) {

        synchronized (reportedMacs) {
            reportedMacs.clear();
        }

        PackageReceiver.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                final int code = configProxy.stopSearch();
                searching.set(code != 0);

                if (callback != null) {
                    ThreadManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(ErrorConst.getErrorConstById(code));
                        }
                    });
                }

            }
        });
    }

    /**
     * Delivers a configuration outcome on the ThreadManager pool: RET_USDK_OK calls onSuccess with
     * the MAC, and any other ErrorConst calls onFailure. With a null callback the outcome is only
     * logged.
     */
    private void reportConfigResult(final ErrorConst errorConst, final String mac, final DataCallback<String> callback) {

        if (callback == null) {
            Logger.error("startConfig callback is null,so give up callback -error: " + errorConst + "-mac:" + mac);
        }

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    Logger.error("startConfig callback is null,so give up callback -error: " + errorConst + "-mac:" + mac);
                    return;
                }

                if (errorConst == RET_USDK_OK) {
                    callback.onSuccess(mac);
                } else {

                    callback.onFailure(errorConst);
                }
            }
        });
    }

    public void startConfig(String mac, String ssid, String password, int timeout, final DataCallback<String> callback) {

        // Only the timeout is checked here; MAC, SSID and password are checked by the ConfigReq
        // setters below.
        ErrorConst result = validateConfigParams(mac, ssid, password, timeout);
        if (result != RET_USDK_OK) {
            reportConfigResult(result, null, callback);
            return;
        }
        ConfigReq req = new ConfigReq();
        try {
            req.setMac(mac);
            req.setSsid(ssid);
            req.setPassword(password);
            // Makes configProxy the request's NativeSender, whose sendRequest turns a ConfigReq
            // into a native startConfig call.
            req.setNativeSender(configProxy);
        } catch (Exception e) {
            e.printStackTrace();
            // Any setter rejection, such as a 33-character SSID or a null MAC, ends here as
            // ERR_USDK_INVALID_PARAM with a null MAC.
            reportConfigResult(ERR_USDK_INVALID_PARAM, null, callback);
            return;
        }

        RequestSender.getInstance().send(req, timeout, new ResponseCallback() {
            @Override
            public void onResponse(BasicResp resp) {

                // The response is assumed to be a ConfigResp; its errNo becomes the ErrorConst,
                // and its MAC is what onSuccess receives.
                ConfigResp configResp = (ConfigResp) resp;
                ErrorConst errorConst = ErrorConst.getErrorConstById(configResp.getErrNo());

                Logger.debug("ble config .server errNo is %d", configResp.getErrNo());
                reportConfigResult(errorConst, configResp.getMac(), callback);
            }
        });
    }


    public void stopConfig(final String mac) {

        // Posted to the same handler as the search calls, so it runs after any start or stop
        // posted earlier; no result is reported to the caller.
        PackageReceiver.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                configProxy.stopConfig(mac);
            }
        });
    }

    public void stopAllConfig() {

        PackageReceiver.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                configProxy.stopAllConfig();
            }
        });
    }

    private ErrorConst validateConfigParams(String mac, String ssid, String password, int timeout) {

        // The range is inclusive: 5 and 120 pass, while 4 and 121 return ERR_USDK_INVALID_PARAM.
        if (timeout < BleConstants.MIN_DEVICE_CONNECT_TIME_OUT_SEC
                || timeout > BleConstants.MAX_DEVICE_CONNECT_TIME_OUT_SEC) {
            return ERR_USDK_INVALID_PARAM;
        }

        return RET_USDK_OK;
    }


}
