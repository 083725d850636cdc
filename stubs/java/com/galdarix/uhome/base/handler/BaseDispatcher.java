package com.galdarix.uhome.base.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Replacement for the SDK's listener dispatcher base: listeners are called on the main thread.
 */
public abstract class BaseDispatcher {

    private final Handler handler = new Handler(Looper.getMainLooper());

    protected void post(Runnable task) {
        handler.post(task);
    }
}
