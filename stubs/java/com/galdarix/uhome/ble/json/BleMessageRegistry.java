package com.galdarix.uhome.ble.json;

import com.galdarix.uhome.base.transport.PackageReceiver;
import com.galdarix.uhome.base.transport.RequestSender;
import com.galdarix.uhome.ble.json.notify.SearchNotify;
import com.galdarix.uhome.ble.json.req.ConfigReq;
import com.galdarix.uhome.ble.json.resp.ConfigResp;

/**
 * Replacement for the SDK's BLE message registry: the names of the packages the BLE native module
 * sends back (ConfigReq goes out as "ble_config_req").
 */
public class BleMessageRegistry {

    public static final String BLE_CONFIG_RESP = "ble_config_resp";
    public static final String BLE_SEARCH_NOTIFY = "ble_search_notify";

    public static void init() {
        PackageReceiver.register(BLE_CONFIG_RESP, ConfigResp.class);
        PackageReceiver.register(BLE_SEARCH_NOTIFY, SearchNotify.class);
        RequestSender.getInstance().register(ConfigReq.class, ConfigResp.class);
    }
}
