package com.galdarix.library.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the library's callback dispatcher: runs callbacks one at a time, in order, on
 * its own thread.
 */
public class CallbackDispatcher {

    private static final CallbackDispatcher INSTANCE = new CallbackDispatcher();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static CallbackDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Runnable callback) {
        executor.execute(callback);
    }
}
