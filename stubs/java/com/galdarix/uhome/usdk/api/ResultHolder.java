package com.galdarix.uhome.usdk.api;

/**
 * Replacement for the SDK's holder of a result and its error.
 */
public class ResultHolder<T> {

    private uSDKErrorConst error;
    private T data;

    public uSDKErrorConst getError() {
        return error;
    }

    public void setError(uSDKErrorConst error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
