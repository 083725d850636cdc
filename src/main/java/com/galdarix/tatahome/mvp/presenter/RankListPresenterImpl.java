/*
 * Presenter for the ranking list: it requests paged user rankings and the personal rank for a
 * period type. It forwards each successful answer to the view only when that answer's type still
 * matches the latest request. Both requests write the shared mType, so either one can make the
 * other's late answer stale.
 */
package com.galdarix.tatahome.mvp.presenter;

import com.galdarix.tatahome.entity.RankPersEntity;
import com.galdarix.tatahome.entity.RankUserEntity;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.mvp.contract.RankingListContact;
import com.galdarix.tatahome.mvp.model.RankingListModelImpl;

public class RankListPresenterImpl implements RankingListContact.Presenter {

    private RankingListContact.View mView;
    private RankingListContact.Model mModel;
    /** The period asked for last; a late answer for another period is dropped. */
    private int mType;


    public RankListPresenterImpl(RankingListContact.View view){
        mView = view;
    }
    @Override
    public void init() {
        mModel = new RankingListModelImpl();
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
    public void getRankData(int type, int page, int pageSize) {
        // This is set before subscribing so the answer to this request matches its own type. For
        // example, getRankData(1, 1, 20) followed by getPersRank(2) before the first answer leaves
        // mType at 2, and the type-1 user-rank answer is dropped.
        mType = type;
        mModel.getUserRank(type,page,pageSize).compose(mView.bindLifecycle()).subscribe(new HttpSubscriber<RankUserEntity>() {
            @Override
            public void OnSucceed(RankUserEntity result) {
                if (type == mType) {
                    // The flag is true only for page 1; page 2 passes false.
                    mView.onLoadUserRankSuccess(page == 1,result.getRankVos());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors are not checked against mType, so a failure of an outdated request still
                // reaches the view.
                mView.onLoadRankFailure(e.getMessage());
            }
        });
    }

    @Override
    public void getPersRank(int type) {
        mType = type;
        mModel.getPersRank(type).compose(mView.bindLifecycle()).subscribe(new HttpSubscriber<RankPersEntity>() {
            @Override
            public void OnSucceed(RankPersEntity result) {
                if (type == mType) {
                    mView.onLoadPersRankSuccess(result.getUserRankVo());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onLoadRankFailure(e.getMessage());
            }
        });
    }
}
