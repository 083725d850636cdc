package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * Replacement for the SDK's SoftAP configuration callback.
 */
public interface IuSDKSoftApCallback {

    void onSoftApConfigCallback(uSDKDevice device, uSDKErrorConst result);

    void sendConfigInfoSuccess();
}
