package com.galdarix.uhome.usdk.api;

/**
 * Replacement for the SDK's configuration result: the error, the device found and its module
 * version.
 */
public class APSmartConfigResult {

    private uSDKErrorConst resultError;
    private uSDKDevice device;
    private String scm;

    public uSDKErrorConst getResultError() {
        return resultError;
    }

    public void setResultError(uSDKErrorConst resultError) {
        this.resultError = resultError;
    }

    public uSDKDevice getDevice() {
        return device;
    }

    public void setDevice(uSDKDevice device) {
        this.device = device;
    }

    public String getScm() {
        return scm;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }
}
