/*
 * Contract for the points goods list. The model returns one IntegralListEntity, and the view's
 * loadGoodsList takes two lists of the same SatisfyListBean type, so the presenter splits the
 * entity's contents into two lists. showError accepts any Object.
 */
package com.galdarix.tatahome.mvp.contract;

import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.IntegralListEntity;
import com.galdarix.tatahome.mvp.BasePresenter;
import com.galdarix.tatahome.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface IntegralGoodsListContract {
    interface View extends BaseView<Presenter> {
        void loadGoodsList(List<IntegralListEntity.SatisfyListBean> goodsList,List<IntegralListEntity.SatisfyListBean> useList);
        void showError(Object error);
    }

    interface Presenter extends BasePresenter {
        void getGoodsList();
    }

    interface Model {
        /**
         *
         * @return 商品列表（包括兑换记录）
         */
        Observable<BaseEntity<IntegralListEntity>> getGoodsList();
    }
}
