package com.galdarix.uhome.config.json.req;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.json.BasicReq;

/**
 * Replacement for the SDK's no-password request: wait for the device's ack, timeout in seconds.
 */
public class NoPasswordRxAckReq extends BasicReq {

    @JsonField(name = "devId")
    private String devId;
    @JsonField(name = "typeId")
    private String typeId;
    @JsonField(name = "timeout")
    private int timeout;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
