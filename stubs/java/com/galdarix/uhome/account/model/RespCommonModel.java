package com.galdarix.uhome.account.model;

/**
 * Replacement for the account module's answer: retCode ("00000" success) and retInfo.
 */
public class RespCommonModel {

    private String retCode;
    private String retInfo;

    public RespCommonModel() {
    }

    public RespCommonModel(String retCode, String retInfo) {
        this.retCode = retCode;
        this.retInfo = retInfo;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }

    @Override
    public String toString() {
        return retCode + " " + retInfo;
    }
}
