/*
 * Shows the user's receiver addresses in a list, lets them pick one, and adds, edits or deletes
 * addresses through a presenter. onCreate builds the list in initList, creates the presenter and
 * asks it for addresses. Results come back through loadAddress and the succeed/failed callbacks,
 * and the delete and update success callbacks call getAddressList again so the list is rebuilt.
 * mSelectedList holds selected rows as string positions into mDataList and is shared with the
 * adapter, and each AddressManageEvent enables the edit and delete icons from its size. Add and
 * edit share one dialog, and the province popup writes the picked area names and ids into fields
 * that the dialog's save handler reads back.
 */
package com.galdarix.tatahome.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.AddressManagementAdapter;
import com.galdarix.tatahome.databinding.ActivityAddressManagementBinding;
import com.galdarix.tatahome.databinding.DialogAddNewReceiverAddressBinding;
import com.galdarix.tatahome.entity.AddressEditEntity;
import com.galdarix.tatahome.entity.AddressEntity;
import com.galdarix.tatahome.event.AddressManageEvent;
import com.galdarix.tatahome.mvp.AdressEditInterface;
import com.galdarix.tatahome.mvp.contract.AddressManagementContract;
import com.galdarix.tatahome.mvp.presenter.AddressManagementPresenterImpl;
import com.galdarix.tatahome.popupwindow.ProvincePopup;
import com.galdarix.tatahome.util.DisplayUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改收获地址或地址管理
 */
public class AddressManagementActivity extends BaseActivity implements AddressManagementContract.View,
        AdressEditInterface {


    private ActivityAddressManagementBinding mBinding;

    /**
     * Created in onCreate; setPresenter can also replace it.
     */
    private AddressManagementContract.Presenter mPresenter;


    /**
     * Selected rows as decimal strings of positions in mDataList, e.g. "2" for the third address;
     * shared with the adapter and cleared on each reload.
     */
    private List<String> mSelectedList = new ArrayList<>();
    /**
     * Backing list handed to the adapter; loadAddress replaces its contents in place so the
     * adapter keeps the same reference.
     */
    private List<AddressEntity.AddressBean> mDataList = new ArrayList<>();
    private ProvincePopup provincePopup;
    /**
     * Names of the last area picked in the province popup; passed back to it as its starting value
     * on the next open.
     */
    private String provinceName, cityName, districtName;
    /**
     * Area ids for the open dialog: loaded from the edited entity when it opens, overwritten by a
     * popup pick, and copied into the entity on save; zipCode holds the district id from the
     * popup.
     */
    private Integer provinceId, cityId, zipCode;
    /**
     * Launch mode read from the intent extra tag; -1 when absent, and 1 makes a row click return
     * that address to the caller.
     */
    private int tag = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_address_management, null, false);
        setContentView(mBinding.getRoot());

        setTitleBar();//设置标题栏
        // Registers for AddressManageEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Runs before the presenter is built so the RecyclerView already has its adapter when
        // loadAddress calls getAdapter().
        initList();
        this.mPresenter = new AddressManagementPresenterImpl(this);
        mPresenter.init();
        mPresenter.getAddressList();

        // Created once and reused by every area pick; showProvincePop, the only place it is shown,
        // is reached from the address dialog.
        provincePopup = new ProvincePopup(mActivity);
    }

    private void initList() {
        tag = getIntent().getIntExtra("tag", -1);
        //适配器
        AddressManagementAdapter mAdapter = new AddressManagementAdapter(this, mDataList, mSelectedList, this);
        //设置Recyclerview为纵向
        mBinding.rvAddress.setLayoutManager(new LinearLayoutManager(this));
        //添加item间隔
        mBinding.rvAddress.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 4dp gap below every row.
                outRect.set(0, 0, 0, DisplayUtil.dp2px(4));
            }
        });
        //将适配器设置给Recyclerview
        mBinding.rvAddress.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AddressManagementAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(String name, String address, String mobile) {
                // Only in pick mode (tag 1) does a row click return name, address and phone with
                // result code 101 and close the screen; otherwise the click does nothing here.
                if (tag == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("username", name);
                    intent.putExtra("address", address);
                    intent.putExtra("phone", mobile);
                    setResult(101, intent);
                    finish();
                }

            }
        });

    }

    /**
     * 设置标题栏
     */
    private void setTitleBar() {
        Toolbar toolbar = mBinding.titleBar.getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A negative left padding of 8dp pulls the back icon toward the screen edge, while the
        // other sides keep their current padding.
        toolbar.setPadding(-DisplayUtil.dp2px(8),
                toolbar.getPaddingTop(), toolbar.getPaddingEnd(), toolbar.getPaddingBottom());
        mBinding.titleBar.setTitleBarText(getResources().getString(R.string.adress_manage));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a destroy before the presenter was created.
        if (mPresenter != null) {
            mPresenter.unInit();
        }
        // Pairs with the register in onCreate so the bus no longer delivers events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 观察适配器item点击事件，选择变化后修改编辑和删除状态
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(AddressManageEvent event) {
        // RxView.enabled returns a Consumer whose accept declares Exception, hence the catch. Edit
        // needs exactly one selected row and delete at least one, so two selections enable delete
        // only.
        try {
            RxView.enabled(mBinding.ivAddressEdit).accept(mSelectedList.size() == 1);
            RxView.enabled(mBinding.ivAddressDelete).accept(mSelectedList.size() > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setStatusBar() {
        // Lays the content under a transparent status bar.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * 新增、修改地址弹窗
     */
    private void showAddNewAddressDialog(final boolean isNew, AddressEditEntity addressEditEntity) {

        // All fields are prefilled from the entity; for a new address it is an empty
        // AddressEditEntity, and the same entity is filled and sent on save.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final DialogAddNewReceiverAddressBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dialog_add_new_receiver_address, null, false);
        builder.setView(dialogBinding.getRoot()).create();

        // 根据新增或修改 初始化数据
        dialogBinding.tvTitle.setText(isNew ? getResources().getString(R.string.add_adress) :
                getResources().getString(R.string.edit_adress));
        dialogBinding.tvArea.setText(addressEditEntity.getAreaInfo());
        dialogBinding.etName.setText(addressEditEntity.getTrueName());
        dialogBinding.etAddress.setText(addressEditEntity.getAddress());
        dialogBinding.etPhone.setText(addressEditEntity.getPhone());
        dialogBinding.cbDefaultAddress.setChecked(addressEditEntity.isDefaultX());
        // The default-address toggle shows for new addresses and for one that is already default;
        // editing a non-default address hides it.
        if (isNew || addressEditEntity.isDefaultX()) {
            dialogBinding.getRoot().findViewById(R.id.lin_adress_setdefault).setVisibility(View.VISIBLE);
        } else {
            dialogBinding.getRoot().findViewById(R.id.lin_adress_setdefault).setVisibility(View.GONE);
        }

        //设置默认地址
        RxView.clicks(dialogBinding.tvDefaultAddress)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Tapping the label flips the checkbox, so label and box act as one
                        // control.
                        dialogBinding.cbDefaultAddress.setChecked(!dialogBinding.cbDefaultAddress.isChecked());
                    }
                });

        //选择区域
        RxView.clicks(dialogBinding.tvArea)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showProvincePop(dialogBinding);
                    }
                });

        final Dialog dialog = builder.create();
        dialog.show();

        //弹窗大小
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        // Window attributes are set after show(), giving the dialog the full display width and
        // height.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = defaultDisplay.getHeight();
        params.width = defaultDisplay.getWidth() ;
        dialog.getWindow().setAttributes(params);
        // A ColorDrawable with no color is transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        // Seeds the area ids from the entity so saving without a new area pick keeps the current
        // ones.
        provinceId = addressEditEntity.getProvince();
        cityId = addressEditEntity.getCity();
        zipCode = addressEditEntity.getArea();

        //关闭弹窗
        RxView.clicks(dialogBinding.ivClose)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dialog.dismiss();
                    }
                });

        //保存地址
        RxView.clicks(dialogBinding.tvSave)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        // Checks run in order name, phone, area, address; the first failure shows
                        // a toast and returns with the dialog still open.
                        if (TextUtils.isEmpty(dialogBinding.etName.getText().toString())) {
                            ShowToast.show("请输入收货人姓名");
                            return;
                        } else if (!(dialogBinding.etPhone.getText().toString()).
                                matches("^(0[0-9]{2,3}-)?([2-9][0-9]{6,7})+(-[0-9]{1,4})?$") && !(
                                dialogBinding.etPhone.getText().toString()).matches("[1]\\d{10}")) {
                            // Reached when the phone matches neither pattern: a landline such as
                            // 010-23456789 with optional area code and extension, or 11 digits
                            // starting with 1.
                            ShowToast.show("联系电话格式不正确，请重新输入");
                            return;
                        } else if (TextUtils.isEmpty(dialogBinding.tvArea.getText().toString())) {
                            ShowToast.show("请选择省市区");
                            return;
                        } else if (TextUtils.isEmpty(dialogBinding.etAddress.getText().toString())) {
                            ShowToast.show("请输入收货人地址");
                            return;
                        }

                        // Only input that passed every check gets here; the dialog closes before
                        // the request is sent.
                        dialog.dismiss();

                        // Writes the fields back into the same entity, so any code already set on
                        // it stays; only the street address is trimmed.
                        addressEditEntity.setTrueName(dialogBinding.etName.getText().toString());
                        addressEditEntity.setProvince(provinceId);
                        addressEditEntity.setCity(cityId);
                        addressEditEntity.setArea(zipCode);
                        addressEditEntity.setAreaInfo(dialogBinding.tvArea.getText().toString());
                        addressEditEntity.setAddress(dialogBinding.etAddress.getText().toString().trim());
                        addressEditEntity.setPhone(dialogBinding.etPhone.getText().toString());
                        addressEditEntity.setDefaultX(dialogBinding.cbDefaultAddress.isChecked());

                        // isNew chooses between add and update; update success reloads the list
                        // through updateAddressSucceed.
                        if (isNew) {
                            mPresenter.addNewAddress(addressEditEntity);

                        } else {
                            mPresenter.updateAddress(addressEditEntity);
                        }

                    }
                });

    }

    //选择省市县弹窗
    private void showProvincePop(final DialogAddNewReceiverAddressBinding dialogBinding) {
        // Passes the last picked names joined with colons; before any pick each part is the text
        // null.
        provincePopup.setValue(provinceName + ":" + cityName + ":" + districtName);
        provincePopup.setGetValueCallback(new ProvincePopup.GetValueCallback() {
            @Override
            public void getValue(String pro, Integer proid, String cit, Integer cityid, String dis, Integer disid) {

                // Keeps the names for the next open and the ids for the save handler, then shows
                // province, city and district run together in one string.
                provinceName = pro;
                provinceId = proid;
                cityName = cit;
                cityId = cityid;
                districtName = dis;
                zipCode = disid;
                dialogBinding.tvArea.setText(pro + cit + dis);
            }
        });
        provincePopup.showAtLocation(dialogBinding.etName, Gravity.CENTER, 0, 0);
    }


    /**
     * 删除成功后重新加载数据
     */
    @Override
    public void deleteAddressSucceed() {
        ShowToast.show("删除成功");
        // Reloading also clears the selection and disables both icons in loadAddress.
        mPresenter.getAddressList();
    }

    @Override
    public void deleteAddressFailed(String Str) {
        ShowToast.show(Str);
    }

    /**
     * 操作成功之后重新加载列表
     */
    @Override
    public void updateAddressSucceed() {
        ShowToast.show("操作成功");
        mPresenter.getAddressList();
    }

    @Override
    public void updateAddressFailed(String message) {
        ShowToast.show(message);
    }

    /**
     * Called with a fresh address list; rebuilds the rows and resets selection state.
     */
    @Override
    public void loadAddress(List<AddressEntity.AddressBean> address) {
        // Selection is cleared first because its positions refer to the old list.
        mSelectedList.clear();
        mDataList.clear();
        mDataList.addAll(address);
        // Shows the count, e.g. 3 for three addresses.
        mBinding.tvAddressNumber.setText(mDataList.size() + "");
        mBinding.rvAddress.getAdapter().notifyDataSetChanged();
        // With the selection empty both icons start disabled until the next AddressManageEvent.
        mBinding.ivAddressEdit.setEnabled(false);
        mBinding.ivAddressDelete.setEnabled(false);
    }


    @Override
    public void setPresenter(AddressManagementContract.Presenter presenter) {
        // Replaces the presenter built in onCreate.
        mPresenter = presenter;
    }

    @Override
    public void onAttachPresenter() {
        // 编辑地址
        RxView.clicks(mBinding.flAddressEdit)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Clicks land on the surrounding frame, so the icon's enabled flag gates
                        // the action; it is enabled when exactly one row is selected.
                        if (!mBinding.ivAddressEdit.isEnabled()) {
                            return;
                        }

                        // Takes the single selected position, e.g. "1" gives the second address,
                        // and copies its fields, code included, into a fresh edit entity.
                        AddressEntity.AddressBean addressBean = mDataList.get(Integer.valueOf(mSelectedList.get(0)));
                        AddressEditEntity addressEditEntity = new AddressEditEntity();
                        addressEditEntity.setCode(addressBean.getCode());
                        addressEditEntity.setTrueName(addressBean.getName());
                        addressEditEntity.setProvince(addressBean.getProvinceId());
                        addressEditEntity.setCity(addressBean.getCityId());
                        addressEditEntity.setArea(addressBean.getAreaId());
                        addressEditEntity.setAreaInfo(addressBean.getAreaInfo());
                        addressEditEntity.setAddress(addressBean.getAddress());
                        addressEditEntity.setPhone(addressBean.getPhone());
                        addressEditEntity.setDefaultX(addressBean.isDefault());

                        provinceId = addressBean.getProvinceId();
                        cityId = addressBean.getCityId();
                        zipCode = addressBean.getAreaId();
                        showAddNewAddressDialog(false, addressEditEntity);
                    }
                });

        //删除地址
        RxView.clicks(mBinding.flAddressDelete)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The icon is enabled when at least one row is selected, which
                        // showDeleteDialog relies on.
                        if (!mBinding.ivAddressDelete.isEnabled()) {
                            return;
                        }
                        showDeleteDialog();
                    }
                });

        //新增地址
        RxView.clicks(mBinding.tvAddNewAddress)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        // A fresh entity makes the dialog open empty in add mode.
                        showAddNewAddressDialog(true, new AddressEditEntity());
                    }
                });


        //返回键
        RxView.clicks(mBinding.imbAdressmanaBack)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

    }

    /**
     * 删除地址弹窗
     */
    private void showDeleteDialog() {

        // Confirms and deletes every selected row in one request.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_delete_address, null, false);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.show();

        //关闭弹窗
        RxView.clicks(view.findViewById(R.id.iv_close))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dialog.dismiss();
                    }
                });

        // 弹窗取消保存
        RxView.clicks(view.findViewById(R.id.tv_cancel))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dialog.dismiss();
                    }
                });

        // 弹窗确认保存
        RxView.clicks(view.findViewById(R.id.tv_save))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Collects the code of every selected row followed by a comma, e.g. rows 0
                        // and 2 with codes A and C give A,C, before the last comma is dropped.
                        dialog.dismiss();
                        //获取需要删除的Id
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < mSelectedList.size(); i++) {
                            AddressEntity.AddressBean addressBean = mDataList.get(Integer.parseInt(mSelectedList.get(i)));
                            builder.append(addressBean.getCode()).append(",");
                        }
                        // Relies on a non-empty selection, which the enabled delete icon stands
                        // for.
                        builder.deleteCharAt(builder.length() - 1);
                        mPresenter.deleteAddress(builder.toString());

                    }
                });

    }

    @Override
    public void onDetachPresenter() {

    }

    /**
     * Row-level edit entry from AdressEditInterface; the given entity is filled from the dialog
     * and sent to updateAddress on save.
     */
    @Override
    public void editAdress(AddressEditEntity addressEditEntity) {
        showAddNewAddressDialog(false, addressEditEntity);
    }

    /**
     * Deletes the row at location after the same confirm dialog, sending its code followed by a
     * comma, e.g. A becomes A,.
     */
    @Override
    public void deleteAdress(final int location) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_delete_address, null, false);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.show();

        //关闭弹窗
        RxView.clicks(view.findViewById(R.id.iv_close))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dialog.dismiss();
                    }
                });

        // 弹窗取消保存
        RxView.clicks(view.findViewById(R.id.tv_cancel))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dialog.dismiss();
                    }
                });

        // 弹窗确认保存
        RxView.clicks(view.findViewById(R.id.tv_save))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dialog.dismiss();
                        //获取需要删除的Id
                        AddressEntity.AddressBean addressBean = mDataList.get(location);
                        String code = addressBean.getCode();
                        code += ",";
                        mPresenter.deleteAddress(code);

                    }
                });

    }

}
