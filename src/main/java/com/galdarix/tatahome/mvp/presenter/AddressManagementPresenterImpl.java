/*
 * Drives the address management screen: it adds, updates, deletes and lists addresses through the
 * model and reports each outcome back to the activity. Each request opens a loading dialog first
 * and closes it in both the success and the error callback, and failures pass the throwable's
 * message to the matching view method. init creates the model and attaches to the view, so it must
 * come before any request; unInit detaches.
 */
package com.galdarix.tatahome.mvp.presenter;

import com.galdarix.tatahome.activity.AddressManagementActivity;
import com.galdarix.tatahome.entity.AddressEditEntity;
import com.galdarix.tatahome.entity.AddressEntity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.mvp.contract.AddressManagementContract;
import com.galdarix.tatahome.mvp.model.AddressManagementModelImpl;

import java.util.List;

public class AddressManagementPresenterImpl implements AddressManagementContract.Presenter {

    private AddressManagementContract.Model mModel;
    /**
     * Kept as the concrete activity so the presenter can call its loading-dialog and lifecycle
     * methods directly.
     */
    private AddressManagementActivity mView;

    public AddressManagementPresenterImpl(AddressManagementContract.View mView) {
        // Because of this cast, any view that is not an AddressManagementActivity fails here with
        // a ClassCastException.
        this.mView = (AddressManagementActivity)mView;
    }

    @Override
    public void addNewAddress(AddressEditEntity addressEditEntity) {
        // Add and update share the same success and failure callbacks on the view, so the activity
        // cannot tell them apart from the callback alone.
        mView.showLoading();
        mModel.addNewAddress(addressEditEntity)
                .compose(mView.bindToLifecycle())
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
    public void updateAddress(AddressEditEntity addressEditEntity) {
        mView.showLoading();
        mModel.updateAddress(addressEditEntity)
                .compose(mView.bindToLifecycle())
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
    public void deleteAddress(String addressId) {
        // Deletion reports through its own pair of view callbacks.
        mView.showLoading();
        mModel.deleteAddress(addressId)
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        mView.dismissLoading();
                        mView.deleteAddressSucceed();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.dismissLoading();
                        mView.deleteAddressFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getAddressList() {
        // Listing opens the cancelable variant of the loading dialog, unlike the three write
        // operations.
        mView.showCancelableLoading();
        mModel.getAddress()
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<AddressEntity>() {
                    @Override
                    public void OnSucceed(AddressEntity addressEntity) {
                        mView.dismissLoading();
                        List<AddressEntity.AddressBean> address = addressEntity.getAddress();
                        // A null address list is ignored once the dialog is closed, so the view
                        // keeps what it already shows. An empty list is still passed on.
                        if (address == null) {
                            return;
                        }
                        mView.loadAddress(address);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed listing only closes the dialog; nothing is reported to the
                        // view.
                        mView.dismissLoading();
                    }
                });
    }

    @Override
    public void init() {
        // The model exists only after this call, so every request method depends on init having
        // run.
        mModel = new AddressManagementModelImpl();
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
