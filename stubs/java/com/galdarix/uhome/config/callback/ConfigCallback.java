package com.galdarix.uhome.config.callback;

import com.galdarix.uhome.base.api.ErrorConst;

/**
 * Replacement for the SDK's configuration callback: the configured device's id (null when none)
 * and the result.
 */
public interface ConfigCallback {

    void onResult(String devId, ErrorConst result);
}
