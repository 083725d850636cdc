package com.galdarix.library.http.client;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Replacement for the library's binary callback: the body arrives as bytes.
 */
public abstract class BytesCallback extends HttpCallback<byte[]> {

    @Override
    byte[] read(ResponseBody body) throws IOException {
        return body.bytes();
    }
}
