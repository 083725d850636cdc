/*
 * Supplies the notification list by asking the API for message types in one fixed request, and
 * declares a read-marking method that takes an untyped target.
 */
package com.galdarix.tatahome.mvp.model;

import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.MsgTypeEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.mvp.contract.NotificationContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class NotificationModelImpl implements NotificationContract.Model {

    @Override
    public Observable<BaseEntity<MsgTypeEntity>> getNotificationList() {
        Map<String, Object> maps = new HashMap<>();
        // Page 0 with 100 rows is fixed, so the caller cannot change either value. The service is
        // looked up on each call rather than held in a field.
        maps.put("page", 0);
        maps.put("rows", 100);
        return Api.getInstance().getApiService().getMessageType(maps).compose(Http.httpTransformer());
    }

    @Override
    public void setRead(Object target) {
    }
}
