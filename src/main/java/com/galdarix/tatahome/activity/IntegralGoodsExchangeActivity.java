/*
 * Lets the user choose a delivery address and redeem the points item passed in the "entity" extra.
 * onCreate shows the item, creates the presenter, calls init and then getAddressList, whose result
 * lands in loadAddressList. The current address is held in addressBean; it can be replaced from
 * IntegralAddressListActivity (request 1000) or reloaded after a new address is saved from the
 * dialog. The dialog's region comes from ProvincePopup through the province, city and district
 * fields. Submit sends the current address and item to the presenter, and exchangeSuccess returns
 * RESULT_OK to the caller.
 */
package com.galdarix.tatahome.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ActivityIntegralGoodsExchangeBinding;
import com.galdarix.tatahome.databinding.DialogAddNewReceiverAddressBinding;
import com.galdarix.tatahome.entity.AddressEditEntity;
import com.galdarix.tatahome.entity.AddressEntity;
import com.galdarix.tatahome.entity.IntegralListEntity;
import com.galdarix.tatahome.mvp.contract.IntegralGoodsExchangeContract;
import com.galdarix.tatahome.mvp.presenter.IntegralGoodsExchangePresenterImpl;
import com.galdarix.tatahome.popupwindow.ProvincePopup;
import com.galdarix.tatahome.util.DisplayUtil;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.jakewharton.rxbinding2.view.RxView;
import com.kf5.sdk.im.ui.KF5ChatActivity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class IntegralGoodsExchangeActivity extends BaseActivity implements IntegralGoodsExchangeContract.View {

    private ActivityIntegralGoodsExchangeBinding mBinding;

    private IntegralGoodsExchangeContract.Presenter mPresenter;
    /**
     * Item being redeemed, read from the intent extra; its goods id is sent on submit.
     */
    private IntegralListEntity.SatisfyListBean mSatisfyListBean;
    /**
     * Null until an address loads or is picked; submit refuses to continue while it is null.
     */
    private AddressEntity.AddressBean addressBean;//当前使用的地址

    /**
     * Region last chosen in ProvincePopup; kept across dialogs so the popup reopens on that choice
     * and save copies the ids. zipCode is what gets stored as the entity's area.
     */
    private Integer provinceId;
    private String provinceName;//省名字
    private String cityName;//市名字
    private Integer cityId;
    private String districtName;//区名字
    private Integer zipCode;

    private ProvincePopup provincePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityIntegralGoodsExchangeBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_integral_goods_exchange, null, false);
        setContentView(mBinding.getRoot());
        setTitleBar();

        // The extra must be present, since its getters are used straight away.
        mSatisfyListBean = (IntegralListEntity.SatisfyListBean) getIntent().getSerializableExtra("entity");
        ImageUtil.loadImage(mSatisfyListBean.getGoodsImg(), mBinding.ivGoodsImage);
        mBinding.tvGoodsName.setText(mSatisfyListBean.getGoodsName());
        // Hint is the item's points value followed by a fixed suffix.
        mBinding.tvGoodsExchangeHint.setText(mSatisfyListBean.getGoodsIntegral() + "分可兑换");

        mPresenter = new IntegralGoodsExchangePresenterImpl(this);
        mPresenter.init();

        mPresenter.getAddressList();
        // Created once and reused by every add-address dialog through showProvincePop.
        provincePopup = new ProvincePopup(mActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so unInit runs only if a presenter was created.
        if (mPresenter != null) {
            mPresenter.unInit();
        }
    }

    private void setTitleBar() {
        Toolbar toolbar = mBinding.titleBar.getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Negative left padding pulls the back icon 8dp toward the edge; the other paddings are
        // kept.
        toolbar.setPadding(-DisplayUtil.dp2px(8),toolbar.getPaddingTop(),toolbar.getPaddingEnd(),toolbar.getPaddingBottom());
        mBinding.titleBar.setTitleBarText("选择收货地址");
        toolbar.inflateMenu(R.menu.menu_integral_exchange);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the customer-service item is handled; returning false for any other item
                // leaves it to default handling.
                switch (item.getItemId()) {
                    case R.id.menu_robot_customer_service:
                        startActivity(new Intent(mContext, KF5ChatActivity.class));
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Opens a dialog prefilled from the given entity. The entity's fields are overwritten only
     * after the inputs pass validation on save.
     */
    private void showAddNewAddressDialog(AddressEditEntity addressEditEntity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final DialogAddNewReceiverAddressBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_add_new_receiver_address, null, false);
        builder.setView(dialogBinding.getRoot()).create();

        dialogBinding.tvTitle.setText("添加新地址");

        dialogBinding.etName.setText(addressEditEntity.getTrueName());
        dialogBinding.tvArea.setText(addressEditEntity.getAreaInfo());
        dialogBinding.etAddress.setText(addressEditEntity.getAddress());
        dialogBinding.etPhone.setText(addressEditEntity.getPhone());
        dialogBinding.cbDefaultAddress.setChecked(addressEditEntity.isDefaultX());

        // throttleFirst drops repeat taps within one second, and bindLifecycle ends the
        // subscription with the activity.
        RxView.clicks(dialogBinding.tvDefaultAddress).compose(bindLifecycle()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Tapping the label toggles the checkbox, so the whole row acts as one switch.
                dialogBinding.cbDefaultAddress.setChecked(!dialogBinding.cbDefaultAddress.isChecked());
            }
        });
        RxView.clicks(dialogBinding.tvArea).compose(bindLifecycle()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showProvincePop(dialogBinding);
            }
        });

        Dialog dialog = builder.create();
        // The dialog exists before the close and save handlers are registered, because both
        // capture it.
        dialog.show();
        RxView.clicks(dialogBinding.ivClose).compose(bindLifecycle()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dialog.dismiss();
            }
        });

        RxView.clicks(dialogBinding.tvSave).compose(bindLifecycle()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (TextUtils.isEmpty(dialogBinding.etName.getText().toString())) {
                    ShowToast.show("请输入收货人姓名");
                    return;
                }
                // Phone must be exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine
                // digits. "13812345678" passes; "12812345678" and any 10-digit number fail.
                if (!dialogBinding.etPhone.getText().toString().matches("[1][34578]\\d{9}")) {
                    ShowToast.show("手机号格式不正确，请重新输入");
                    return;
                }
                if (TextUtils.isEmpty(dialogBinding.etAddress.getText().toString())) {
                    ShowToast.show("请输入收货人地址");
                    return;
                }
                dialog.dismiss();
                addressEditEntity.setTrueName(dialogBinding.etName.getText().toString());
                // Ids come from the last popup choice, not from the tvArea text; they stay null if
                // no region was ever picked.
                addressEditEntity.setProvince(provinceId);
                addressEditEntity.setCity(cityId);
                addressEditEntity.setArea(zipCode);
                addressEditEntity.setAreaInfo(dialogBinding.tvArea.getText().toString());
                addressEditEntity.setAddress(dialogBinding.etAddress.getText().toString().trim());
                addressEditEntity.setPhone(dialogBinding.etPhone.getText().toString());
                addressEditEntity.setDefaultX(dialogBinding.cbDefaultAddress.isChecked());
                // The outcome arrives in updateAddressSucceed or updateAddressFailed.
                mPresenter.addNewAddress(addressEditEntity);
            }
        });


    }

    private void showProvincePop(final DialogAddNewReceiverAddressBinding dialogBinding) {
        // Presets the popup with the stored names joined by colons, e.g. province "A", city "B",
        // district "C" gives "A:B:C".
        provincePopup.setValue(provinceName + ":" + cityName + ":" + districtName);
        provincePopup.setGetValueCallback(new ProvincePopup.GetValueCallback() {
            @Override
            public void getValue(String provinceName, Integer provinceId, String cityName, Integer cityId, String districtName, Integer zipCode) {
                IntegralGoodsExchangeActivity.this.provinceName = provinceName;
                IntegralGoodsExchangeActivity.this.provinceId = provinceId;
                IntegralGoodsExchangeActivity.this.cityName = cityName;
                IntegralGoodsExchangeActivity.this.cityId = cityId;
                IntegralGoodsExchangeActivity.this.districtName = districtName;
                IntegralGoodsExchangeActivity.this.zipCode = zipCode;
                // The shown area text joins the names with no separator; the ids stored above are
                // what save sends.
                dialogBinding.tvArea.setText(provinceName + cityName + districtName);
            }
        });
        // Shown centred in the window, using the name field's view as the anchor.
        provincePopup.showAtLocation(dialogBinding.etName, Gravity.CENTER, 0, 0);
    }


    @Override
    public void loadAddressList(List<AddressEntity.AddressBean> list) {
        // A null or empty list leaves any previously shown address in place.
        if (list == null || list.size() == 0) {
            return;
        }
        // The first entry becomes the current address used by submit.
        addressBean = list.get(0);
        setReceiverAddress(addressBean);
    }

    private void setReceiverAddress(AddressEntity.AddressBean addressBean){
        mBinding.tvReceiverName.setText(addressBean.getName());
        mBinding.tvReceiverPhone.setText(addressBean.getPhone());
        mBinding.tvReceiverAddress.setText(addressBean.getAreaInfo()+addressBean.getAddress());
        // The default badge shows only when this address is flagged as default.
        mBinding.tvAddressDefault.setVisibility(addressBean.isDefault()?View.VISIBLE:View.GONE);
    }

    @Override
    public void exchangeSuccess() {
        // RESULT_OK tells the calling screen the exchange went through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateAddressSucceed() {
        ShowToast.show("操作成功");
        // Reloading makes loadAddressList select the first entry again, replacing any address
        // chosen from the list screen.
        mPresenter.getAddressList();
    }

    @Override
    public void updateAddressFailed(String message) {
        ShowToast.show(message);
    }

    @Override
    public void exchangeFailed(String message) {
        ShowToast.show(message);
    }

    @Override
    public void setPresenter(IntegralGoodsExchangeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onAttachPresenter() {
        RxView.clicks(mBinding.tvAddNewAddress).compose(bindLifecycle()).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A fresh entity each time, so every add starts with a blank form.
                AddressEditEntity addressBean = new AddressEditEntity();
                showAddNewAddressDialog(addressBean);
            }
        });

        RxView.clicks(mBinding.ivAddressChoose).compose(bindLifecycle()).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Request code 1000 is matched in onActivityResult.
                startActivityForResult(new Intent(mContext,IntegralAddressListActivity.class),1000);
            }
        });

        RxView.clicks(mBinding.tvSubmit).compose(bindToLifecycle()).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(addressBean==null){
                    ShowToast.show("请添加收货地址，再兑换商品");
                    return;
                }

                Map<String,Object> map= new HashMap<>();
                // Address is sent as area info plus street, the same text shown in
                // tvReceiverAddress; count is fixed at 1.
                map.put("address",addressBean.getAreaInfo()+addressBean.getAddress());
                map.put("recipients",addressBean.getName());
                map.put("integralGoodId",mSatisfyListBean.getGoodsId());
                map.put("count",1);
                mPresenter.exchangeIntegralGoods(map);
            }
        });
    }

    @Override
    public void onDetachPresenter() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1000 is handled, so a cancelled pick keeps the current
        // address; the result must carry a serializable "address" extra.
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode){
                    case 1000:
                        addressBean = (AddressEntity.AddressBean) data.getSerializableExtra("address");
                        setReceiverAddress(addressBean);
                        break;
                }
                break;
        }
    }
}
