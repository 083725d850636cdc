package com.galdarix.uhome.account.model;

import com.galdarix.uhome.account.model.uacmodel.UacDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the account module's parsed answer: the common fields, the token of the reply's
 * accessToken header and, for a device list, its devices.
 */
public class RespModel extends RespCommonModel {

    private String accessToken;
    private List<UacDevice> devices = new ArrayList<>();

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public List<UacDevice> getDevices() {
        return devices;
    }
}
