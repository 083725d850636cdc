/*
 * Contract for notifications. The model returns the message types wrapped in BaseEntity, and the
 * view receives the nested RowsBean list. setRead appears on view, presenter and model with an
 * untyped Object argument, and the model's setRead returns nothing.
 */
package com.galdarix.tatahome.mvp.contract;

import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.MsgTypeEntity;
import com.galdarix.tatahome.mvp.BasePresenter;
import com.galdarix.tatahome.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface NotificationContract {
    interface View extends BaseView<Presenter> {
        void loadNotificationList(List<MsgTypeEntity.MessageTypesBean.RowsBean> messageTypes);

        void setRead(Object data);

    }

    interface Presenter extends BasePresenter {
        void getNotificationList();

        void setRead(Object data);
    }

    interface Model {
        Observable<BaseEntity<MsgTypeEntity>> getNotificationList();

        void setRead(Object data);
    }
}
