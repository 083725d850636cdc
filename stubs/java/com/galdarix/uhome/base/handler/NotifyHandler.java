package com.galdarix.uhome.base.handler;

import com.galdarix.uhome.base.json.BasicNotify;

/**
 * Replacement for the SDK's notification handler base.
 */
public abstract class NotifyHandler {

    protected abstract void handleNotify(BasicNotify notify);

    public void onNotify(BasicNotify notify) {
        handleNotify(notify);
    }
}
