package com.galdarix.uhome.base.json;

import com.galdarix.library.json.annotation.JsonField;

/**
 * Replacement for the SDK's response base: the sn of the request it answers and its error number
 * (an ErrorConst id, 0 for success).
 */
public class BasicResp {

    @JsonField(name = "sn")
    private int sn;

    @JsonField(name = "errNo")
    private int errNo;

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }
}
