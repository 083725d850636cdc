/*
 * Presenter for the interaction screen: it fetches banner images, the personal rank and paged user
 * rankings from the model and passes the results to the view. init must run before any fetch,
 * because it creates the model. Each request is composed with the view's bindLifecycle transformer
 * and answered through an HttpSubscriber callback.
 */
package com.galdarix.tatahome.mvp.presenter;

import com.galdarix.tatahome.entity.BannerEntity;
import com.galdarix.tatahome.entity.RankPersEntity;
import com.galdarix.tatahome.entity.RankUserEntity;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.mvp.contract.InteractionContract;
import com.galdarix.tatahome.mvp.model.InteractionModelImpl;

public class InteractionPresenterImpl implements InteractionContract.Presenter {
    private InteractionContract.Model mModel;
    private InteractionContract.View mView;

    public InteractionPresenterImpl(InteractionContract.View view) {
        mView = view;
    }

    @Override
    public void init() {
        // The model is created here, not in the constructor, so calling a fetch before init
        // dereferences a null model.
        mModel = new InteractionModelImpl();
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
    public void getBanner() {
        mModel.getBannerList().compose(mView.bindLifecycle()).subscribe(new HttpSubscriber<BannerEntity>() {
            @Override
            public void OnSucceed(BannerEntity result) {
                // Only the carousel figures of the banner response reach the view.
                mView.loadBanner(result.getCarouselFigure());
            }
        });
    }

    @Override
    public void getPersRank(int type) {
        mModel.getPersRank(type).compose(mView.bindLifecycle()).subscribe(new HttpSubscriber<RankPersEntity>() {
            @Override
            public void OnSucceed(RankPersEntity result) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure in either rank request reports the throwable's message through the
                // same onLoadRankFailure call, after the base subscriber's own onError.
                mView.onLoadRankFailure(e.getMessage());
            }
        });
    }

    @Override
    public void getRankData(int type, int page, int pageSize) {
        mModel.getUserRank(type,page,pageSize).compose(mView.bindLifecycle()).subscribe(new HttpSubscriber<RankUserEntity>() {
            @Override
            public void OnSucceed(RankUserEntity result) {
                // The flag is true only for page 1: page 1 passes true and page 3 passes false, so
                // the view can tell the first page from later ones.
                mView.onLoadUserRankSuccess(page == 1,result.getRankVos());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onLoadRankFailure(e.getMessage());
            }
        });
    }
}
