package com.galdarix.uhome.account.api;

import java.util.Map;

/**
 * Replacement for the account module's request to another service in the user's name.
 */
public class CustomRequest {

    private String url;
    private Map<String, Object> params;
    private String token;
    private HttpMethod method = HttpMethod.POST;
    private boolean signRequired;
    private boolean clientInfoRequired;
    private int timeout;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public boolean isSignRequired() {
        return signRequired;
    }

    public void setSignRequired(boolean signRequired) {
        this.signRequired = signRequired;
    }

    public boolean isClientInfoRequired() {
        return clientInfoRequired;
    }

    public void setClientInfoRequired(boolean clientInfoRequired) {
        this.clientInfoRequired = clientInfoRequired;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
