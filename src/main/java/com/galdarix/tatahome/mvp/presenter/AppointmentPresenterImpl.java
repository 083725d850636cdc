/*
 * Manages the cleaning appointments of a device: it loads, adds, edits and deletes them and
 * switches them on or off through the model, and turns repeat-day positions into a display label.
 * Before loaded appointments reach the view, the model splits each reserve time into hour, minute
 * and an AM flag. A successful delete also posts an update event on the default EventBus. init
 * creates the model and must be called before any request; unInit detaches from the view.
 */
package com.galdarix.tatahome.mvp.presenter;

import com.galdarix.tatahome.entity.AppointmentListEntity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.event.CleanAppointmentUpdateEvent;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.mvp.contract.AppointmentContract;
import com.galdarix.tatahome.mvp.model.AppointmentModelImpl;
import com.galdarix.tatahome.util.L;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppointmentPresenterImpl implements AppointmentContract.Presenter {

    private AppointmentContract.Model mModel;
    private AppointmentContract.View mView;


    public AppointmentPresenterImpl(AppointmentContract.View view) {
        this.mView = view;
    }

    @Override
    public void init() {
        mModel = new AppointmentModelImpl();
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

    /**
     * Builds the repeat label from day positions. A null or empty list yields an empty string.
     * Otherwise 1 to 7 map to Monday through Sunday in list order, and any other number is
     * skipped. For example, [1, 3, 7] gives "周一 周三 周日". Every weekday label except Sunday carries
     * a trailing space, so a label that does not end on Sunday ends with a space.
     */
    @Override
    public String getRepeatData(List<Integer> positions) {
        if (positions == null || positions.size() == 0) {
            return "";
        }
        // A 0 at the head means one time only and overrides any later entries, so [0, 2] gives
        // "仅此一次".
        if (positions.get(0) == 0) {
            return "仅此一次";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < positions.size(); i++) {
            int p = positions.get(i);
            if (p == 1) {
                builder.append("周一 ");
            } else if (p == 2) {
                builder.append("周二 ");
            } else if (p == 3) {
                builder.append("周三 ");
            } else if (p == 4) {
                builder.append("周四 ");
            } else if (p == 5) {
                builder.append("周五 ");
            } else if (p == 6) {
                builder.append("周六 ");
            } else if (p == 7) {
                builder.append("周日");
            }
        }
        return builder.toString();
    }

    @Override
    public void loadAppointmentList(String deviceId) {
        mModel.loadAppointmentList(deviceId)
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<AppointmentListEntity>() {
                    // Both callbacks close the view's loading dialog.
                    @Override
                    public void OnSucceed(AppointmentListEntity entity) {
                        mView.dismissLoading();
                        List<AppointmentListEntity.EquipmentCleanReservesBean> list = entity.getEquipmentCleanReserves();
                        // Each bean is filled in place, and the same list object is then handed to
                        // the view.
                        for (int i = 0; i < list.size(); i++) {
                            AppointmentListEntity.EquipmentCleanReservesBean bean = list.get(i);
                            // getTime returns three values for the reserve time: hour, minute, and
                            // 1 when the time is AM. Storing them on the bean gives the view
                            // ready-made fields.
                            int[] time = mModel.getTime(bean.getReserveTime());
                            bean.setHour(time[0]);
                            bean.setMinute(time[1]);
                            bean.setAM(time[2] == 1);
                        }
                        mView.loadDeviceAppointmentList(list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.dismissLoading();
                        mView.showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void openAppointment(String reservesId) {
        // Open and close report only failures. On success the view is left untouched, apart from a
        // debug log on close.
        mModel.openAppointment(reservesId)
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void closeAppointment(String reservesId) {
        mModel.closeAppointment(reservesId)
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        L.d("tester:close time");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void addAppointment(String deviceId, int hour, int minute, List<Integer> repeat) {
        // Add, edit and delete close the loading dialog in both outcomes and report success
        // through a separate view callback for each operation.
        mModel.addAppointment(deviceId, hour, minute, repeat)
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        mView.dismissLoading();
                        mView.onAppointmentAddSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.dismissLoading();
                        mView.showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void editAppointment(String reservesId, int hour, int minute, List<Integer> repeat) {
        mModel.editAppointment(reservesId, hour, minute, repeat)
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        mView.dismissLoading();
                        mView.onAppointmentEditSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.dismissLoading();
                        mView.showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void deleteAppointment(String reservesId) {
        mModel.deleteAppointment(reservesId)
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        mView.dismissLoading();
                        mView.onAppointmentDeleteSuccess();
                        // Posted after the view has been told, so other subscribers on the default
                        // EventBus learn of the deletion.
                        EventBus.getDefault().post(new CleanAppointmentUpdateEvent());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.dismissLoading();
                        mView.showError(throwable.getMessage());
                    }
                });
    }
}
