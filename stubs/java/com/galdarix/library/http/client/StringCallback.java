package com.galdarix.library.http.client;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Replacement for the library's text callback: the body arrives as a String.
 */
public abstract class StringCallback extends HttpCallback<String> {

    @Override
    String read(ResponseBody body) throws IOException {
        return body.string();
    }
}
