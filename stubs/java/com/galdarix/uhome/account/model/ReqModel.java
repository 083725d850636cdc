package com.galdarix.uhome.account.model;

import java.util.Map;

/**
 * Replacement for the account module's HTTP request: URL, JSON body, headers, timeout in seconds.
 */
public class ReqModel {

    private final String url;
    private final String bodys;
    private final Map<String, String> headers;
    private final int timeout;

    public ReqModel(String url, String bodys, Map<String, String> headers, int timeout) {
        this.url = url;
        this.bodys = bodys;
        this.headers = headers;
        this.timeout = timeout;
    }

    public String getUrl() {
        return url;
    }

    public String getBodys() {
        return bodys;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getTimeout() {
        return timeout;
    }
}
