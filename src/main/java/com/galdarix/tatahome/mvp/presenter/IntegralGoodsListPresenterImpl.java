/*
 * Loads the points-goods list. getGoodsList shows a cancelable loading dialog, fetches through the
 * model bound to the view's lifecycle, and passes the satisfied and unsatisfied lists to the view
 * separately. init creates the model and must run first; unInit detaches.
 */
package com.galdarix.tatahome.mvp.presenter;

import com.galdarix.tatahome.activity.BaseActivity;
import com.galdarix.tatahome.entity.IntegralListEntity;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.mvp.contract.IntegralGoodsListContract;
import com.galdarix.tatahome.mvp.model.IntegralGoodsListModelImpl;

public class IntegralGoodsListPresenterImpl implements IntegralGoodsListContract.Presenter {

    private IntegralGoodsListContract.Model mModel;

    private IntegralGoodsListContract.View mView;

    public IntegralGoodsListPresenterImpl(IntegralGoodsListContract.View view) {
        this.mView = view;
    }


    @Override
    public void init() {
        mModel = new IntegralGoodsListModelImpl();
        if (mView != null) {
            mView.setPresenter(this);
            mView.onAttachPresenter();
        }
    }

    @Override
    public void unInit() {
        if (mView != null) {
            mView.onDetachPresenter();
        }
    }

    @Override
    public void getGoodsList() {
        ((BaseActivity)mView).showCancelableLoading();
        // The view must be a BaseActivity, because the dialog calls before and after the request
        // cast it.
        mModel.getGoodsList()
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<IntegralListEntity>() {
                    @Override
                    public void OnSucceed(IntegralListEntity integralListEntity) {
                        ((BaseActivity)mView).dismissLoading();
                        // The entity's satisfied and unsatisfied lists go to the view as two
                        // arguments in that order.
                        mView.loadGoodsList(integralListEntity.getSatisfyList(), integralListEntity.getUnsatisfyList());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ((BaseActivity)mView).dismissLoading();
                        mView.showError(throwable.getMessage());
                    }
                });
    }
}
