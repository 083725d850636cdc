/*
 * Fetches personal and user rankings for a week, month or total period through the ApiService
 * obtained once in the constructor, composing each Observable with Http.httpTransformer(). It
 * carries the same two ranking methods and period mapping as the interaction model, without the
 * banner request, so the two mappings should be kept alike.
 */
package com.galdarix.tatahome.mvp.model;

import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.RankPersEntity;
import com.galdarix.tatahome.entity.RankUserEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.ApiService;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.mvp.contract.RankingListContact;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 榜单
 */

public class RankingListModelImpl implements RankingListContact.Model {

    private ApiService api;

    public RankingListModelImpl() {
        api = Api.getInstance().getApiService();
    }

    @Override
    public Observable<BaseEntity<RankPersEntity>> getPersRank(int type) {
        HashMap<String, Object> map = new HashMap<>();
        // type 0, 1 and 2 map to the week, month and total endpoints; any other value returns
        // null.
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
        // Only the user ranking is paged: page and rows are passed unchecked, while the personal
        // ranking sends an empty map.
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
