/*
 * Has getters only, so timeout reads 60 and each other field its Java default: null, 0 or false.
 */
package com.galdarix.uhome.usdk.api;

import java.util.List;

/**
 * Replacement for the SDK's SoftAP configuration parameters (the network the device is to join).
 */
public class uSDKSoftApConfigInfo {

    private String ssid;
    private String password;
    private String mainGatewayDomain;
    private int mainGatewayPort;
    private String country;
    private int timeout = 60;
    private boolean security;
    private boolean timerValidInBackground;
    private List<String> uplusIDList;

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public String getMainGatewayDomain() {
        return mainGatewayDomain;
    }

    public int getMainGatewayPort() {
        return mainGatewayPort;
    }

    public String getCountry() {
        return country;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isSecurity() {
        return security;
    }

    public boolean isTimerValidInBackground() {
        return timerValidInBackground;
    }

    public List<String> getUplusIDList() {
        return uplusIDList;
    }
}
