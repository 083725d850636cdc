package com.galdarix.uhome.config.api;

import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.config.callback.ConfigCallback;

/**
 * Replacement for the config module's result callback: the configured device's id and the result.
 * It is the module's ConfigCallback under the name the device manager uses.
 */
public interface ConfigResultCallback extends ConfigCallback {

    void onConfigResult(String deviceId, ErrorConst result);

    @Override
    default void onResult(String devId, ErrorConst result) {
        onConfigResult(devId, result);
    }
}
