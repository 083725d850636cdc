package com.galdarix.uhome.account.api;

/**
 * Replacement for the account module's HTTP methods.
 */
public enum HttpMethod {
    GET, POST, DELETE
}
