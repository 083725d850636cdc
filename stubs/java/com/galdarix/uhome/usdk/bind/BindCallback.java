package com.galdarix.uhome.usdk.bind;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * Replacement for the SDK's bind callback: the result of a bind step and its data.
 */
public interface BindCallback<T> {

    void onBindCallback(uSDKErrorConst status, T customData);
}
