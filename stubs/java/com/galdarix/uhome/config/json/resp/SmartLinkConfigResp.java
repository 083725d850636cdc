package com.galdarix.uhome.config.json.resp;

import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.base.json.BasicResp;

/**
 * Replacement for the SDK's SmartLink response: errNo, the id of the device that joined and its
 * security module version (scm).
 */
public class SmartLinkConfigResp extends BasicResp {

    @JsonField(name = "devId")
    private String devId;
    @JsonField(name = "scm")
    private String scm;

    public String getDevId() {
        return devId;
    }

    public String getScm() {
        return scm;
    }
}
