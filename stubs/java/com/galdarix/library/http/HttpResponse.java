package com.galdarix.library.http;

import okhttp3.Headers;

/**
 * Replacement for the library's HTTP response: status code and headers of an answered request.
 */
public class HttpResponse {

    private final int code;
    private final Headers headers;

    public HttpResponse(int code, Headers headers) {
        this.code = code;
        this.headers = headers;
    }

    public int code() {
        return code;
    }

    public Headers headers() {
        return headers;
    }
}
