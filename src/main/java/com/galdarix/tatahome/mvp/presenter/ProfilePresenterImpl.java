/*
 * Presenter for the profile screen: loadUserInfo passes the given object straight to the view, and
 * editUserName reports success to the view without inspecting its argument.
 */
package com.galdarix.tatahome.mvp.presenter;

import com.galdarix.tatahome.mvp.contract.ProfileContract;
import com.galdarix.tatahome.mvp.model.ProfileModelImpl;

public class ProfilePresenterImpl implements ProfileContract.Presenter {
    private ProfileContract.Model mModel;
    private ProfileContract.View mView;

    public ProfilePresenterImpl(ProfileContract.View view) {
        mView = view;
    }

    @Override
    public void editUserName(Object obj) {
        //Todo 修改用户名的结果处理
        mView.editNameSuccess();
    }

    @Override
    public void loadUserInfo(Object obj) {
        mView.loadUserInfo(obj);
    }

    @Override
    public void init() {
        // init links this presenter to the view through setPresenter and then signals
        // onAttachPresenter; unInit only signals detach.
        mModel = new ProfileModelImpl();
        if (mView != null) {
            mView.setPresenter(this);
            mView.onAttachPresenter();
        }
    }

    @Override
    public void unInit() {
        if (mView != null) {
            mView.onDetachPresenter();
        }
    }
}
