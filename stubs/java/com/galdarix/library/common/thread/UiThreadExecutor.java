package com.galdarix.library.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Replacement for the library's UI-thread executor: posts to the main Looper.
 */
public class UiThreadExecutor {

    private static final UiThreadExecutor INSTANCE = new UiThreadExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UiThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
