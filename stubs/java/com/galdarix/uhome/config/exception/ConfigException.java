package com.galdarix.uhome.config.exception;

import com.galdarix.library.common.log.Logger;

/**
 * Replacement for the SDK's configuration exception: a failure code and its message.
 */
public class ConfigException extends Exception {

    public static final int INIT_FAILED = 1;

    private final int errorCode;

    public ConfigException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void printLog() {
        Logger.error("ConfigException code %d: %s", errorCode, getMessage());
    }
}
