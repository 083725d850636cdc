/*
 * Contract for exchanging points for goods. The model submits the exchange from a raw parameter
 * Map. It also reuses the address list and add-address calls with the same entity types as address
 * management, so this screen can show and create addresses without that contract. The view
 * receives exchange results, the unwrapped address list and the outcome of adding an address.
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
import java.util.Map;

public interface IntegralGoodsExchangeContract {
    interface Model {
        /**
         * 商品兑换
         */
        Observable<BaseEntity<Data>> exchangeIntegralGoods(Map params);

        Observable<BaseEntity<AddressEntity>> getAddressList();

        /**
         * Add a new address
         *
         * @return Observable
         */
        Observable<BaseEntity<Data>> addNewAddress(AddressEditEntity addressEditEntity);
    }

    interface View extends BaseView<Presenter> {
        void exchangeFailed(String error);

        void exchangeSuccess();

        void loadAddressList(List<AddressEntity.AddressBean> datas);

        /**
         * Adding an address reports through these update-named callbacks, since no add-specific
         * ones exist.
         */
        void updateAddressFailed(String error);

        void updateAddressSucceed();
    }

    interface Presenter extends BasePresenter {
        void exchangeIntegralGoods(Map params);

        void getAddressList();

        /**
         * Add a new address
         */
        void addNewAddress(AddressEditEntity addressEditEntity);
    }
}
