/*
 * JSON-mapped notification describing one found device, filled from the keys code, mac, name and
 * uplusId. getNotifyHandler routes the parsed object to DeviceUpdateHandler, which forwards it to
 * NotifyDispatcher and on to BleUserService. Setters store values as given, except that the MAC is
 * upper-cased.
 */
package com.galdarix.uhome.ble.json.notify;

import android.text.TextUtils;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.handler.NotifyHandler;
import com.galdarix.uhome.base.json.BasicNotify;
import com.galdarix.uhome.ble.handler.DeviceUpdateHandler;

public class SearchNotify extends BasicNotify {

    @JsonField(name = "code")
    private int code;
    @JsonField(name = "mac")
    private String mac;
    @JsonField(name = "name")
    private String name;
    @JsonField(name = "uplusId")
    private String uplusId;

    @Override
    protected NotifyHandler getNotifyHandler() {
        return DeviceUpdateHandler.getInstance();
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMac() {
        return mac;
    }

    /**
     * 不校验Mac地址是否合法
     */
    public void setMac(String mac) {
        // Non-empty MACs are upper-cased, so "ab:cd" and "AB:CD" become one value for
        // BleUserService's duplicate check; null and empty strings are stored unchanged.
        if (!TextUtils.isEmpty(mac)) {
            this.mac = mac.toUpperCase();
        } else {
            this.mac = mac;
        }
    }

    public String getUplusId() {
        return uplusId;
    }

    public void setUplusId(String uplusId) {
        this.uplusId = uplusId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BleSearchNotify{");
        sb.append("code=").append(code);
        sb.append(", mac='").append(mac).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", uplusId='").append(uplusId).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
