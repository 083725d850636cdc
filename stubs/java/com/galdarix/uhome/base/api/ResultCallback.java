package com.galdarix.uhome.base.api;

/**
 * Replacement for the SDK's result callback.
 */
public interface ResultCallback {

    void onResult(ErrorConst result);
}
