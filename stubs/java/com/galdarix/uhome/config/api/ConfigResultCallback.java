package com.galdarix.uhome.config.api;

import com.galdarix.uhome.base.api.ErrorConst;

/**
 * Replacement for the config module's result callback: the configured device's id and the result.
 */
public interface ConfigResultCallback {

    void onConfigResult(String deviceId, ErrorConst result);
}
