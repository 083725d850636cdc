/*
 * Configuration request carrying a device MAC, network SSID and password. The setters validate and
 * normalize each value, and buildJson serializes the annotated fields and nests them under
 * "ble_config_req". Setters throw IllegalArgumentException on bad input, which
 * BleUserService.startConfig catches and reports as an invalid parameter.
 */
package com.galdarix.uhome.ble.json.req;

import android.text.TextUtils;

import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.JsonUtil;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.json.BasicReq;

public class ConfigReq extends BasicReq {

    @JsonField(name = "mac")
    private String mac;

    @JsonField(name = "ssid")
    private String ssid;
    @JsonField(name = "password")
    private String password;

    @Override
    public String buildJson() {
        JsonObject json = new JsonObject();
        // The whole object produced by JsonUtil.toJson becomes the single value under
        // "ble_config_req", one level below the root.
        json.put("ble_config_req", JsonUtil.toJson(this));
        return json.toJsonString();
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        if (mac == null) {
            throw new IllegalArgumentException("BleConfigReq mac is null");
        }
        // Upper-cased, so "aa:bb:cc:dd:ee:ff" is stored as "AA:BB:CC:DD:EE:FF".
        this.mac = mac.toUpperCase();
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        // Null or empty is rejected, and the length limit is 32: a 32-character SSID passes and a
        // 33-character one throws.
        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("ssid should not be null");
        } else if (ssid.length() > 32) {
            throw new IllegalArgumentException("ssid length Illegal : " + ssid);
        }
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // A null password becomes the empty string, so only lengths above 64, such as 65, throw.
        if (password == null) {
            password = "";
        }
        if (password.length() > 64) {
            throw new IllegalArgumentException("password length Illegal : " + password.length());
        }
        this.password = password;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BleConfigReq{");
        sb.append("mac='").append(mac);
        sb.append(", ssid=").append(ssid);
        sb.append(", password=").append(password);
        sb.append('}');
        return sb.toString();
    }
}
