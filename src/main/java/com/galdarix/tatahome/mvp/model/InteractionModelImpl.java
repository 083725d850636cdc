/*
 * Builds the ranking-screen requests: a banner list, plus personal or user rankings for a week,
 * month or total period. Each request goes through the shared ApiService and is composed with
 * Http.httpTransformer() before it is returned as an Observable. The service is taken once in the
 * constructor and reused by every call, and nothing is sent until the caller subscribes.
 */
package com.galdarix.tatahome.mvp.model;

import com.galdarix.tatahome.entity.BannerEntity;
import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.RankPersEntity;
import com.galdarix.tatahome.entity.RankUserEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.ApiService;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.mvp.contract.InteractionContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 榜单
 */

public class InteractionModelImpl implements InteractionContract.Model {

    /**
     * Set once at construction, so all three request methods share one service reference.
     */
    private ApiService api;

    public InteractionModelImpl() {
        api = Api.getInstance().getApiService();
    }

    @Override
    public Observable<BaseEntity<BannerEntity>> getBannerList() {
        // The banner request sends an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        return api.getBanner(map).compose(Http.httpTransformer());
    }

    @Override
    public Observable<BaseEntity<RankPersEntity>> getPersRank(int type) {
        HashMap<String, Object> map = new HashMap<>();
        // type picks the period: 0 is week, 1 is month and 2 is total. Any other value falls
        // through and returns null, so callers must keep to these three.
        switch (type) {
            case 0:
                return api.getPersRankWeek(map).compose(Http.httpTransformer());
            case 1:
                return api.getPersRankMonth(map).compose(Http.httpTransformer());
            case 2:
                return api.getPersRankTotal(map).compose(Http.httpTransformer());
        }
        return null;
    }

    @Override
    public Observable<BaseEntity<RankUserEntity>> getUserRank(int type, int page, int rows) {
        Map<String, Object> map = new HashMap<>();
        // Paging goes into the body map under "page" and "rows", and both values are sent as
        // given, with no range check.
        map.put("page", page);
        map.put("rows", rows);
        switch (type) {
            case 0:
                return api.getUserRankWeek(map).compose(Http.httpTransformer());
            case 1:
                return api.getUserRankMonth(map).compose(Http.httpTransformer());
            case 2:
                return api.getUserRankTotal(map).compose(Http.httpTransformer());
        }
        return null;
    }
}
