/*
 * Loads the product list for the add-device screen. init creates the model and attaches to the
 * view, onLoadPage fetches products bound to the view's lifecycle and hands them to the view, and
 * unInit detaches. init must run before onLoadPage, because the model is only created there.
 */
package com.galdarix.tatahome.mvp.presenter;

import com.galdarix.tatahome.activity.BaseActivity;
import com.galdarix.tatahome.entity.DeviceProductEntity;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.mvp.contract.AddNewDeviceContract;
import com.galdarix.tatahome.mvp.model.AddNewDeviceModelImpl;
import com.galdarix.tatahome.util.ShowToast;

import java.util.Map;

/**
 * 添加设备
 */

public class AddNewDevicePresenterImpl implements AddNewDeviceContract.Presenter {

    private AddNewDeviceContract.Model mModel;
    private AddNewDeviceContract.View  mView;

    public AddNewDevicePresenterImpl(AddNewDeviceContract.View view) {
        this.mView = view;
    }

    @Override
    public void init(){
        mModel = new AddNewDeviceModelImpl();
        if (this.mView != null) {
            this.mView.setPresenter(this);
            this.mView.onAttachPresenter();
        }
    }

    @Override
    public void unInit() {
        if (mView != null) {
            mView.onDetachPresenter();
        }
    }

    @Override
    public void onLoadPage(Map<String, Object> data) {
        // The view must also be a BaseActivity, since both callbacks cast it to close the loading
        // dialog. The request map is forwarded to the model unchanged.
        mModel.fetchProductList(data)
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<DeviceProductEntity>() {
                    @Override
                    public void OnSucceed(DeviceProductEntity deviceProductEntity) {
                        ((BaseActivity) mView).dismissLoading();
                        mView.setProductList(deviceProductEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ((BaseActivity) mView).dismissLoading();
                        // On failure the base handling runs first, then the dialog closes and a
                        // toast says the product list could not be fetched.
                        ShowToast.show("获取产品列表失败");
                   }
                });

    }
}
