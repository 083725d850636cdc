/*
 * Forwards connection-status changes for one MAC to native code, reducing each status to 1 or 0.
 */
package com.galdarix.uhome.ble.service;

import com.galdarix.library.bluetooth.connect.listener.ConnectStatusListener;

public class ConnectStatusCallback extends ConnectStatusListener {


    private String mac;

    public ConnectStatusCallback(String mac) {
        this.mac = mac;
    }

    @Override
    public void onConnectStatusChanged(String deviceMac, int status) {

        // The comparison is exact and case-sensitive, so events for other MACs, or for this MAC in
        // a different case, are dropped.
        if (!deviceMac.equals(mac)) {
            return;
        }
        // 状态映射：32表示在线，其它表示离线
        BleHalNative.sendConnectStatusChangedResponse(deviceMac,
                status == 32 ? 1 : 0);
    }

}
