package com.galdarix.uhome.base.json;

import com.galdarix.uhome.base.handler.NotifyHandler;

/**
 * Replacement for the SDK's notification base: a notification names the handler that acts on it.
 */
public abstract class BasicNotify {

    protected abstract NotifyHandler getNotifyHandler();

    /**
     * Hands this notification to its handler.
     */
    public void dispatch() {
        getNotifyHandler().onNotify(this);
    }
}
