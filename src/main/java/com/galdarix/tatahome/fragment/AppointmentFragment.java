/*
 * Shows one device's cleaning appointments and lets the user add, edit, switch on or off, and
 * delete them through an AppointmentContract presenter. onViewCreated reads the equipmentCode
 * argument, builds the presenter and requests the list. The presenter answers through
 * loadDeviceAppointmentList, which refills mAppointmentList and switches between the list and the
 * empty-state layout. Each add, edit or delete goes to the presenter with a device or appointment
 * code, and each success callback reloads the whole list. An AppointmentEditEvent switches the
 * adapter's edit mode, which decides whether tapping a row opens the edit dialog.
 */
package com.galdarix.tatahome.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.AppointmentActivity;
import com.galdarix.tatahome.adapter.AppointmentListAdapter;
import com.galdarix.tatahome.entity.AppointmentListEntity;
import com.galdarix.tatahome.event.AppointmentEditEvent;
import com.galdarix.tatahome.mvp.contract.AppointmentContract;
import com.galdarix.tatahome.mvp.presenter.AppointmentPresenterImpl;
import com.galdarix.tatahome.popupwindow.AppointmentDialog;
import com.galdarix.tatahome.util.ShowToast;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppointmentFragment extends BaseFragment implements AppointmentContract.View {

    /**
     * Created in onViewCreated; setPresenter can replace it.
     */
    private AppointmentContract.Presenter mPresenter;
    private RecyclerView recyclerView;
    private LinearLayout llAddAppointment;
    /**
     * Rows behind the adapter. The list is only cleared and refilled in place by
     * loadDeviceAppointmentList and never reassigned, so the object handed to the adapter stays
     * the one that is updated.
     */
    private List<AppointmentListEntity.EquipmentCleanReservesBean> mAppointmentList = new ArrayList<>();
    /**
     * Read from the fragment arguments; every add and every reload is keyed by this device code.
     */
    private String equipmentCode;
    private AppointmentListAdapter appointmentListAdapter;
    /**
     * Null when the host activity is not an AppointmentActivity; every use is null-checked.
     */
    private AppointmentActivity mAppointmentActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView, so AppointmentEditEvent is only delivered
        // while the view exists and onEditStatusChanged can touch the adapter and recyclerView.
        EventBus.getDefault().register(this);
        try {
            // A failed cast is swallowed and leaves the field null, so the activity-dependent
            // title and edit-flag updates are simply skipped.
            mAppointmentActivity = (AppointmentActivity) getActivity();
        } catch (Exception e) {
        }
        return inflater.inflate(R.layout.fragment_appointment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row when the screen returns to the foreground, because appointment states
        // may have been changed while it was away.
        if (appointmentListAdapter != null) {
            appointmentListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        llAddAppointment = view.findViewById(R.id.ll_no_appointment);
        // Requires an arguments bundle; getString gives null if the "equipmentCode" key is absent,
        // and that null is then sent with every request.
        equipmentCode = getArguments().getString("equipmentCode");

        mPresenter = new AppointmentPresenterImpl(this);
        // init is paired with unInit in onDestroy.
        mPresenter.init();
        showCancelableLoading();
        // The answer comes back through loadDeviceAppointmentList on success or through showError
        // on failure.
        mPresenter.loadAppointmentList(equipmentCode);

        recyclerView = view.findViewById(R.id.rv_appointment);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        appointmentListAdapter = new AppointmentListAdapter(mContext, mAppointmentList);
        appointmentListAdapter.setOnItemClickListener(new AppointmentListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Dispatches on the id of the clicked child view: the delete icon asks for
                // confirmation, the switch toggles the appointment, and any other tap edits the
                // row.
                if (v.getId() == R.id.iv_appointment_delete) {
                    showDeleteDialog(position);
                } else if (v.getId() == R.id.cb_appointment_item_switch) {
                    // The adapter's Boolean tag on the switch selects openAppointment when true
                    // and closeAppointment when false.
                    if ((Boolean) v.getTag()) {
                        mPresenter.openAppointment(mAppointmentList.get(position).getCode());
                    } else {
                        mPresenter.closeAppointment(mAppointmentList.get(position).getCode());

                    }
                } else if (appointmentListAdapter.getEditStatus()) {
                    showAppointmentEditDialog(position);
                }
            }
        });

        recyclerView.setAdapter(appointmentListAdapter);

        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // quick double tap opens only one dialog.
        RxView.clicks(view.findViewById(R.id.tv_add_appointment))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        Display display = getActivity().getWindowManager().getDefaultDisplay();
                        AppointmentDialog dialog = new AppointmentDialog(mContext, true, display);
                        dialog.setAppointClickListener(new AppointmentDialog.OnAppointListener() {
                            @Override
                            public void onSave(int hour, int minute, List<Integer> repeatList) {
                                showCancelableLoading();
                                mPresenter.addAppointment(equipmentCode, hour, minute, repeatList);
                            }

                            // A new appointment has nothing to delete yet, so the delete action of
                            // the dialog is ignored on this path.
                            @Override
                            public void onDelete() {
                                // do nothing
                            }
                        });
                        dialog.show();
                    }
                });

        // The empty-state add button is handled exactly like the one above, so both paths create
        // an appointment for equipmentCode.
        RxView.clicks(view.findViewById(R.id.tv_add_appointment_nodev))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        Display display = getActivity().getWindowManager().getDefaultDisplay();

                        AppointmentDialog dialog = new AppointmentDialog(mContext, true, display);
                        dialog.setAppointClickListener(new AppointmentDialog.OnAppointListener() {
                            @Override
                            public void onSave(int hour, int minute, List<Integer> repeatList) {
                                showCancelableLoading();
                                mPresenter.addAppointment(equipmentCode, hour, minute, repeatList);
                            }

                            @Override
                            public void onDelete() {
                                // do nothing
                            }
                        });
                        dialog.show();
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttachPresenter() {

    }

    @Override
    public void onDetachPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what mPresenter.init set up in onViewCreated.
        mPresenter.unInit();
    }

    /**
     * Receives AppointmentEditEvent on the EventBus; redrawing every row lets each one show or
     * hide its edit controls.
     */
    @Subscribe
    public void onEditStatusChanged(AppointmentEditEvent appointmentEditEvent) {
        appointmentListAdapter.setEditStatus(appointmentEditEvent.isEdit);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Opens the dialog pre-filled from the row at position, so the user can save changed values or
     * delete the appointment.
     */
    private void showAppointmentEditDialog(int position) {
        AppointmentListEntity.EquipmentCleanReservesBean entity = mAppointmentList.get(position);
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        // The repeat array runs Monday first through Sunday last, so index 0 is Monday and index 6
        // is Sunday.
        AppointmentDialog dialog = new AppointmentDialog(mContext, display)
                .setTime(entity.getHour(), entity.getMinute())
                .setRepeat(new boolean[]{
                        entity.isMonday(),
                        entity.isTuesday(),
                        entity.isWednesday(),
                        entity.isThursday(),
                        entity.isFriday(),
                        entity.isSaturday(),
                        entity.isSunday()})
                .setAppointClickListener(new AppointmentDialog.OnAppointListener() {
                    @Override
                    public void onSave(int hour, int minute, List<Integer> repeatList) {
                        showCancelableLoading();
                        // entity was captured when the dialog opened, so save and delete act on
                        // that appointment's code even if the list reloads in between.
                        mPresenter.editAppointment(entity.getCode(), hour, minute, repeatList);
                    }

                    @Override
                    public void onDelete() {
                        showCancelableLoading();
                        mPresenter.deleteAppointment(entity.getCode());
                    }
                });
        dialog.show();
    }

    private void showDeleteDialog(int position) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        // Reuses the address-deletion layout and overwrites its title and message for
        // appointments.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_address, null, false);
        mBuilder.setView(view);
        Dialog dialog = mBuilder.create();
        dialog.show();
        ((TextView) view.findViewById(R.id.tv_title)).setText("删除预约");
        ((TextView) view.findViewById(R.id.tv_message)).setText("确定要删除预约吗？");
        RxView.clicks(view.findViewById(R.id.iv_close))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dialog.dismiss();
                    }
                });
        RxView.clicks(view.findViewById(R.id.tv_cancel))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dialog.dismiss();
                    }
                });
        //点击删除键后删除条目
        RxView.clicks(view.findViewById(R.id.tv_save))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dialog.dismiss();
                        // The code is looked up by position when Delete is tapped, not when the
                        // dialog opened.
                        mPresenter.deleteAppointment(mAppointmentList.get(position).getCode());
                    }
                });
    }


    @Override
    public void setPresenter(AppointmentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void loadDeviceAppointmentList(List<AppointmentListEntity.EquipmentCleanReservesBean> appointmentList) {
        // Null and empty lists both fall through to the empty-state branch.
        if (appointmentList != null && appointmentList.size() != 0) {
            if (null != mAppointmentActivity) {
                // A non-empty list tells the activity that editing is possible.
                mAppointmentActivity.setmIsEdit(true);
            }
            recyclerView.setVisibility(View.VISIBLE);
            mAppointmentList.clear();
            // Reverses the caller's list in place, so a received order of A, B, C is shown as C,
            // B, A.
            Collections.reverse(appointmentList);
            mAppointmentList.addAll(appointmentList);
            recyclerView.getAdapter().notifyDataSetChanged();

            llAddAppointment.setVisibility(View.GONE);
        } else {
            // Shows the add-appointment placeholder instead of the list.
            llAddAppointment.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // Re-reads the host in case the field was left null in onCreateView.
            try {
                mAppointmentActivity = (AppointmentActivity) getActivity();
            } catch (Exception e) {
            }
            if (null != mAppointmentActivity) {
                mAppointmentActivity.setmIsEdit(false);
                // initTitle runs after the edit flag is cleared, so the title reflects that there
                // is nothing to edit.
                mAppointmentActivity.initTitle();
            }
        }
    }

    @Override
    public void showError(String message) {
        ShowToast.show(message);
    }

    @Override
    public void onAppointmentAddSuccess() {
        ShowToast.show("添加成功");
        // Reloads the full list instead of inserting the new row, so the order and codes come from
        // the presenter.
        mPresenter.loadAppointmentList(equipmentCode);
    }

    @Override
    public void onAppointmentEditSuccess() {
        ShowToast.show("修改成功");
        // Reloading refreshes the edited row's time and repeat days from the presenter.
        mPresenter.loadAppointmentList(equipmentCode);
    }

    @Override
    public void onAppointmentDeleteSuccess() {
        ShowToast.show("删除成功");
        // The reload may return an empty list, which switches the screen to the empty-state
        // layout.
        mPresenter.loadAppointmentList(equipmentCode);
    }
}
