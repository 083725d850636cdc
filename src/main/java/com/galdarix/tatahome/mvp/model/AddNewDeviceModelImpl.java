/*
 * Fetches the device product list by handing the caller's parameter map, unchanged, to the test
 * API service and passing the reply stream through the shared HTTP transformer.
 */
package com.galdarix.tatahome.mvp.model;

import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.DeviceProductEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.mvp.contract.AddNewDeviceContract;

import io.reactivex.Observable;

import java.util.Map;

public class AddNewDeviceModelImpl implements AddNewDeviceContract.Model{
    public AddNewDeviceModelImpl() {
        super();
    }

    @Override
    public Observable<BaseEntity<DeviceProductEntity>> fetchProductList(Map<String,Object> params){
        // Nothing is added to or checked in params, so the caller chooses every key the request
        // carries.
        return Api.getInstance().getApiTestService().fetchProductList(params)
                .compose(Http.httpTransformer());
    }
}
