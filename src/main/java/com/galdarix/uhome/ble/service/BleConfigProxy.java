/*
 * Bridges the service layer to the native user library. It owns one BleUserNative wired to
 * PackageReceiver and forwards search and configuration calls to it. As a NativeSender, it turns a
 * ConfigReq passed to sendRequest into a native startConfig call.
 */
package com.galdarix.uhome.ble.service;

import com.galdarix.uhome.base.json.BasicReq;
import com.galdarix.uhome.base.service.SDKRuntime;
import com.galdarix.uhome.base.transport.NativeSender;
import com.galdarix.uhome.base.transport.PackageReceiver;
import com.galdarix.uhome.ble.json.req.ConfigReq;

public class BleConfigProxy implements NativeSender {


    private static class Holder {
        private static BleConfigProxy instance = new BleConfigProxy();
    }
    public static BleConfigProxy getInstance() {
        return Holder.instance;
    }

    private BleUserNative userNative;


    private BleConfigProxy() {
        userNative = new BleUserNative();
        userNative.setUserPackageReceive(PackageReceiver.getInstance());
    }

    public void init() {

        // BleManager is initialized first, because its init creates the Bluetooth client and calls
        // BleHalNative.init, so that BleHalNative calls arriving from native code find a client.
        BleManager.getInstance().init(SDKRuntime.getInstance().getContext());

        userNative.init();
    }

    public int startSearch() {
       return userNative.startSearch();
    }

    public int stopSearch() {
       return userNative.stopSearch();
    }

    public int startConfig(String mac, String ssid, String password, int timeout) {

        return userNative.startConfig(mac, ssid, password, timeout);
    }

    public void stopConfig(String mac) {
        userNative.stopConfig(mac);
    }

    public void stopAllConfig() {
        userNative.stopAllConfig();
    }


    @Override
    public int sendRequest(BasicReq req) {



        if (req instanceof ConfigReq) {

            ConfigReq configReq = (ConfigReq) req;
            return startConfig(configReq.getMac(),configReq.getSsid(),
                    configReq.getPassword(),configReq.getSn());


        }
        // Any request that is not a ConfigReq is refused with -1 and never reaches native code.
        return -1;
    }
}
