/*
 * Presenter for the notification list: it loads message types through the model, hides the
 * activity's loading indicator on success or failure, and passes the rows to the view. Marking an
 * entry read is forwarded to both the model and the view. The view must be a BaseActivity, because
 * both callbacks cast it to call dismissLoading.
 */
package com.galdarix.tatahome.mvp.presenter;

import com.galdarix.tatahome.activity.BaseActivity;
import com.galdarix.tatahome.entity.MsgTypeEntity;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.mvp.contract.NotificationContract;
import com.galdarix.tatahome.mvp.model.NotificationModelImpl;

public class NotificationPresenterImpl implements NotificationContract.Presenter {

    private NotificationContract.View mView;
    private NotificationContract.Model mModel;

    public NotificationPresenterImpl(NotificationContract.View view) {
        mView = view;
    }

    @Override
    public void getNotificationList() {
        mModel.getNotificationList().compose(mView.bindLifecycle()).subscribe(new HttpSubscriber<MsgTypeEntity>() {
            @Override
            public void OnSucceed(MsgTypeEntity result) {
                ((BaseActivity)mView).dismissLoading();
                // Only the rows of the message-type result are passed on.
                mView.loadNotificationList(result.getMessageTypes().getRows());

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((BaseActivity)mView).dismissLoading();
            }
        });
    }

    @Override
    public void setRead(Object obj) {
        // The model exists only after init, so setRead and getNotificationList both require init
        // to have run first.
        mModel.setRead(obj);
        mView.setRead(obj);
    }

    @Override
    public void init() {
        mModel = new NotificationModelImpl();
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
