/*
 * Contract for the ranking list. It has the same rank methods as InteractionContract without the
 * banner. The personal rank arrives as one RankVosBean, while user ranks arrive as a paged list
 * whose refresh flag marks a first page. The presenter's getRankData corresponds to the model's
 * getUserRank with unchanged arguments.
 */
package com.galdarix.tatahome.mvp.contract;

import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.RankPersEntity;
import com.galdarix.tatahome.entity.RankUserEntity;
import com.galdarix.tatahome.mvp.BasePresenter;
import com.galdarix.tatahome.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface RankingListContact {
    interface View extends BaseView<Presenter> {
        void onLoadPersRankSuccess(RankPersEntity.RankVosBean datas);
        void onLoadUserRankSuccess(boolean isRefresh,List<RankUserEntity.RankVosBean> datas);
        /**
         * Single failure callback shared by both rank requests.
         */
        void onLoadRankFailure(String error);
    }
    interface Presenter extends BasePresenter {
        void getPersRank(int type);
        void getRankData(int type,int page, int pageSize);
    }
    interface Model {
        Observable<BaseEntity<RankPersEntity>> getPersRank(int type);
        Observable<BaseEntity<RankUserEntity>> getUserRank(int type, int page, int pageSize);
    }
}
