package com.galdarix.uhome.config.json.resp;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.json.BasicResp;

/**
 * Replacement for the SDK's no-password response: errNo and the device's security module version
 * (scm).
 */
public class NoPasswordRxAckResp extends BasicResp {

    @JsonField(name = "scm")
    private String scm;

    public String getScm() {
        return scm;
    }

    @Override
    public String toString() {
        return "NoPasswordRxAckResp{errNo=" + getErrNo() + ", scm=" + scm + "}";
    }
}
