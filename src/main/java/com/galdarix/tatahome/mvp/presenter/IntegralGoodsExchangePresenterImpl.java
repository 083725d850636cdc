/*
 * Backs the points-goods exchange screen: it lists the user's addresses, adds a new address and
 * submits an exchange request, reporting each result to the activity. Listing and exchange open a
 * loading dialog first, and every callback closes a dialog. init creates the model and attaches to
 * the view and must come before any request; unInit detaches.
 */
package com.galdarix.tatahome.mvp.presenter;

import com.galdarix.tatahome.activity.IntegralGoodsExchangeActivity;
import com.galdarix.tatahome.entity.AddressEditEntity;
import com.galdarix.tatahome.entity.AddressEntity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.mvp.contract.IntegralGoodsExchangeContract;
import com.galdarix.tatahome.mvp.model.IntegralGoodsExchangeModelImpl;

import java.util.List;
import java.util.Map;

public class IntegralGoodsExchangePresenterImpl implements IntegralGoodsExchangeContract.Presenter {

    private IntegralGoodsExchangeContract.Model mModel;
    /**
     * Held as the concrete activity, so the constructor's cast fails with a ClassCastException for
     * any other view type.
     */
    private IntegralGoodsExchangeActivity mView;

    public IntegralGoodsExchangePresenterImpl(IntegralGoodsExchangeContract.View mView) {
        this.mView = (IntegralGoodsExchangeActivity) mView;
    }

    @Override
    public void getAddressList() {
        mView.showCancelableLoading();
        // A null address list is dropped after the dialog closes. A failed listing closes the
        // dialog and reports nothing further.
        mModel.getAddressList()
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<AddressEntity>() {
                    @Override
                    public void OnSucceed(AddressEntity addressEntity) {
                        mView.dismissLoading();
                        List<AddressEntity.AddressBean> address = addressEntity.getAddress();
                        if (address == null) {
                            return;
                        }
                        mView.loadAddressList(address);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.dismissLoading();
                    }
                });
    }

    @Override
    public void exchangeIntegralGoods(Map requestInfo) {
        mView.showLoading();
        mModel.exchangeIntegralGoods(requestInfo)
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        mView.dismissLoading();
                        mView.exchangeSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.dismissLoading();
                        // The failure message comes straight from the throwable's getMessage,
                        // which can be null.
                        mView.exchangeFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void addNewAddress(AddressEditEntity addressEditEntity) {
        // Success and failure go to the same update callbacks the address screen defines, here on
        // this activity's own implementation, with the error message on failure.
        mModel.addNewAddress(addressEditEntity)
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        mView.dismissLoading();
                        mView.updateAddressSucceed();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.dismissLoading();
                        mView.updateAddressFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void init() {
        // Without this call mModel stays null and every request method would throw.
        mModel = new IntegralGoodsExchangeModelImpl();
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
}
