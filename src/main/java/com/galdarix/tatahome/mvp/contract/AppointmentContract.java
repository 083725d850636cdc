/*
 * Contract for a device's appointment list. Loading and adding are keyed by device id. Editing,
 * opening, closing and deleting are keyed by an appointment id. Add and edit take start and end
 * times as ints plus a list of checked Integers, and each model mutation returns an Observable of
 * BaseEntity<Data>. Besides the network calls, the model declares two conversions, getTime and
 * getHourMinute12, and the presenter declares getRepeatData, which turns the checks list into a
 * String.
 */
package com.galdarix.tatahome.mvp.contract;

import com.galdarix.tatahome.entity.AppointmentListEntity;
import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.mvp.BasePresenter;
import com.galdarix.tatahome.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface AppointmentContract {

    /**
     * Add, delete and edit each have their own success callback. Open and close have none, and
     * showError carries failure messages.
     */
    interface View extends BaseView<Presenter> {
        void loadDeviceAppointmentList(List<AppointmentListEntity.EquipmentCleanReservesBean> appointmentList);
        void showError(String message);
        /**
         * Paired with the loading state that the presenter drives around its requests.
         */
        void dismissLoading();
        void onAppointmentAddSuccess();
        void onAppointmentDeleteSuccess();
        void onAppointmentEditSuccess();
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes a device id because it returns every appointment for that device.
         */
        void loadAppointmentList(String deviceId);

        /**
         * @param time1 開始
         * @param time2 結束
         */
        void addAppointment(String deviceId, int time1, int time2, List<Integer> checks);

        /**
         * @param time1 開始
         * @param time2 結束
         */
        void editAppointment(String workingAppointmentId,int time1, int time2, List<Integer> checks);

        /**
         *
         * @param workingAppointmentId appointmentId
         */
        void openAppointment(String workingAppointmentId);

        /**
         *
         * @param workingAppointmentId appointmentId
         */
        void closeAppointment(String workingAppointmentId);
        /**
         *
         * @param workingAppointmentId appointmentId
         */
        void deleteAppointment(String workingAppointmentId);

        /**
         * Returns a String built from the same checks list that add and edit receive.
         */
        String getRepeatData(List<Integer> checks);
    }

    /**
     * Mirrors the presenter's request methods one to one with identical parameters.
     */
    interface Model {
        Observable<BaseEntity<AppointmentListEntity>> loadAppointmentList(String deviceId);

        /**
         * @param time1 開始
         * @param time2 結束
         * @return Observable
         */
        Observable<BaseEntity<Data>> addAppointment(String deviceId, int time1, int time2, List<Integer> checks);

        /**
         * @param time1 開始
         * @param time2 結束
         * @return Observable
         */
        Observable<BaseEntity<Data>> editAppointment(String workingAppointmentId,int time1, int time2, List<Integer> checks);

        /**
         *
         * @param workingAppointmentId appointmentId
         * @return Observable
         */
        Observable<BaseEntity<Data>> openAppointment(String workingAppointmentId);

        /**
         *
         * @param workingAppointmentId appointmentId
         * @return Observable
         */
        Observable<BaseEntity<Data>> closeAppointment(String workingAppointmentId);
        /**
         *
         * @param workingAppointmentId appointmentId
         * @return Observable
         */
        Observable<BaseEntity<Data>> deleteAppointment(String workingAppointmentId);

        /**
         * Converts one int time into an int array.
         */
        int[] getTime(int time);
        /**
         * Takes the whole appointment list and returns a String array derived from it.
         */
        String[] getHourMinute12(List<AppointmentListEntity.EquipmentCleanReservesBean> datas);
    }

}
