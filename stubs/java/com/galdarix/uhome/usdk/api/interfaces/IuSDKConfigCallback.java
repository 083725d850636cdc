package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * Replacement for the SDK's no-password configuration callback.
 */
public interface IuSDKConfigCallback {

    void onConfigCallback(uSDKDevice device, uSDKErrorConst result);
}
