package com.galdarix.uhome.search.api;

import android.content.Context;

import com.galdarix.uhome.base.api.DeviceInfo;
import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.base.api.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the LAN search: it lists the robots that joined the Wi-Fi through
 * configuration and tells the device listener of each. No robot waiting for configuration is ever
 * in range, so a scan finds nothing.
 */
public class SearchManager {

    private static final SearchManager INSTANCE = new SearchManager();

    private final List<DeviceInfo> devices = new CopyOnWriteArrayList<>();
    private LocalDeviceListener deviceListener;

    public static SearchManager getInstance() {
        return INSTANCE;
    }

    public void setDeviceListener(LocalDeviceListener listener) {
        deviceListener = listener;
    }

    public void setScanListener(SearchScanListener listener) {
    }

    public List<DeviceInfo> getDeviceInfoList() {
        return new ArrayList<>(devices);
    }

    public List<ScannedDevice> getConfigurableDevices() {
        return new ArrayList<>();
    }

    public void startScan(Context context, ResultCallback callback) {
        callback.onResult(ErrorConst.RET_USDK_OK);
    }

    public void stopScan(ResultCallback callback) {
        callback.onResult(ErrorConst.RET_USDK_OK);
    }

    /** A robot came on the LAN. */
    public void addDevice(DeviceInfo device) {
        devices.add(device);
        if (deviceListener != null) {
            deviceListener.onDeviceAdd(device);
        }
    }
}
