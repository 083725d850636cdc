/*
 * Lists the device products that can be added, loading them page by page through the presenter,
 * and offers QR-code scanning as a second way in. onCreate creates and initialises the presenter,
 * then asks for page 1. Pull-to-refresh asks for page 1 again and load-more asks for the next
 * page, both through getData. The presenter answers through setProductList, which clears the
 * shared list when page 1 arrives, appends each page and sets the paging flags from the reported
 * page counts. Tapping a row opens the prepare screen with that product's fields, while the scan
 * button first needs camera permission.
 */
package com.galdarix.tatahome.activity.device;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.TitleBarActivity;
import com.galdarix.tatahome.adapter.VpDeviceProductAdapter;
import com.galdarix.tatahome.databinding.ActivityAddNewDeviceBinding;
import com.galdarix.tatahome.entity.DeviceProductEntity;
import com.galdarix.tatahome.mvp.contract.AddNewDeviceContract;
import com.galdarix.tatahome.mvp.presenter.AddNewDevicePresenterImpl;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.widget.MyAlertDialog;
import com.galdarix.tatahome.widget.RefreshListView;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pers.victor.smartgo.SmartGo;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

public class AddNewDeviceActivity extends TitleBarActivity implements AddNewDeviceContract.View {
    private ActivityAddNewDeviceBinding mActivityAddNewDeviceBinding;
    private AddNewDeviceContract.Presenter mPresenter;
    /**
     * Single list instance that grows page by page, is handed to the adapter and is indexed by row
     * position in the click listener, so it must stay in the same order as the displayed rows.
     */
    private List<DeviceProductEntity.ProductInfosBean> mProductList = new ArrayList<>();
    private VpDeviceProductAdapter mVpDeviceProductAdapter;
    private int selectedPosition = -1;
    private String selectedProductName = "";
    /**
     * Page to request next; setProductList overwrites it with the page number the response
     * reports, so load-more always builds on the last page actually received.
     */
    int pageCurrent = 1;
    /**
     * Total pages reported by the last response, compared with pageCurrent to set the paging
     * flags.
     */
    int pageCount = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityAddNewDeviceBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_add_new_device, null, false);
        setContentView(mActivityAddNewDeviceBinding.getRoot());
        initView();
        // The presenter must exist before getData runs, since getData calls it directly.
        mPresenter = new AddNewDevicePresenterImpl(this);
        mPresenter.init();
        pageCurrent = 1;
        getData();
        setListener();
    }

    /**
     * Builds the paging request with 100 rows per page and the current page number, e.g. after one
     * load-more from page 1 the map holds rows=100 and page=2.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("rows", 100);
        map.put("page", pageCurrent);
        mPresenter.onLoadPage(map);
    }

    private void setListener() {
        mActivityAddNewDeviceBinding.lvAddDevices.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Refresh restarts from the first page; setProductList then clears the old rows
                // when page 1 arrives.
                pageCurrent = 1;
                getData();
            }

            @Override
            public void onLoading() {
                pageCurrent += 1;
                getData();
            }
        });
        // 扫描二维码 一秒内多次按下，只算第一次按下
        RxView.clicks(mActivityAddNewDeviceBinding.rlSelectdeviceScaneCode)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // requestPermission checks the view id, so passing the scan row is what
                        // makes it act.
                        requestPermission(mActivityAddNewDeviceBinding.rlSelectdeviceScaneCode);
                    }
                });

        mActivityAddNewDeviceBinding.lvAddDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a tap before any page has loaded; otherwise position indexes
                // straight into mProductList.
                if (mProductList != null && mProductList.size() > 0) {
                    DeviceProductEntity.ProductInfosBean productInfosBean = mProductList.get(position);
                    // Opens the prepare screen with this product's code, product-in value, name,
                    // brand, model, guide text and guide image as extras.
                    SmartGo.from(mActivity)
                            .toAddNewDevicePrepareActivity()
                            .setProductCode(productInfosBean.getCode())
                            .setProductIn(productInfosBean.getProductIn())
                            .setProductName(productInfosBean.getProductName())
                            .setProductBrand(productInfosBean.getProductBrand())
                            .setProductModel(productInfosBean.getProductModel())
                            .setGuideText(productInfosBean.getGuideText())
                            .setGuideImage(productInfosBean.getGuideImage())
                            .go();
                }
            }
        });
    }

    private void initView() {
        setTitleBarText("添加设备");
    }

    /**
     * Acts only for the scan row. A refused camera permission throws inside flatMap, so the chain
     * ends in the error consumer. A granted permission starts the scan activity for a result.
     */
    private void requestPermission(View v) {
        if (v.getId() == R.id.rl_selectdevice_scane_code) {
            new RxPermissions(mActivity).request(Manifest.permission.CAMERA)
                    .flatMap(new Function<Boolean, ObservableSource<Result<Activity>>>() {
                        @Override
                        public ObservableSource<Result<Activity>> apply(Boolean aBoolean) throws Exception {
                            if (!aBoolean) {
                                throw new RuntimeException("请授予摄像头权限");
                            }
                            return RxActivityResult.on(mActivity).startIntent(new Intent(mContext, AddNewDeviceScanQRCodeActivity.class));
                        }
                    }).subscribe(new Consumer<Result<Activity>>() {
                @Override
                public void accept(Result<Activity> activityResult) throws Exception {
                    // Result code 2 is the one this screen treats as a failed scan; a null result
                    // or any other code does nothing.
                    if (activityResult != null && 2 == activityResult.resultCode()) {
                        // 扫码失败，弹框提示用户
                        new MyAlertDialog(mContext).setTitle("扫码失败")
                                .setMessage0("请检查是否为示例智能产品的二维码，\n您也可以试试手动绑定")
                                .setNegativeButton("手动绑定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Toasts both the permission-refusal message thrown above and any error from
                    // starting the scan screen.
                    ShowToast.show(throwable);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unInit();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void setPresenter(AddNewDeviceContract.Presenter presenter) {
        // Replaces the presenter that onCreate built; later loads and unInit go to whichever
        // presenter was set last.
        this.mPresenter = presenter;
    }

    @Override
    public void onAttachPresenter() {

    }

    @Override
    public void onDetachPresenter() {

    }

    @Override
    public void setProductList(DeviceProductEntity deviceProductEntity) {
        // Stops the refresh or load indicator first, so it ends even when the response is null.
        mActivityAddNewDeviceBinding.lvAddDevices.refreshFinish();
        if (deviceProductEntity == null) {
            // A null response hides the whole list and leaves the rows and paging state as they
            // were.
            mActivityAddNewDeviceBinding.lvAddDevices.setVisibility(View.GONE);
        } else {
            if (1 == deviceProductEntity.getPageNum()) {// 请求的是第一页面，需要把列表数据清空
                mProductList.clear();
            }
            // Paging follows the response: page 2 of 3 passes (true, true), while page 3 of 3
            // passes (true, false).
            pageCurrent = deviceProductEntity.getPageNum();
            pageCount = deviceProductEntity.getPageCount();
            if (pageCurrent < pageCount) {
                mActivityAddNewDeviceBinding.lvAddDevices.setEnables(true, true);
            } else {
                mActivityAddNewDeviceBinding.lvAddDevices.setEnables(true, false);
            }

            // Rows are appended after the page-1 check, so page 1 replaces the list and later
            // pages extend it.
            mProductList.addAll(deviceProductEntity.getProductInfos());
            // The adapter is created once around the same list; later calls only hand it the list
            // again and refresh it.
            if (mVpDeviceProductAdapter == null) {
                mVpDeviceProductAdapter = new VpDeviceProductAdapter(this, mProductList);
                mActivityAddNewDeviceBinding.lvAddDevices.setAdapter(mVpDeviceProductAdapter);
            }
            mVpDeviceProductAdapter.setData(mProductList);
            mVpDeviceProductAdapter.notifyDataSetChanged();
        }
    }

}
