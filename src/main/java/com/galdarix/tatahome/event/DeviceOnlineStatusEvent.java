/*
 * Carries one uSDKDeviceStatusConst value as an event payload; it is set by the constructor and
 * stays publicly writable afterwards.
 */
package com.galdarix.tatahome.event;

import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;

public class DeviceOnlineStatusEvent {
    public DeviceOnlineStatusEvent(uSDKDeviceStatusConst status) {
        this.status = status;
    }

    public uSDKDeviceStatusConst status;
}
