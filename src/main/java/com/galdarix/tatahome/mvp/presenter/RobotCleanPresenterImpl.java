/*
 * Presenter for the robot-cleaner page: it shows a loading dialog while the model connects, then
 * picks the page state from the user account's current device. It routes the add-device action to
 * device setup or to login. It also maps a device's raw work-state and work-mode strings to page
 * states and descriptions by searching the "properties" array of the device's function info. The
 * view must be a BaseFragment, because onLoad casts it to show and dismiss loading.
 */
package com.galdarix.tatahome.mvp.presenter;

import com.google.gson.Gson;
import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceActivity;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.devinfo.DeiceFunctionEntity;
import com.galdarix.tatahome.fragment.BaseFragment;
import com.galdarix.tatahome.mvp.contract.RobotCleanContract;
import com.galdarix.tatahome.mvp.model.RobotCleanModelImpl;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.LogUtils;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_BREAKDOWN;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_CHARGING;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_OFFLINE;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_ON;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_ONLINE;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_NO_DEVICE;

public class RobotCleanPresenterImpl implements RobotCleanContract.Presenter {
    private RobotCleanContract.View mView;
    private RobotCleanContract.Model mModel;
    /**
     * The account reference is taken once, when the presenter is constructed, and onLoad uses it.
     * onAddDevice reads the application's account again on each call.
     */
    private UserAccount mUserAccount = BaseApplication.getInstance().getUserAccount();

    public RobotCleanPresenterImpl(RobotCleanContract.View view) {
        mView = view;
    }

    @Override
    public void init() {
        mModel = new RobotCleanModelImpl();
        if (mView != null) {
            mView.setPresenter(this);
            mView.onAttachPresenter();
        }
    }

    @Override
    public void unInit() {
        if (mView != null) {
            mView.onDetachPresenter();
        }
    }

    @Override
    public void onLoad() {
        // With no view there is nothing to show, so no request is made.
        if (mView == null) {
            return;
        }
        L.e("-------11");
        ((BaseFragment)mView).showLoading("正在连接设备");
        // The emitted string is never read; only the arrival of a value starts the device check.
        // The work runs on a new thread and the callbacks run on the Android main thread.
        mModel.getData().compose(mView.bindLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        ((BaseFragment)mView).dismissLoading();
                        L.e("-------33");
                        // No current device gives STATUS_NO_DEVICE, and a device with uSDK status
                        // STATUS_CONNECTED gives STATUS_DEVICE_ONLINE. Any other status gives
                        // STATUS_DEVICE_OFFLINE.
                        if(mUserAccount.getCurrentDevice() == null) {
                            L.e("-------22");
                            mView.loadedPage(STATUS_NO_DEVICE);
                        }else if(mUserAccount.getCurrentDevice().getStatus() == uSDKDeviceStatusConst.STATUS_CONNECTED) {
                            mView.loadedPage(STATUS_DEVICE_ONLINE);
                        }else {
                            mView.loadedPage(STATUS_DEVICE_OFFLINE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ((BaseFragment)mView).dismissLoading();
                        // On failure the loading dialog is closed, but no page state is sent to
                        // the view.
                        throwable.printStackTrace();
                    }
                });

    }

    @Override
    public void onAddDevice() {
        // Login is checked at call time, so a user who logged in after this presenter was built
        // goes to device setup.
        if (BaseApplication.getInstance().getUserAccount().isLogin()) {
            mView.forwardToPage(AddNewDeviceActivity.class);
        } else {
            mView.forwardToPage(LoginActivity.class);
        }
    }

    @Override
    public int getDeviceWorkState(String state, DeiceFunctionEntity funInfo) {
        if (funInfo == null) {
            // Without function info the device counts as not connected.
            return STATUS_DEVICE_OFFLINE;
        }
        try {
            // The work state goes through Gson so it can be read with org.json. It must hold a
            // "properties" array; otherwise the JSONException ends in STATUS_DEVICE_OFFLINE.
            String workState = new Gson().toJson(funInfo.getWorkState());
            JSONObject result = new JSONObject(workState);
            JSONArray item = result.getJSONArray("properties");
            // Properties are scanned in order, and the first whose trimmed value equals state
            // decides the result. For example, state "2" against [{"value":"2 ","viewType":"4"}]
            // matches and yields STATUS_DEVICE_CHARGING. state must be non-null, since equals is
            // called on it.
            for (int i = 0; i < item.length(); i++) {
                JSONObject obj = (JSONObject) item.get(i);
                LogUtils.e("clean", "workstate device" + state);
                LogUtils.e("clean", "workstate json" + obj.getString("value"));
                if (state.equals(obj.getString("value").trim())) {
                    LogUtils.e("clean return", "" + getDevState(obj.getString("viewType")));
                    return getDevState(obj.getString("viewType"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return STATUS_DEVICE_OFFLINE;
    }

    // maps the "viewType" of a work state to a page state
    private int getDevState(String typr) {
        // viewType must be "1" to "4". For example, "2" gives STATUS_DEVICE_ONLINE, the connected
        // page state. Any other key yields null, which cannot be unboxed to int.
        Map<String, Integer> map = new HashMap<>();
        map.put("1", STATUS_DEVICE_ON);
        map.put("2", STATUS_DEVICE_ONLINE);
        map.put("3", STATUS_DEVICE_BREAKDOWN);
        map.put("4", STATUS_DEVICE_CHARGING);
        return map.get(typr);
    }

    @Override
    public String getDeviceWorkMode(String state, DeiceFunctionEntity funInfo) {

        // The empty string is returned when funInfo is null, when parsing fails, or when no
        // property matches.
        String model = "";
        if (funInfo == null) {
            return model;
        }
        try {
            String workMode = new Gson().toJson(funInfo.getWorkMode());
            JSONObject result = new JSONObject(workMode);
            JSONArray item = result.getJSONArray("properties");

            for (int i = 0; i < item.length(); i++) {
                JSONObject obj = (JSONObject) item.get(i);
                // Unlike the work-state lookup, the value is compared untrimmed, so "2 " does not
                // match state "2". The first match's "des" is kept.
                if (state.equals(obj.getString("value"))) {
                    model = obj.getString("des");
                    LogUtils.e("clean", "workstate device" + model);
                    break;
                }
            }
        } catch (JSONException e) {
        }
        return model;
    }

    @Override
    public int getDeviceControlButtonRes(int devState, String state) {
        // every device state and control state uses the same drawable
        return R.drawable.ic_robot_control_button_close_0;
    }
}
