package com.galdarix.library.http.client;

import com.galdarix.library.http.HttpResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Replacement for the library's HTTP callback base: every answered request (any status) goes to
 * onSuccess with its body, a request that got no answer goes to onFailure.
 */
public abstract class HttpCallback<T> {

    abstract T read(ResponseBody body) throws IOException;

    public abstract void onSuccess(HttpResponse response, T result);

    public abstract void onFailure(HttpResponse response, Exception e);
}
