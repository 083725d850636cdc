package com.galdarix.uhome.base.service;

/**
 * Replacement for the SDK's app state: whether the app is ready (in the foreground), as its starter
 * reports it; ready until told otherwise.
 */
public class AppStateService {

    private static final AppStateService INSTANCE = new AppStateService();

    private volatile boolean ready = true;

    public static AppStateService getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
