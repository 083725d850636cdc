/*
 * Lists each device's scheduled cleaning appointments and lets the user add, edit, switch on or
 * off and delete them. When the screen resumes and the account has devices, getList fetches the
 * groups; otherwise a prompt to add a device is shown instead. Adapter clicks and
 * AppointmentDialog results are sent to an AppointmentContract presenter. Its add, edit and delete
 * success callbacks call getList again, so the list follows the server. The edit-mode flag tag is
 * copied onto every device group when toggled and again after every reload.
 */
package com.galdarix.tatahome.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.device.AddNewDeviceActivity;
import com.galdarix.tatahome.adapter.MyOrderListAdapter;
import com.galdarix.tatahome.databinding.ActivityMyOrderBinding;
import com.galdarix.tatahome.entity.AppointmentListEntity;
import com.galdarix.tatahome.entity.MyOrderEntity;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.mvp.contract.AppointmentContract;
import com.galdarix.tatahome.mvp.presenter.AppointmentPresenterImpl;
import com.galdarix.tatahome.popupwindow.AppointmentDialog;
import com.galdarix.tatahome.util.ShowToast;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

// 预约界面
@SuppressLint("CheckResult")
public class MyOrderActivity extends BaseActivity implements AppointmentContract.View {
    private ActivityMyOrderBinding activityMyOrderBinding;
    /**
     * Device groups, each holding its appointments. getList refills it in place, and clicks index
     * into it with the group and child positions the adapter reports.
     */
    private List<MyOrderEntity.EquipmentListBean> mList = new ArrayList<>();
    private MyOrderListAdapter adapter;
    private AppointmentContract.Presenter mPresenter;
    /**
     * Read once when the activity instance is created; onResume asks it for the device list each
     * time.
     */
    private UserAccount userAccount = BaseApplication.getInstance().getUserAccount();
    /**
     * Edit-mode flag, flipped by tvBianji and copied onto every group with setCanEdit.
     */
    private boolean tag = false;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMyOrderBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_my_order, null, false);
        setContentView(activityMyOrderBinding.getRoot());

        // The presenter gets this activity as its view and is initialised before any listener
        // below can call it.
        mPresenter = new AppointmentPresenterImpl(this);
        mPresenter.init();

        adapter = new MyOrderListAdapter(this, mList);

        // Pull-to-refresh is disabled; the list reloads only in onResume and after presenter
        // success callbacks.
        activityMyOrderBinding.srlMyOrder.setEnabled(false);
        activityMyOrderBinding.rvMyOrder.setLayoutManager(new LinearLayoutManager(this));
        activityMyOrderBinding.rvMyOrder.setAdapter(adapter);

        // Add flow: the adapter supplies an equipment code and the dialog supplies the chosen
        // hour, minute and weekdays. A cancelable loading indicator is shown before addAppointment
        // is called.
        adapter.setAddOrderListener(new MyOrderListAdapter.AddOrderListener() {
            @Override
            public void addOrder(String equipmentCode) {
                Display display = getWindowManager().getDefaultDisplay();
                AppointmentDialog dialog = new AppointmentDialog(mContext, true, display);
                dialog.setAppointClickListener(new AppointmentDialog.OnAppointListener() {
                    @Override
                    public void onSave(int hour, int min, List<Integer> weeks) {
                        showCancelableLoading();
                        mPresenter.addAppointment(equipmentCode, hour, min, weeks);
                    }

                    @Override
                    public void onDelete() {
                    }
                });
                dialog.show();
            }
        });

        adapter.setOnItemClickListener(new MyOrderListAdapter.OnItemClickListener() {

            @Override
            public void onClick(View v, int groupPos, int childPos) {
                // The clicked view's id picks the action. Any view other than the delete icon and
                // the switch opens the edit dialog.
                if (v.getId() == R.id.iv_appointment_delete) {
                    showDeleteDialog(groupPos, childPos);
                } else if (v.getId() == R.id.cb_appointment_item_switch) {
                    // The switch's tag is read as a Boolean. True sends openAppointment and false
                    // sends closeAppointment, each with the appointment's code.
                    Boolean flag = (Boolean) v.getTag();
                    if (flag) {
                        // 开启预约
                        mPresenter.openAppointment(mList.get(groupPos).getEquipmentCleanReserves().get(childPos).getCode());
                    } else {
                        // 关闭预约
                        mPresenter.closeAppointment(mList.get(groupPos).getEquipmentCleanReserves().get(childPos).getCode());
                    }
                } else {
                    showAppointmentEditDialog(groupPos, childPos);
                }
            }
        });

        activityMyOrderBinding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityMyOrderBinding.tvBianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips edit mode, applies it to every group, then redraws the whole list.
                if (tag) {
                    tag = false;
                } else {
                    tag = true;
                }

                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCanEdit(tag);
                }
                activityMyOrderBinding.rvMyOrder.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning after a device was added shows the list instead of
        // the prompt.
        DeviceListEntity.EquipmentListBean[] deviceList = userAccount.getDevicesOfAccount();
        if (deviceList == null || deviceList.length == 0) {
            findViewById(R.id.ll_add_new_device).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_add_new_device).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, AddNewDeviceActivity.class));
                    // This screen finishes after opening the add-device screen, so going back from
                    // there does not return here.
                    finish();
                }
            });
        } else {
            findViewById(R.id.ll_add_new_device).setVisibility(View.GONE);
            getList();
        }
    }

    private void getList() {
        // The request map is empty.
        HashMap<String, Object> map = new HashMap<>();
        Api.getInstance().getApiTestService()
                .getMyOrder(map)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<MyOrderEntity>() {
                    @Override
                    public void OnSucceed(MyOrderEntity myOrderEntity) {
                        // Cleared and refilled rather than reassigned, so the list object given to
                        // the adapter in onCreate stays the one being updated. tag is reapplied so
                        // the new items match the current edit mode.
                        mList.clear();
                        mList.addAll(myOrderEntity.getEquipmentList());
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setCanEdit(tag);
                        }
                        activityMyOrderBinding.rvMyOrder.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to HttpSubscriber's handling, and the previous list stays as
                        // it was.
                        super.onError(e);
                    }
                });


    }

    // 删除预约确认对话框
    private void showDeleteDialog(final int groupPos, final int childPos) {
        // Positions are captured when the dialog opens and are used only on confirm, to read the
        // appointment code.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext);
        View alertDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_address, null, false);
        builder.setView(alertDialogView);
        Dialog dialog = builder.create();
        dialog.show();

        ((TextView) alertDialogView.findViewById(R.id.tv_title)).setText("删除预约");
        ((TextView) alertDialogView.findViewById(R.id.tv_message)).setText("确定要删除预约吗？");

        // throttleFirst ignores further taps within one second of the first, so a quick double tap
        // acts once. Each stream is composed with bindLifecycle(), like the network requests.
        RxView.clicks(alertDialogView.findViewById(R.id.iv_close))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    dialog.dismiss();
                });

        RxView.clicks(alertDialogView.findViewById(R.id.tv_cancel))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    dialog.dismiss();
                });

        RxView.clicks(alertDialogView.findViewById(R.id.tv_save))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // The dialog is dismissed before deleting; the list reloads in
                    // onAppointmentDeleteSuccess.
                    dialog.dismiss();
                    String code = mList.get(groupPos).getEquipmentCleanReserves().get(childPos).getCode();
                    mPresenter.deleteAppointment(code);
                });
    }

    /**
     * The presenter is created in onCreate, so nothing is done with the one passed here.
     */
    @Override
    public void setPresenter(AppointmentContract.Presenter presenter) {

    }

    @Override
    public void showError(String msg) {
        // Presenter errors only show a toast; the list is not reloaded.
        ShowToast.show(msg);
    }

    @Override
    public void onAppointmentAddSuccess() {
        ShowToast.show("添加成功");
        getList();
    }

    @Override
    public void onAppointmentEditSuccess() {
        ShowToast.show("编辑成功");
        getList();
    }

    @Override
    public void onAppointmentDeleteSuccess() {
        // A delete reloads the list without a toast, unlike add and edit.
        getList();
    }

    @Override
    public void loadDeviceAppointmentList(List<AppointmentListEntity.EquipmentCleanReservesBean> data) {

    }

    @Override
    public void onAttachPresenter() {

    }

    @Override
    public void onDetachPresenter() {

    }

    /**
     * Prefills AppointmentDialog from the selected appointment and sends the result to edit or
     * delete. Unlike the add flow, it uses the two-argument constructor.
     */
    private void showAppointmentEditDialog(int pos, int childPos) {
        MyOrderEntity.EquipmentListBean.EquipmentCleanReservesBean entity = mList.get(pos)
                .getEquipmentCleanReserves().get(childPos);

        Display display = getWindowManager().getDefaultDisplay();
        AppointmentDialog dialog = new AppointmentDialog(mContext, display);
        // The reserve time is split into hours and minutes; for example, 510 gives hour 8 and
        // minute 30.
        int min = entity.getReserveTime() % 60;
        int hour = entity.getReserveTime() / 60;

        // The repeat array has seven entries, running Monday through Sunday.
        dialog.setTime(hour, min)
                .setRepeat(new boolean[]{entity.isMonday(), entity.isTuesday(), entity.isWednesday(), entity.isThursday(), entity.isFriday(), entity.isSaturday(), entity.isSunday()})
                .setAppointClickListener(new AppointmentDialog.OnAppointListener() {
                    @Override
                    public void onSave(int hour, int min, List<Integer> weeks) {
                        showCancelableLoading();
                        // At save time the code is read from mList again using the captured
                        // positions.
                        mPresenter.editAppointment(mList.get(pos).getEquipmentCleanReserves()
                                .get(childPos).getCode(), hour, min, weeks);
                    }

                    @Override
                    public void onDelete() {
                        // Deleting from the edit dialog goes straight to the presenter, without
                        // the confirmation dialog.
                        showCancelableLoading();
                        mPresenter.deleteAppointment(mList.get(pos).getEquipmentCleanReserves()
                                .get(childPos).getCode());
                    }
                })
                .show();
    }

}
