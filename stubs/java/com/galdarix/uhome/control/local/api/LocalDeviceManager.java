package com.galdarix.uhome.control.local.api;

import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.base.api.ResultCallback;

/**
 * Plain stand-in for the LAN control service: it holds no connections, so stopping it is done at
 * once.
 */
public class LocalDeviceManager {

    private static final LocalDeviceManager INSTANCE = new LocalDeviceManager();

    public static LocalDeviceManager getInstance() {
        return INSTANCE;
    }

    public void stopService(ResultCallback callback) {
        callback.onResult(ErrorConst.RET_USDK_OK);
    }
}
