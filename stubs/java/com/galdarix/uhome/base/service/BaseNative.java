package com.galdarix.uhome.base.service;

import com.galdarix.library.common.log.Logger;
import com.galdarix.uhome.base.transport.PackageReceiver;

/**
 * Replacement for the SDK's JNI base: the native module delivers each package it receives through
 * receivePackage, which hands it to the receiver set with setUserPackageReceive.
 */
public abstract class BaseNative {

    private PackageReceiver receiver;

    public void setUserPackageReceive(PackageReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * The id of the native module behind this class.
     */
    protected int getTo() {
        return 0;
    }

    /**
     * Called by the native module with one package, JSON text {"<message name>": {fields}}.
     */
    public void receivePackage(String json) {
        if (receiver == null) {
            Logger.warn("module %d has no receiver, drop package %s", getTo(), json);
            return;
        }
        receiver.receive(json);
    }
}
