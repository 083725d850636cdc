// Plain stand-in for the Wi-Fi chip's library behind ConfigNative (a native .so that can't be had), as a
// Robolectric shadow: a second after a SmartLink run starts, the robot being configured joins the Wi-Fi and
// comes on the LAN, and its answer (smartlink_config_resp with the request's sn and the device id) comes back
// through ConfigNative's own receivePackage. Registered in src/test/resources/robolectric.properties.
package com.galdarix.uhome.config.service.shadows;

import android.text.TextUtils;

import com.galdarix.uhome.base.api.DeviceInfo;
import com.galdarix.uhome.config.service.ConfigNative;
import com.galdarix.uhome.control.base.Robot;
import com.galdarix.uhome.search.api.SearchManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@Implements(value = ConfigNative.class, isInAndroidSdk = false)
public class ShadowConfigNative {
    private static final long JOIN_DELAY_MS = 1000;
    private static final ScheduledExecutorService CHIP = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "config");
        thread.setDaemon(true);
        return thread;
    });

    @RealObject
    private ConfigNative realNative;
    private ScheduledFuture<?> running;

    /** devId is "" when any robot may answer: a new one joins then. */
    @Implementation
    protected int startConfig(final int sn, String apSsid, String apPassword, final String devId, Object[] typeId,
                              String wifiApIp, int bEnableSecurity, int timeout) {
        running = CHIP.schedule(() -> {
            Robot robot = TextUtils.isEmpty(devId) ? Robot.create() : Robot.get(devId.toUpperCase());
            SearchManager.getInstance().addDevice(new DeviceInfo(robot.getDeviceId(), Robot.TYPE_ID, null, 0, 0,
                    null, null, null, null));
            realNative.receivePackage("{\"smartlink_config_resp\":{\"sn\":" + sn + ",\"errNo\":0,\"devId\":\""
                    + robot.getDeviceId() + "\"}}");
        }, JOIN_DELAY_MS, TimeUnit.MILLISECONDS);
        return 0;
    }

    @Implementation
    protected int stopConfig() {
        if (running != null) {
            running.cancel(false);
        }
        return 0;
    }
}
