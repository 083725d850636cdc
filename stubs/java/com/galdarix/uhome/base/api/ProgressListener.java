package com.galdarix.uhome.base.api;

/**
 * Replacement for the SDK's progress listener: onStart when a step begins, onProgress with its
 * status code and data; onFinish reports the last step through onProgress.
 */
public abstract class ProgressListener {

    public abstract void onStart();

    public abstract void onProgress(int statusCode, Object customData);

    public void onFinish(int statusCode, Object customData) {
        onProgress(statusCode, customData);
    }
}
