package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * Replacement for the SDK's result callback.
 */
public interface IuSDKCallback {

    void onCallback(uSDKErrorConst result);
}
