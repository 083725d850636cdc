/*
 * Reads pages of integral statistics and the integral scale from the main API service, passing
 * each response stream through the shared HTTP transformer. The statistics call sends the caller's
 * rows and page; the scale call sends no keys.
 */
package com.galdarix.tatahome.mvp.model;

import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.IntegralScale;
import com.galdarix.tatahome.entity.IntegralStatEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.mvp.contract.IntegralStatContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class IntegralStatModelImpl implements IntegralStatContract.Model {
    @Override
    public Observable<BaseEntity<IntegralStatEntity>> getIntegralList(int rows, int page) {
        // 拼接参数
        Map<String, Object> param = new HashMap<String, Object>();
        // rows and page are sent exactly as given, with no range check.
        param.put("rows", rows);
        param.put("page", page);
        return Api.getInstance()
                .getApiService()
                .getIntegralStatList(param)
                .compose(Http.<BaseEntity<IntegralStatEntity>>httpTransformer());

    }

    @Override
    public Observable<BaseEntity<IntegralScale>> getIntegralScale() {
        // The scale request is sent with this empty map.
        Map<String, Object> param = new HashMap<String, Object>();
        return Api.getInstance()
                .getApiService()
                .getIntergralScale(param)
                .compose(Http.<BaseEntity<IntegralScale>>httpTransformer());

    }
}
