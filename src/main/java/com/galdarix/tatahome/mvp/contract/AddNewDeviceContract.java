/*
 * Contract for the add-device screen. The presenter's onLoadPage takes a parameter map, the model
 * turns that map into an Observable product list wrapped in BaseEntity, and the view receives the
 * unwrapped entity through setProductList.
 */
package com.galdarix.tatahome.mvp.contract;

import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.DeviceProductEntity;
import com.galdarix.tatahome.mvp.BasePresenter;
import com.galdarix.tatahome.mvp.BaseView;

import io.reactivex.Observable;

import java.util.Map;

public interface AddNewDeviceContract {

    interface View extends BaseView<Presenter> {
        void setProductList(DeviceProductEntity productList);
    }

    interface Presenter extends BasePresenter {
        void onLoadPage(Map<String,Object> params);
    }

    interface Model {
        Observable<BaseEntity<DeviceProductEntity>> fetchProductList(Map<String,Object> params);
    }
}
