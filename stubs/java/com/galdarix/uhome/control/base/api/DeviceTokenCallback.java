package com.galdarix.uhome.control.base.api;

import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.control.base.json.DeviceTokenInfo;

/**
 * Replacement for the SDK's callback with the device tokens of a user.
 */
public interface DeviceTokenCallback {

    void onResult(ErrorConst result, DeviceTokenInfo[] deviceTokenInfos);
}
