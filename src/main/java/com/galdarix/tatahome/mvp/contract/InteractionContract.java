/*
 * Contract for the interaction page. It combines the same personal and user ranking calls as
 * RankingListContact with a banner list. The presenter's getRankData maps to the model's
 * getUserRank with identical type, page and pageSize arguments. The view receives a single
 * personal rank bean, a page of user rank beans with a refresh flag, and the banner entries.
 */
package com.galdarix.tatahome.mvp.contract;

import com.galdarix.tatahome.entity.BannerEntity;
import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.RankPersEntity;
import com.galdarix.tatahome.entity.RankUserEntity;
import com.galdarix.tatahome.mvp.BasePresenter;
import com.galdarix.tatahome.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface InteractionContract {
    interface View extends BaseView<Presenter> {
        void onLoadPersRankSuccess(RankPersEntity.RankVosBean datas);

        void onLoadUserRankSuccess(boolean isRefresh, List<RankUserEntity.RankVosBean> datas);

        /**
         * Shared failure callback for both rank requests.
         */
        void onLoadRankFailure(String error);

        void loadBanner(List<BannerEntity.CarouselFigureBean> imgUrls);
    }

    interface Presenter extends BasePresenter {
        void getPersRank(int type);

        void getRankData(int type, int page, int pageSize);

        void getBanner();
    }

    interface Model {
        Observable<BaseEntity<RankPersEntity>> getPersRank(int type);

        Observable<BaseEntity<RankUserEntity>> getUserRank(int type, int page, int pageSize);

        Observable<BaseEntity<BannerEntity>> getBannerList();
    }

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * reachable as InteractionContract.RANK_WEEK and so on.
     */
    int RANK_WEEK = 0;
    int RANK_MONTH = 1;
    int RANK_TOTAL = 2;
}
