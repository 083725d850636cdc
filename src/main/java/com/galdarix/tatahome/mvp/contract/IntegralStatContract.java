/*
 * Contract for the points statistics page. The presenter passes start and length unchanged to the
 * model for paging and separately requests the exchange scale. The view receives each page with a
 * refresh flag and gets the scale as a plain int, so the presenter extracts that int from the
 * IntegralScale result.
 */
package com.galdarix.tatahome.mvp.contract;

import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.IntegralScale;
import com.galdarix.tatahome.entity.IntegralStatEntity;
import com.galdarix.tatahome.mvp.BasePresenter;
import com.galdarix.tatahome.mvp.BaseView;

import io.reactivex.Observable;

public interface IntegralStatContract {

    interface View extends BaseView<Presenter> {
        /**
         * isRefresh distinguishes a fresh first page from a later page for the same list.
         */
        void loadIntegralList(boolean isRefresh,IntegralStatEntity datas);
        void refreshIntegralScale(int scale);
        /**
         * Used for error text from either request.
         */
        void showToast(String error);
    }

    interface Presenter extends BasePresenter {
        void getIntegralList(int start,int length);
        void getIntegralScale();
    }

    interface Model {
        /**
         *
         * @param start 起始页
         * @param length 每页长度
         */
        Observable<BaseEntity<IntegralStatEntity>> getIntegralList(int start,int length);
        /**
         * 获取兑换率
         */
        Observable<BaseEntity<IntegralScale>> getIntegralScale();
    }
}
