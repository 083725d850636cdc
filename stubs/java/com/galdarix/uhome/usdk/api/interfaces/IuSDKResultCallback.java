package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * Replacement for the SDK's callback with a result value.
 */
public interface IuSDKResultCallback<T> {

    void onSuccess(T result);

    void onFail(uSDKErrorConst error);
}
