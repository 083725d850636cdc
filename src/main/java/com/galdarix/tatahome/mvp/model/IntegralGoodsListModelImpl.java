/*
 * Requests the integral goods list from the main API service with rows 0 and page 0 fixed,
 * returning its Observable after the shared HTTP transformer.
 */
package com.galdarix.tatahome.mvp.model;

import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.IntegralListEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.mvp.contract.IntegralGoodsListContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class IntegralGoodsListModelImpl implements IntegralGoodsListContract.Model {
    @Override
    public Observable<BaseEntity<IntegralListEntity>> getGoodsList() {
        // A new map is built on every call, so no parameters carry over between requests.
        Map<String, Object> params = new HashMap<>();
        // 拼接查询参数
        params.put("rows", 0);
        params.put("page", 0);

        return Api.getInstance().getApiService().getIntegralGoodsList(params)
                .compose(Http.<BaseEntity<IntegralListEntity>>httpTransformer());
    }
}
