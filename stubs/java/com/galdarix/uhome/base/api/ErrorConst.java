package com.galdarix.uhome.base.api;

/**
 * Replacement for the SDK's base error codes: each constant has its numeric id, which the native
 * side and the JSON responses ("errNo") carry.
 */
public enum ErrorConst {
    RET_USDK_OK(0),
    ERR_INTERNAL(-10000),
    ERR_USDK_INVALID_PARAM(-10001),
    ERR_USDK_TIMEOUT(-10002),
    ERR_USDK_UNSTARTED(-10003),
    ERR_MODULE_UNSTARTED(-10004),
    ERR_USDK_DEVICE_CONFIG_IN_PROGRESS(-10005),
    ERR_USDK_SSID_NOT_MATCHING(-10006),
    ERR_USDK_TRACE_IS_NOT_STARTED(-10007);

    private final int errorId;

    ErrorConst(int errorId) {
        this.errorId = errorId;
    }

    public int getErrorId() {
        return errorId;
    }

    /**
     * The constant with this id; an id no constant has is an internal error.
     */
    public static ErrorConst getErrorConstById(int id) {
        for (ErrorConst error : values()) {
            if (error.errorId == id) {
                return error;
            }
        }
        return ERR_INTERNAL;
    }

    /**
     * A module's own internal failure code (e.g. -1, -2) has no constant of its own: it is
     * reported as ERR_INTERNAL.
     */
    public static ErrorConst getCustomInternalErrorConst(int code) {
        return ERR_INTERNAL;
    }
}
