package com.galdarix.uhome.control.base.manager;

import android.content.Context;

import com.galdarix.library.common.thread.UiThreadExecutor;
import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.control.base.api.DeviceTokenCallback;
import com.galdarix.uhome.control.base.json.DeviceTokenInfo;
import com.galdarix.uhome.control.cloud.api.CloudDevice;
import com.galdarix.uhome.control.cloud.api.CloudUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the device cloud's token query: the devices of the cloud user signed in with
 * the token, answered on the main thread.
 */
public class DeviceTokenManager {

    private static final DeviceTokenManager INSTANCE = new DeviceTokenManager();

    public static DeviceTokenManager getInstance() {
        return INSTANCE;
    }

    public void queryDeviceTokens(Context context, String token, final DeviceTokenCallback callback) {
        final CloudUser user = CloudUser.getUser(token);
        final List<DeviceTokenInfo> infos = new ArrayList<>();
        if (user != null) {
            for (CloudDevice device : user.getDevices()) {
                infos.add(new DeviceTokenInfo(device.getDeviceId()));
            }
        }
        UiThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(user == null ? ErrorConst.ERR_USDK_INVALID_PARAM : ErrorConst.RET_USDK_OK,
                        infos.toArray(new DeviceTokenInfo[0]));
            }
        });
    }
}
