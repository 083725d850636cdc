package com.galdarix.uhome.base.hiwifi;

import com.galdarix.library.common.thread.CallbackDispatcher;
import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.base.api.ResultCallback;

import java.util.ArrayList;

/**
 * Plain stand-in for the router (HiWiFi) check before a no-password configuration: there is no
 * router to ask, so a list of non-empty device ids passes and anything else is an invalid
 * parameter. The answer comes on the callback dispatcher.
 */
public class HiWifiManager {

    private static final HiWifiManager INSTANCE = new HiWifiManager();

    public static HiWifiManager getInstance() {
        return INSTANCE;
    }

    public void checkDevices(ArrayList<String> devIds, final ResultCallback callback) {
        boolean valid = devIds != null && !devIds.isEmpty();
        if (valid) {
            for (String devId : devIds) {
                valid &= devId != null && !devId.isEmpty();
            }
        }
        final ErrorConst result = valid ? ErrorConst.RET_USDK_OK : ErrorConst.ERR_USDK_INVALID_PARAM;
        CallbackDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
