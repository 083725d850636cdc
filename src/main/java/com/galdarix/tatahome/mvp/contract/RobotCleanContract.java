/*
 * Contract for the robot cleaning screen. The model supplies raw data as an Observable String. The
 * presenter derives a button resource, work mode and work state from a source JSON string, taking
 * a DeiceFunctionEntity for mode and state and a function id for the button. The view is told
 * which function page loaded and which Class to open next.
 */
package com.galdarix.tatahome.mvp.contract;

import com.galdarix.tatahome.entity.devinfo.DeiceFunctionEntity;
import com.galdarix.tatahome.mvp.BasePresenter;
import com.galdarix.tatahome.mvp.BaseView;

import io.reactivex.Observable;

public interface RobotCleanContract {

    interface View extends BaseView<Presenter> {
        void loadedPage(int functionId);
        void forwardToPage(Class cls);

    }

    interface Presenter extends BasePresenter {
        void onLoad();

        /**
         * Returns an int picked from the function id and the JSON string.
         */
        int getDeviceControlButtonRes(int functionId,String srcJson);
        String getDeviceWorkMode(String srcJson, DeiceFunctionEntity function);

        int getDeviceWorkState(String srcJson, DeiceFunctionEntity function);

        void onAddDevice();
    }

    interface Model {
        Observable<String> getData();
    }

}
