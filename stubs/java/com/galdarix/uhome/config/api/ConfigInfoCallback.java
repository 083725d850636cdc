package com.galdarix.uhome.config.api;

import com.galdarix.uhome.base.api.ErrorConst;

/**
 * Replacement for the config module's callback with a SoftAP device's configuration info.
 */
public interface ConfigInfoCallback {

    void onConfigInfo(DeviceConfigInfo info, ErrorConst result);
}
