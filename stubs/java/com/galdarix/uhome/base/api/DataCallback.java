package com.galdarix.uhome.base.api;

/**
 * Replacement for the SDK's data callback: the data on success, the error otherwise.
 */
public interface DataCallback<T> {

    void onSuccess(T data);

    void onFailure(ErrorConst error);
}
