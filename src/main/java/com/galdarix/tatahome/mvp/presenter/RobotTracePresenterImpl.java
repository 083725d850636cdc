/*
 * Presenter for the robot trace screen, limited to lifecycle handling: init builds the model and,
 * when a view exists, registers itself and calls onAttachPresenter; unInit calls
 * onDetachPresenter.
 */
package com.galdarix.tatahome.mvp.presenter;

import com.galdarix.tatahome.mvp.contract.RobotTraceContract;
import com.galdarix.tatahome.mvp.model.RobotTraceModelImpl;

public class RobotTracePresenterImpl implements RobotTraceContract.Presenter {
    private RobotTraceContract.View mView;
    private RobotTraceContract.Model mModel;

    public RobotTracePresenterImpl(RobotTraceContract.View view) {
        mView = view;
    }
    @Override
    public void init() {
        mModel = new RobotTraceModelImpl();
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
