package com.galdarix.uhome.account.model.uacmodel;

/**
 * Replacement for the account module's user base info: the user id.
 */
public class UacUserBase {

    private final String id;

    public UacUserBase(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
