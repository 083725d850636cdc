package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * Replacement for the SDK's SmartLink callback: the device found, or null, and the result.
 */
public interface IuSDKSmartLinkCallback {

    void onSmartLinkCallback(uSDKDevice device, uSDKErrorConst result);
}
