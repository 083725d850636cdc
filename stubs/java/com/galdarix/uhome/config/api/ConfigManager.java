package com.galdarix.uhome.config.api;

import android.text.TextUtils;

import com.galdarix.uhome.base.api.DeviceInfo;
import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.base.api.ProgressListener;
import com.galdarix.uhome.base.api.ResultCallback;
import com.galdarix.uhome.config.service.SmartLinkConfigManager;
import com.galdarix.uhome.control.base.Robot;
import com.galdarix.uhome.search.api.SearchManager;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Wi-Fi configuration of robots. SmartLink runs go through the SDK's SmartLinkConfigManager. The
 * other calls are a plain stand-in: a second after the request the robot being configured joins
 * the Wi-Fi and comes on the LAN, and the result names its device id; no-password runs go one at a
 * time, and their callbacks come on the configuration thread.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();
    private static final long JOIN_DELAY_MS = 1000;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "config");
            thread.setDaemon(true);
            return thread;
        }
    });
    private ScheduledFuture<?> running;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void startSmartLink(String ssid, String password, String mac, ArrayList<String> uplusIds, int timeout,
                               boolean security, ConfigResultCallback callback, ProgressListener listener) {
        SmartLinkConfigManager.getInstance().configDevice(ssid, password, mac, uplusIds, timeout, security, callback,
                listener);
    }

    public void startNoPasswordConfig(String mac, String hostPassword, int timeout, ConfigResultCallback callback,
                                      ProgressListener listener) {
        start(mac, !TextUtils.isEmpty(mac), callback);
    }

    private synchronized void start(final String mac, boolean valid, final ConfigResultCallback callback) {
        if (!valid) {
            callback.onConfigResult(null, ErrorConst.ERR_USDK_INVALID_PARAM);
        } else if (running != null && !running.isDone()) {
            callback.onConfigResult(null, ErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS);
        } else {
            running = executor.schedule(new Runnable() {
                @Override
                public void run() {
                    callback.onConfigResult(join(mac), ErrorConst.RET_USDK_OK);
                }
            }, JOIN_DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }

    public void stopSmartLink(ResultCallback callback, ProgressListener listener) {
        SmartLinkConfigManager.getInstance().stopConfig(callback, listener);
    }

    public void stopNoPasswordConfig(ResultCallback callback, ProgressListener listener) {
        stop(callback);
    }

    private synchronized void stop(ResultCallback callback) {
        if (running != null) {
            running.cancel(false);
        }
        callback.onResult(ErrorConst.RET_USDK_OK);
    }

    /** The phone is on the access point of a robot waiting for configuration: its id. */
    public void getSoftApConfigInfo(ConfigInfoCallback callback, ProgressListener listener) {
        DeviceConfigInfo info = new DeviceConfigInfo(Robot.create().getDeviceId());
        info.typeId = Robot.TYPE_ID;
        callback.onConfigInfo(info, ErrorConst.RET_USDK_OK);
    }

    public void sendSoftApConfigInfo(final DeviceConfigInfo info, boolean security, ResultCallback callback,
                                     ProgressListener listener) {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                join(info.getDeviceId());
            }
        }, JOIN_DELAY_MS, TimeUnit.MILLISECONDS);
        callback.onResult(ErrorConst.RET_USDK_OK);
    }

    /** The stand-in keeps no record of why a SmartLink run failed, so it explains none. */
    public void getSmartLinkErrorInfo(ResultCallback callback, ProgressListener listener) {
        callback.onResult(ErrorConst.RET_USDK_OK);
    }

    /** The robot of the MAC, or a new one, joins the Wi-Fi and comes on the LAN. */
    private String join(String mac) {
        Robot robot = TextUtils.isEmpty(mac) ? Robot.create() : Robot.get(mac.toUpperCase());
        SearchManager.getInstance().addDevice(new DeviceInfo(robot.getDeviceId(), Robot.TYPE_ID, null, 0, 0,
                null, null, null, null));
        return robot.getDeviceId();
    }
}
