/*
 * Declares empty view, presenter and model interfaces, so only the inherited BaseView and
 * BasePresenter members apply.
 */
package com.galdarix.tatahome.mvp.contract;

import com.galdarix.tatahome.mvp.BasePresenter;
import com.galdarix.tatahome.mvp.BaseView;

public interface RobotControlPadContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
    }

    interface Model {
    }

}
