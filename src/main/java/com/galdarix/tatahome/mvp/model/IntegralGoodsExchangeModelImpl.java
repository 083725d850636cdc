/*
 * Gives the goods exchange three calls to the main API service: listing addresses with page 0 and
 * rows 0, adding an address, and sending an exchange request. Each returns the service's
 * Observable after the shared HTTP transformer, and no state is kept between calls.
 */
package com.galdarix.tatahome.mvp.model;

import com.galdarix.tatahome.entity.AddressEditEntity;
import com.galdarix.tatahome.entity.AddressEntity;
import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.mvp.contract.IntegralGoodsExchangeContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class IntegralGoodsExchangeModelImpl implements IntegralGoodsExchangeContract.Model {
    @Override
    public Observable<BaseEntity<AddressEntity>> getAddressList() {
        // 拼接查询参数
        Map<String, Integer> paras = new HashMap<String, Integer>();
        paras.put("page", 0);
        paras.put("rows", 0);
        return Api.getInstance().getApiService().getAddressList(paras)
                .compose(Http.<BaseEntity<AddressEntity>>httpTransformer());
    }

    @Override
    public Observable<BaseEntity<Data>> addNewAddress(AddressEditEntity addressEntity) {
        return Api.getInstance().getApiService().addReceiverAddress(addressEntity)
                .compose(Http.<BaseEntity<Data>>httpTransformer());
    }

    @Override
    public Observable<BaseEntity<Data>> exchangeIntegralGoods(Map map) {
        return Api.getInstance().getApiService().exchangeIntegralGoods(map)
                .compose(Http.<BaseEntity<Data>>httpTransformer());
    }
}
