/*
 * Response to a configuration request, exposing the device MAC from the "mac" key.
 */
package com.galdarix.uhome.ble.json.resp;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.json.BasicResp;

public class ConfigResp extends BasicResp {


    @JsonField(name = "mac")
    private String mac;

    public String getMac() {
        return mac;
    }

    /**
     * 不校验Mac地址是否合法
     */
    public void setMac(String mac) {
        // Unlike ConfigReq and SearchNotify, the MAC keeps its original case; only null is
        // rejected.
        if (mac == null) {
            throw new IllegalArgumentException("BleConfigReq mac is null");
        }
        this.mac = mac;
    }
}
