/*
 * Contract for the profile screen. Unlike the other contracts, every model method is void and
 * takes an Object. Results reach the view only through loadUserInfo and the editNameSuccess and
 * editNameFailed callbacks.
 */
package com.galdarix.tatahome.mvp.contract;

import com.galdarix.tatahome.mvp.BasePresenter;
import com.galdarix.tatahome.mvp.BaseView;

public interface ProfileContract {

    interface View extends BaseView<Presenter> {

        void loadUserInfo(Object userInfo);

        void editNameSuccess();

        void editNameFailed();
    }

    interface Presenter extends BasePresenter {

        void loadUserInfo(Object userInfo);

        void editUserName(Object userName);
    }

    interface Model {

        void getUserInfo(Object userInfo);

        void editUserName(Object userName);
    }
}
