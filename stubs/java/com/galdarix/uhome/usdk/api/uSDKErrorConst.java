/*
 * Error ids come from declaration order: RET_USDK_OK gives 0, any other constant -10000 minus its
 * ordinal, so ERR_INTERNAL (ordinal 1) gives -10001; inserting a constant shifts every later id.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.base.api.ErrorConst;

/**
 * Replacement for the SDK's public error codes. RET_USDK_OK is 0; each error has its own negative
 * id.
 */
public enum uSDKErrorConst {
    RET_USDK_OK,
    ERR_INTERNAL,
    ERR_MODULE_UNSTARTED,
    ERR_USDK_UNSTARTED,
    ERR_USDK_INVALID_PARAM,
    ERR_USDK_TIMEOUT,
    ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD,
    ERR_USDK_DEVICE_OFFLINE,
    ERR_USDK_DEVICE_NOT_FOUND,
    ERR_USDK_REMOTE_DEVICE_DUPLICATE,
    ERR_USDK_GATEWAY_IS_CONNECTED,
    ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST,
    ERR_USDK_CLOUD_COMMON_ERROR,
    ERR_USDK_DEVICE_CONFIG_IN_PROGRESS,
    ERR_USDK_SMARTCONFIG_BE_CANCELED,
    ERR_USDK_CONFIG_BE_CANCELED,
    ERR_USDK_RECV_ACK_BUT_NOT_FIND_DEVICE,
    ERR_USDK_SACONFIG_RECV_ACK_BUT_NOT_FIND_DEVICE,
    ERR_USDK_RECV_SOFTAP_ACK_BUT_NETWORK_NOT_SWITCH_TO_CONFIG_SSID,
    ERR_USDK_CONFIG_OK_BUT_NOT_FIND_DEVICE,
    ERR_USDK_CONFIG_OK_BUT_NETWORK_NOT_SWITCH_TO_CONFIG_SSID,
    ERR_USDK_NOT_RECV_SOFTAP_ACK_AND_NOT_FIND_DEVICE,
    ERR_USDK_NOT_RECV_SOFTAP_ACK_AND_NOT_SWITCH_TO_CONFIGED_SSID,
    ERR_USDK_TIMEOUT_WITHOUT_GETCONFIGINFO_ACK,
    ERR_USDK_TIMEOUT_WITHOUT_SOFTAPCONFIG_ACK,
    ERR_USDK_CURRENT_SSID_IS_NOT_IOT,
    ERR_USDK_SSID_NOT_MATCHING,
    ERR_USDK_DEVICE_UPLUSID_NOT_MATCH,
    ERR_USDK_DEVICE_IS_IN_BINDING,
    ERR_USDK_DEVICE_IS_NOT_IN_BINDING,
    ERR_USDK_BIND_DEVICE_TIMEOUT,
    ERR_USDK_BIND_DEVICE_IS_CANCELED;

    public int getErrorId() {
        return this == RET_USDK_OK ? 0 : -10000 - ordinal();
    }

    public int getValue() {
        return getErrorId();
    }

    /**
     * The public code of the same name as the module's code, or ERR_INTERNAL when there is none.
     */
    public static uSDKErrorConst getErrorConst(ErrorConst error) {
        for (uSDKErrorConst value : values()) {
            if (error != null && value.name().equals(error.name())) {
                return value;
            }
        }
        return ERR_INTERNAL;
    }
}
