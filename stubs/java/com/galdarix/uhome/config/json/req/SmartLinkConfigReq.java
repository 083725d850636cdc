package com.galdarix.uhome.config.json.req;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.json.BasicReq;

import java.util.ArrayList;

/**
 * Replacement for the SDK's SmartLink request: the network to give the device, the device and
 * type ids to accept, timeout in seconds, security 1 or 0.
 */
public class SmartLinkConfigReq extends BasicReq {

    @JsonField(name = "apSsid")
    private String apSsid;
    @JsonField(name = "apPassword")
    private String apPassword;
    @JsonField(name = "devId")
    private String devId;
    @JsonField(name = "typeId")
    private ArrayList<String> typeId;
    @JsonField(name = "timeout")
    private int timeout;
    @JsonField(name = "security")
    private int security;

    public String getApSsid() {
        return apSsid;
    }

    public void setApSsid(String apSsid) {
        this.apSsid = apSsid;
    }

    public String getApPassword() {
        return apPassword;
    }

    public void setApPassword(String apPassword) {
        this.apPassword = apPassword;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public ArrayList<String> getTypeId() {
        return typeId;
    }

    public void setTypeId(ArrayList<String> typeId) {
        this.typeId = typeId;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getSecurity() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }
}
