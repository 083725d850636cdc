/*
 * Shows a cleaning robot's live trace screen: its battery level, working time, work-mode animation
 * and a map of visited points. Device values arrive as EventBus events and are written into
 * data-bound views. Battery scaling and the work-mode check read the device entity captured when
 * the fragment is created. onCreateView builds the presenter and registers for events,
 * onViewCreated binds the account and device-controller services, and onDestroyView unbinds both
 * and unregisters, so these calls must stay paired.
 */
package com.galdarix.tatahome.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.FragmentRobotTraceRoutineBinding;
import com.galdarix.tatahome.entity.MapPoint;
import com.galdarix.tatahome.entity.NumEntity;
import com.galdarix.tatahome.entity.devinfo.DeiceFunctionEntity;
import com.galdarix.tatahome.event.CleanAppointmentTimeEvent;
import com.galdarix.tatahome.event.DeviceRelateEvent;
import com.galdarix.tatahome.event.MapPointEvent;
import com.galdarix.tatahome.event.MapResetEvent;
import com.galdarix.tatahome.mvp.contract.RobotTraceContract;
import com.galdarix.tatahome.mvp.presenter.RobotTracePresenterImpl;
import com.galdarix.tatahome.service.UAccountService;
import com.galdarix.tatahome.service.UDeviceControllerService;
import com.galdarix.tatahome.util.IPCResultHandler;
import com.galdarix.tatahome.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

public class RobotTraceFragment extends BaseFragment implements RobotTraceContract.View {

    private static final String TAG = "RobotTraceFragment";
    public int numOfClean = 0;
    public Messenger sMessenger;
    private FragmentRobotTraceRoutineBinding mFragmentRobotTraceRoutineBinding;
    private RobotTraceContract.Presenter mPresenter;

    // 'UAccount'服务接口
    private UAccountService mUAccountService;
    /**
     * Declared but not assigned or read anywhere in this class.
     */
    private Intent socketService;

    /**
     * Read once when the instance is constructed, so a later change of current device in the
     * application is not seen by this fragment.
     */
    DeiceFunctionEntity currentDeviceEntity = BaseApplication.getInstance().getUserAccount().getCurrentDeviceEntity();

    /**
     * Returns null until the device-controller service connects and again after it disconnects.
     */
    public Messenger getsMessenger() {
        return sMessenger;
    }

    // 与'UAccount'服务连接
    private ServiceConnection mAccountServerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mUAccountService = ((UAccountService.AccountBinder) iBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mUAccountService = null;
        }
    };

    // 使用Messenger作为IPC方式
    public Messenger mMessenger = new Messenger(new IPCResultHandler());

    /**
     * Attaches an empty argument Bundle, so the fragment takes no configuration through its
     * arguments.
     */
    public static RobotTraceFragment getInstance() {
        RobotTraceFragment fragment = new RobotTraceFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through mContext rather than the supplied inflater; the binding must exist
        // before the presenter init and setQuality below, both of which touch its views.
        mFragmentRobotTraceRoutineBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_robot_trace_routine, container, false);
        View view = mFragmentRobotTraceRoutineBinding.getRoot();
        mPresenter = new RobotTracePresenterImpl(this);
        mPresenter.init();
        // Seeds the battery text from the static value kept by RobotCleanFragment, so the label is
        // filled before any battery event arrives.
        setQuality(RobotCleanFragment.quality);
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 绑定'UAccount'服务
        Intent accountInt = new Intent(mContext, UAccountService.class);
        // BIND_AUTO_CREATE starts the service if needed; mUAccountService stays null until
        // onServiceConnected runs.
        mContext.bindService(accountInt, mAccountServerConnection, Context.BIND_AUTO_CREATE);

        //绑定DeviceControllerService
        Intent deviceInt = new Intent(mContext, UDeviceControllerService.class);
        mContext.bindService(deviceInt, mServerConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.unInit();
        }
        //解绑服务
        mContext.unbindService(mAccountServerConnection);
        mContext.unbindService(mServerConnection);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(RobotTraceContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onAttachPresenter() {
        // Sets the map view's data to 81 by 81, then moves it to 40,40 inside post() so the move
        // runs after the view has been laid out.
        mFragmentRobotTraceRoutineBinding.btTest.setData(81, 81);
        mFragmentRobotTraceRoutineBinding.btTest.post(new Runnable() {
            @Override
            public void run() {
                mFragmentRobotTraceRoutineBinding.btTest.moveToPosition(40, 40);
            }
        });
        ((GifDrawable) mFragmentRobotTraceRoutineBinding.givRobotDeviceTracePreviewAnim.getDrawable()).setLoopCount(0);
    }

    @Override
    public void onDetachPresenter() {

    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread.
     */
    @Subscribe
    public void changeControlPanelStatus(DeviceRelateEvent.RobotDeviceWorkingTimeEvent event) {
        // workingTime is split by whole seconds, truncating: 3700 gives hour 1 and shows "1 h",
        // 150 gives min 2 and shows "2 min", 45 shows "45 s".
        int min = event.workingTime / 60;
        int hour = event.workingTime / 60 / 60;
        if (hour > 0) {
            mFragmentRobotTraceRoutineBinding.tvRobotDeviceTraceCleanTime.setText(hour + "");
            mFragmentRobotTraceRoutineBinding.tvRobotDeviceTraceCleanTimeUnit.setText("h");
        } else {
            if (min > 0) {
                mFragmentRobotTraceRoutineBinding.tvRobotDeviceTraceCleanTime.setText(min + "");
                mFragmentRobotTraceRoutineBinding.tvRobotDeviceTraceCleanTimeUnit.setText("min");
            } else {
                mFragmentRobotTraceRoutineBinding.tvRobotDeviceTraceCleanTime.setText(event.workingTime + "");
                mFragmentRobotTraceRoutineBinding.tvRobotDeviceTraceCleanTimeUnit.setText("s");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBatteryUi(DeviceRelateEvent.RobotDeviceBatteryQualityChangeEvent event) {
        HashMap hashMap = Utils.sJsonToMap(currentDeviceEntity.getBattery().getProperties().toString());
        // Scales the raw reading by the battery's max, min and step from the device properties,
        // with integer division. Example: quality 50, max 100, min 0, step 1 gives 50*100/100/1 =
        // 50. A max equal to min or a step of 0 throws ArithmeticException.
        int result = event.quality * 100 / (Integer.valueOf(hashMap.get("max") + "") - Integer.valueOf(hashMap.get("min") + "")) / Integer.valueOf(hashMap.get("step") + "");
        mFragmentRobotTraceRoutineBinding.tvRobotDeviceBattery.setText(result + "".trim());
    }

    /**
     * Uses the same formula as updateBatteryUi, taking the value as an argument instead of from an
     * event.
     */
    public void setQuality(int quality) {
        HashMap hashMap = Utils.sJsonToMap(currentDeviceEntity.getBattery().getProperties().toString());
        int result = quality * 100 / (Integer.valueOf(hashMap.get("max") + "") - Integer.valueOf(hashMap.get("min") + "")) / Integer.valueOf(hashMap.get("step") + "");
        mFragmentRobotTraceRoutineBinding.tvRobotDeviceBattery.setText(result + "".trim());
    }

    @Subscribe
    public void changeWorkModeShowingAnim(DeviceRelateEvent.RobotDeviceWorkModeChangeEvent event) {

        JSONArray array2 = null;
        String result = "";
        try {

            // Serialises the work-mode entity with Gson so its "properties" array can be walked as
            // JSON.
            String json = new Gson().toJson(currentDeviceEntity.getWorkMode());
            array2 = new JSONObject(json).getJSONArray("properties");
            for (int i = 0; i < array2.length(); i++) {
                JSONObject jsonObject = array2.getJSONObject(i);
                // Only entries flagged "map" contribute, their "value" strings being concatenated.
                // If parsing fails midway, result keeps whatever was gathered so far.
                if (jsonObject.getBoolean("map")) {
                    String value = jsonObject.getString("value");
                    result += value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A substring test on the joined string: values "1" and "3" give "13", which matches
        // workMode "3" and also "13". A match shows the map view and hides the GIF. Otherwise the
        // GIF is shown and a RobotTracePageFullEvent(false) is posted.
        if (result.contains(event.workMode)) {
            mFragmentRobotTraceRoutineBinding.btTest.setVisibility(View.VISIBLE);
            mFragmentRobotTraceRoutineBinding.givRobotDeviceTracePreviewAnim.setVisibility(View.GONE);
        } else {
            mFragmentRobotTraceRoutineBinding.btTest.setVisibility(View.GONE);
            mFragmentRobotTraceRoutineBinding.givRobotDeviceTracePreviewAnim.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new DeviceRelateEvent.RobotTracePageFullEvent(false));
        }
    }

    // 与DeviceControllerService连接
    private ServiceConnection mServerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Wraps the service's binder so messages can be sent to the device-controller service
            // through sMessenger.
            sMessenger = new Messenger(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            sMessenger = null;
        }
    };


    @Subscribe
    public void appointTime(CleanAppointmentTimeEvent event) {

    }

    @Subscribe
    public void changeControlPanelStatus(DeviceRelateEvent.RobotTracePageFullEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNum(NumEntity number) {
        Log.e(TAG, "getNum: " + number.getNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void robotMap(MapPointEvent pointEvent) {
        boolean fullMap = false;
        // FULL marks a full-map update. Any other type draws incrementally.
        if (pointEvent.type == MapPointEvent.FULL) {
            fullMap = true;
        }
        refreshMap(pointEvent.list, fullMap);
    }

    /**
     * Mutates the caller's list in place and hands that same list to the map view.
     */
    private void refreshMap(List<MapPoint> list, boolean fullMap) {
        List<MapPoint> robotPoints = new ArrayList<>();
        for (MapPoint mapPoint : list) {
            // Every point with status 1 is reset to 0, leaving at most one point marked as the
            // current position.
            if (mapPoint.getStatus() == 1) {
                mapPoint.setStatus(0);
                robotPoints.add(mapPoint);
            }
        }
        if (!robotPoints.isEmpty()) {
            // Marks the last collected point as current again and appends that same object, so it
            // sits at its original index and again at the tail. Example: statuses 1,0,1 end as
            // 0,0,1,1, four entries.
            robotPoints.get(robotPoints.size() - 1).setStatus(1);
            list.add(robotPoints.get(robotPoints.size() - 1));
        }
        // 如果尾部需要显示当前位置点,则就需要添加
        mFragmentRobotTraceRoutineBinding.btTest.setDrawFullMap(fullMap);
        mFragmentRobotTraceRoutineBinding.btTest.setSeatTypes(list);
    }

    @Subscribe
    public void resetMap(MapResetEvent event) {
        // A start time of zero or less is treated as a reset, so the map view is switched to full
        // redraw; positive times leave its mode unchanged.
        if (event.startTime <= 0) {
            mFragmentRobotTraceRoutineBinding.btTest.setDrawFullMap(true);
        }
    }
}
