/*
 * Presenter for the robot control pad that only handles its lifecycle: init creates the model, and
 * when a view was given it registers itself and signals attach; unInit signals detach.
 */
package com.galdarix.tatahome.mvp.presenter;

import com.galdarix.tatahome.mvp.contract.RobotControlPadContract;
import com.galdarix.tatahome.mvp.model.RobotControlPadModelImpl;

public class RobotControlPadPresenterImpl implements RobotControlPadContract.Presenter {
    private RobotControlPadContract.View mView;
    private RobotControlPadContract.Model mModel;

    public RobotControlPadPresenterImpl(RobotControlPadContract.View view) {
        mView = view;
    }

    @Override
    public void init() {
        mModel = new RobotControlPadModelImpl();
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
