package com.galdarix.uhome.config.service;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Test double for the config native module: takes every start and, when a reply is set, answers it
 * at once through the module's receiver ("%d" in the reply stands for the request's sn).
 */
@Implements(ConfigNative.class)
public class ShadowConfigNativeReply {

    static volatile String reply;

    @RealObject
    private ConfigNative realNative;

    @Implementation
    public int startConfig(int sn, String apSsid, String apPassword, String devId, Object[] typeId,
                           String wifiApIp, int bEnableSecurity, int timeout) {
        return answer(sn);
    }

    @Implementation
    public int startRxAck(int sn, String devId, String typeId, int timeout) {
        return answer(sn);
    }

    @Implementation
    public int stopConfig() {
        return 0;
    }

    @Implementation
    public int stopRxAck() {
        return 0;
    }

    private int answer(int sn) {
        if (reply != null) {
            realNative.receivePackage(String.format(reply, sn));
        }
        return 0;
    }
}
