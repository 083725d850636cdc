/*
 * Contract for address management. Each presenter method has a matching model call for listing,
 * adding, updating or deleting an address, and every model call returns an Observable of a
 * BaseEntity wrapper. The view receives the unwrapped list and the success or failure of each
 * change.
 */
package com.galdarix.tatahome.mvp.contract;

import com.galdarix.tatahome.entity.AddressEditEntity;
import com.galdarix.tatahome.entity.AddressEntity;
import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.mvp.BasePresenter;
import com.galdarix.tatahome.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface AddressManagementContract {
    interface Model {
        /**
         * Get my address data
         *
         * @return Observable
         */
        Observable<BaseEntity<AddressEntity>> getAddress();

        /**
         * Add a new address
         *
         * @return Observable
         */
        Observable<BaseEntity<Data>> addNewAddress(AddressEditEntity addressEditEntity);

        /**
         * Update the address
         *
         * @return Observable
         */
        Observable<BaseEntity<Data>> updateAddress(AddressEditEntity addressEditEntity);

        /**
         * Delete the address
         *
         * @return Observable
         */
        Observable<BaseEntity<Data>> deleteAddress(String positon);

    }

    interface View extends BaseView<Presenter> {

        /**
         * Takes the inner AddressBean list, not the AddressEntity, so the presenter must extract
         * it from the model's BaseEntity result.
         */
        void loadAddress(List<AddressEntity.AddressBean> address);

        void updateAddressFailed(String error);

        /**
         * The view declares no add-specific callbacks, so only update and delete outcomes have
         * their own methods.
         */
        void updateAddressSucceed();

        void deleteAddressFailed(String error);

        void deleteAddressSucceed();
    }

    /**
     * deleteAddress takes the position as a String here and in the model, while
     * AdressEditInterface.deleteAdress passes an int.
     */
    interface Presenter extends BasePresenter {

        void getAddressList();

        /**
         * Add a new address
         */
        void addNewAddress(AddressEditEntity addressEditEntity);

        /**
         * Update an address
         */
        void updateAddress(AddressEditEntity addressEditEntity);

        /**
         * Delete a address
         */
        void deleteAddress(String position);
    }
}
