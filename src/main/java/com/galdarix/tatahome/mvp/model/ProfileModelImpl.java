/*
 * Gives the profile contract a model whose two operations each take an untyped target and return
 * nothing.
 */
package com.galdarix.tatahome.mvp.model;

import com.galdarix.tatahome.mvp.contract.ProfileContract;

public class ProfileModelImpl implements ProfileContract.Model {
    @Override
    public void getUserInfo(Object target) {
    }

    @Override
    public void editUserName(Object target) {
    }
}
