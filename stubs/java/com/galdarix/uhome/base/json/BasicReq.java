package com.galdarix.uhome.base.json;

import com.galdarix.library.json.JsonUtil;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.transport.NativeSender;

/**
 * Replacement for the SDK's request base: a request gets its serial number (sn) from
 * RequestSender and goes out through its NativeSender; the response comes back with the same sn.
 */
public abstract class BasicReq {

    @JsonField(name = "sn")
    private int sn;

    private NativeSender nativeSender;

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public NativeSender getNativeSender() {
        return nativeSender;
    }

    public void setNativeSender(NativeSender nativeSender) {
        this.nativeSender = nativeSender;
    }

    /**
     * The request's @JsonField fields as JSON text.
     */
    public String buildJson() {
        return JsonUtil.toJson(this).toJsonString();
    }
}
