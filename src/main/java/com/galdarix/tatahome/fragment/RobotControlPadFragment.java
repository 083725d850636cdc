/*
 * Drives the remote-control pad for a cleaning robot and shows how long the robot has been
 * working. Touches on the pad go through a GestureDetector, which maps the touch point to one of
 * four triangular zones and sends that direction command through the parent RobotCleanFragment's
 * Messenger. Long presses and posted StopEntity events send a stop command read from the device's
 * special entry. A once-per-second interval counts working seconds according to currentStatus,
 * which EventBus events update, and posts the total while showing it in h, min or s. EventBus
 * registration in onCreateView is paired with unregistration in onDestroyView.
 */
package com.galdarix.tatahome.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Messenger;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import com.google.gson.Gson;
import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.AppointmentActivity;
import com.galdarix.tatahome.constant.UiControlConstant;
import com.galdarix.tatahome.databinding.FragmentRobotControlPadBinding;
import com.galdarix.tatahome.entity.StopEntity;
import com.galdarix.tatahome.entity.devinfo.DeiceFunctionEntity;
import com.galdarix.tatahome.event.CleanAppointmentTimeEvent;
import com.galdarix.tatahome.event.DeviceRelateEvent;
import com.galdarix.tatahome.event.MapResetEvent;
import com.galdarix.tatahome.mvp.contract.RobotControlPadContract;
import com.galdarix.tatahome.mvp.presenter.RobotControlPadPresenterImpl;
import com.galdarix.tatahome.util.DeviceControlUtil;
import com.galdarix.tatahome.util.DisplayUtil;
import com.galdarix.tatahome.util.IPCResultHandler;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.LogUtils;
import com.galdarix.tatahome.util.Utils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_OFFLINE;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_ON;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_NO_DEVICE;

/**
 * Suppresses the CheckResult lint warning that the ignored Disposable return values of the
 * subscribe calls below would raise.
 */
@SuppressLint("CheckResult")
public class RobotControlPadFragment extends BaseFragment implements RobotControlPadContract.View {

    private static final String TAG = "RobotControlPadFragment";

    /**
     * 数据绑定对象
     */
    private FragmentRobotControlPadBinding mFragmentRobotControlPadBinding;

    /***
     * MVPPresenter
     */
    private RobotControlPadContract.Presenter mPresenter;
    /**
     * Passed alongside the parent's Messenger to DeviceControlUtil.sendControlCommand in every
     * direction and stop command this class sends.
     */
    public Messenger mMessenger = new Messenger(new IPCResultHandler());
    /**
     * 获取当前设备状态
     */
    private int currentStatus = STATUS_NO_DEVICE;

    /***
     * 工作时间（s）
     */
    private volatile int workingTime = 0;


    /***
     * 是否手动暂停
     */
    private boolean isPause = false;
    /**
     * Flips on every long press, so only every second long press calls stop(); it starts true, so
     * the first long press after creation only sets it to false.
     */
    private boolean isFirst = true;


    /**
     * Builds the fragment with an empty argument Bundle; nothing in this class reads arguments
     * back.
     */
    public static RobotControlPadFragment getInstance() {
        RobotControlPadFragment robotControlPadFragment = new RobotControlPadFragment();
        Bundle args = new Bundle();
        robotControlPadFragment.setArguments(args);
        return robotControlPadFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = null;
        //数据绑定
        mFragmentRobotControlPadBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.fragment_robot_control_pad,
                container,
                false);

        mRootView = mFragmentRobotControlPadBinding.getRoot();
        // The presenter receives this view and is initialised before the parent status is copied
        // and before EventBus registration; onDestroyView calls unInit on it.
        mPresenter = new RobotControlPadPresenterImpl(this);
        mPresenter.init();

        // When this fragment is nested in RobotCleanFragment, it starts from the parent's status.
        // Otherwise it keeps the default STATUS_NO_DEVICE, which holds the working time at 0.
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment instanceof RobotCleanFragment) {
            RobotCleanFragment robotCleanFragment = (RobotCleanFragment) parentFragment;
            currentStatus = robotCleanFragment.getCurrentStatus();
        }

        // Registers the @Subscribe handlers here (online status, appointment time, map reset,
        // stop); EventBus rejects registering the same object twice, so this call must stay paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return mRootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // APPOINT_TIME is a static field of RobotCleanFragment, so a time set before this view
        // existed is shown at once; later changes arrive through appointTime.
        if(RobotCleanFragment.APPOINT_TIME!=null){
            mFragmentRobotControlPadBinding.tvRobotDevicePadWechatTime.setText(RobotCleanFragment.APPOINT_TIME + "");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.unInit();
        }
        //反注册事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the presenter created in onCreateView; onDestroyView calls unInit on whichever
     * presenter was set last.
     */
    @Override
    public void setPresenter(RobotControlPadContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Starts the chronometer from zero, the per-second working-time loop and the touch and click
     * subscriptions; it reads the binding, so it must run after onCreateView has inflated it.
     */
    @Override
    public void onAttachPresenter() {
        //开启工作计时器
        mFragmentRobotControlPadBinding.chronometer.setBase(SystemClock.elapsedRealtime());//计时器清零
        mFragmentRobotControlPadBinding.chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Logs whole seconds since the chronometer base, e.g. a base 5000 ms in the past
                // logs 5.
                Log.e(TAG, (int) (SystemClock.elapsedRealtime()
                        - mFragmentRobotControlPadBinding.chronometer.getBase()) / 1000 + "");


            }
        });
        // Counting starts from the zero base; onDown later rebases it from the shown text, and
        // both stop paths call chronometer.stop().
        mFragmentRobotControlPadBinding.chronometer.start();


        //设定为每秒执行一次
        DeviceRelateEvent.RobotDeviceWorkingTimeEvent robotDeviceWorkingTimeEvent = new DeviceRelateEvent.RobotDeviceWorkingTimeEvent();

        // interval(0, 1, SECONDS) emits at once and then every second; the emitted count is
        // ignored, and each tick acts only on currentStatus and workingTime. observeOn(mainThread)
        // is needed because the consumer updates views.
        Observable.interval(0, 1, TimeUnit.SECONDS).
                compose(this.bindToLifecycle()).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                            // Time accumulates only in STATUS_DEVICE_ON and resets to 0 in
                            // STATUS_NO_DEVICE or STATUS_DEVICE_OFFLINE. Any other status keeps
                            // the current value frozen.
                            if (currentStatus == STATUS_DEVICE_ON) {
                                /**
                                 * 工作时才累加时间
                                 */
                                workingTime++;
                            } else if (currentStatus == STATUS_NO_DEVICE ||
                                    currentStatus == STATUS_DEVICE_OFFLINE) {
                                /**
                                 * 扫地机器人暂停工作和回到充电座都重置为0
                                 */
                                workingTime = 0;
                            }
                            // The single event object created above is updated with the current
                            // total and posted on every tick, so subscribers get the time even
                            // when it has not changed.
                            EventBus.getDefault().post(robotDeviceWorkingTimeEvent.setWorkingTime(workingTime));

                            // Both labels are made visible on each tick, including the first one,
                            // which is emitted immediately.
                            mFragmentRobotControlPadBinding.tvRobotDevicePadWorkingTime.setVisibility(View.VISIBLE);
                            mFragmentRobotControlPadBinding.tvRobotDevicePadWorkingTimeUnit.setVisibility(View.VISIBLE);


                            // hours and mins are whole counts of the total seconds, and the first
                            // non-zero unit wins: 3725 s shows "1 h", 125 s shows "2 min", 45 s
                            // shows "45 s".
                            int hours = workingTime / 60 / 60;
                            int mins = workingTime / 60;
                            if (hours > 0) {
                                /**
                                 * 小时
                                 */
                                mFragmentRobotControlPadBinding.tvRobotDevicePadWorkingTime.setText(hours + "");
                                mFragmentRobotControlPadBinding.tvRobotDevicePadWorkingTimeUnit.setText("h");
                            } else if (mins > 0) {
                                /**
                                 * 分钟
                                 */
                                mFragmentRobotControlPadBinding.tvRobotDevicePadWorkingTime.setText(mins + "");
                                mFragmentRobotControlPadBinding.tvRobotDevicePadWorkingTimeUnit.setText("min");
                            } else {
                                /**
                                 * 秒
                                 */
                                mFragmentRobotControlPadBinding.tvRobotDevicePadWorkingTime.setText(workingTime + "");
                                mFragmentRobotControlPadBinding.tvRobotDevicePadWorkingTimeUnit.setText("s");
                            }

                        // Logs the shown text, its unit and the raw seconds on every tick.
                        Log.e(TAG,"text:       "+mFragmentRobotControlPadBinding.tvRobotDevicePadWorkingTime.getText());
                        Log.e(TAG,"unit:       "+mFragmentRobotControlPadBinding.tvRobotDevicePadWorkingTimeUnit.getText());
                        Log.e(TAG,"workingTime:"+workingTime);
                    }


                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error ends the interval stream after the stack trace is printed; the
                        // timer does not restart until onAttachPresenter runs again.
                        throwable.printStackTrace();
                    }
                });


        //监听遥控器的手势变化
        RxView.touches(mFragmentRobotControlPadBinding.rlRobotDevicePadController).
                subscribe(new Consumer<MotionEvent>() {
                    @Override
                    public void accept(MotionEvent motionEvent) throws Exception {
                        // Every touch on the pad is passed to gestureDetector, which does all
                        // direction handling in onDown and onLongPress.
                        gestureDetector.onTouchEvent(motionEvent);
                    }
                });


        //点击微信预约状态打开预约页面
        RxView.clicks(mFragmentRobotControlPadBinding.tvRobotDevicePadWechatStatusTips).
                compose(bindLifecycle()).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // throttleFirst drops further taps for one second after the first, so a
                        // quick double tap opens AppointmentActivity only once.
                        startActivity(new Intent(mContext, AppointmentActivity.class));
                    }
                });


        // The appointment time label opens the same page with the same one-second throttle.
        RxView.clicks(mFragmentRobotControlPadBinding.tvRobotDevicePadWechatTime).
                compose(bindLifecycle()).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        startActivity(new Intent(mContext, AppointmentActivity.class));
                    }
                });

    }

    /****************************
     * EventBus 通知监听
     *********************************/
    @Subscribe
    public void changeDeviceOnlineStatus(DeviceRelateEvent.RobotDeviceOnlineEvent robotDeviceOnlineEvent) {
        // The new status takes effect on the next timer tick, which then adds to, zeroes or
        // freezes workingTime.
        currentStatus = robotDeviceOnlineEvent.status;
    }

    /****************************
     * EventBus 通知监听
     *********************************/
    @Subscribe
    public void appointTime(CleanAppointmentTimeEvent cleanAppointmentTimeEvent) {
            // Replaces the appointment text with the event's time; the string concatenation turns
            // a null time into the text "null".
            mFragmentRobotControlPadBinding.tvRobotDevicePadWechatTime.setText(""+cleanAppointmentTimeEvent.time);
    }


    @Subscribe
    public void resetMap(MapResetEvent event) {
        Log.e(TAG, "resetMap: "+workingTime);
        // A negative start time is clamped to 0, e.g. -5 becomes 0 while 120 stays 120, so the
        // next tick in STATUS_DEVICE_ON shows 121 s as "2 min". workingTime is volatile because
        // this handler runs on the posting thread while the tick runs on the main thread.
        workingTime = event.startTime >= 0 ? event.startTime : 0;
    }

    /**************************
     *                             遥控器手势识别
     **********************************/
    private GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
        // Resumes the chronometer, skips the central button square, picks a direction from where
        // the finger landed and sends that direction command.
        @Override
        public boolean onDown(MotionEvent e) {
            L.e("");
            // Rebuilds the elapsed time from the "MM:SS" or "H:MM:SS" chronometer text and moves the
            // base back by that amount, so the count resumes from what is shown. For example,
            // "01:30" gives 90000 ms.
            Double time=0d;
            for (String part : mFragmentRobotControlPadBinding.chronometer.getText().toString().split(":")) {
                time = time * 60 + Double.parseDouble(part);
            }
            time = time * 1000;
            mFragmentRobotControlPadBinding.chronometer.setBase((long)(SystemClock.elapsedRealtime()-time));
            mFragmentRobotControlPadBinding.chronometer.start();
            // Set on every touch down, before the centre and zone checks.
            UiControlConstant.isLongPress = true;
            int mWidth = mFragmentRobotControlPadBinding.rlRobotDevicePadController.getWidth();
            float downX = e.getX();
            float downY = e.getY();

            int direction = -1;

            // The centre square spans 50 dp on each side of mWidth / 2, and the same bounds are
            // used for Y, so the pad is treated as a square of side mWidth. If mWidth is 600 and
            // dp2px(50) returns 150, the centre runs from 150 to 450 on both axes.
            float leftBoundary = mWidth / 2 - DisplayUtil.dp2px(50);
            float rightBoundary = mWidth / 2 + DisplayUtil.dp2px(50);
            if (downX > leftBoundary && downX < rightBoundary &&
                    downY > leftBoundary && downY < rightBoundary) {
                /**
                 * 按钮区域
                 */
                L.d("Robot Controller Pad Center Ignore");
                // Centre touches send nothing and leave the background unchanged, although the
                // chronometer has already been restarted above.
                return true;
            }
            // The diagonals y = x and y = mWidth - x cut the pad into four triangles, and top lies
            // above both. With mWidth 400, a touch at (200, 20) gives 20 < 200 and 20 < 200, so
            // direction is 0.
            if (downY < downX && downY < (mWidth - downX)) {
                /**
                 * 顶部
                 */
                direction = 0;
            }

            // Below both diagonals: with mWidth 400, (200, 380) gives 380 > 200 and 380 > 200, so
            // direction is 1.
            if (downY > downX && downY > (mWidth - downX)) {
                /**
                 * 底部
                 */
                direction = 1;
            }

            // Left triangle: with mWidth 400, (20, 200) gives 200 > 20 and 200 < 380, so direction
            // is 2.
            if (downY > downX && downY < (mWidth - downX)) {
                /**
                 * 左部
                 */
                direction = 2;
            }


            // Right triangle: with mWidth 400, (380, 200) gives 200 < 380 and 200 > 20, so
            // direction is 3.
            if (downY < downX && downY > (mWidth - downX)) {
                /**
                 * 右部
                 */
                direction = 3;
            }

            // A touch exactly on a diagonal fails every strict comparison, so direction stays -1
            // and nothing is sent or highlighted.
            if (-1 == direction) {
                return true;
            }

            // Highlights the pressed side; the last branch covers every direction other than 0 to
            // 2, which at this point can only be 3.
            mFragmentRobotControlPadBinding.rlRobotDevicePadController.setBackgroundResource(direction == 0 ? R.drawable.bg_control_up2x : direction == 1 ? R.drawable.bg_control_down2x : direction == 2 ? R.drawable.bg_control_left2x : R.drawable.bg_control_right2x);
            Fragment parentFragment = RobotControlPadFragment.this.getParentFragment();
            // Commands go out only when this fragment is nested in RobotCleanFragment and its
            // Messenger is set; otherwise only the background changes.
            if (parentFragment instanceof RobotCleanFragment) {
                RobotCleanFragment robotCleanFragment = (RobotCleanFragment) parentFragment;
                Messenger messenger = robotCleanFragment.getsMessenger();
                if (messenger != null) {
                    DeiceFunctionEntity currentDeviceEntity = BaseApplication.getInstance().getUserAccount().getCurrentDeviceEntity();
                    // The sweep direction properties become a map, from which the value under
                    // "forward", "back", "left" or "right" is taken.
                    HashMap<String, Object> stringObjectHashMap = Utils.sJsonToMap("" + currentDeviceEntity.getSweepDirection().getProperties());

                    String value = "";
                    if (direction == 0) {
                        value = "" + stringObjectHashMap.get("forward");
                    } else if (1 == direction) {
                        value = "" + stringObjectHashMap.get("back");
                    } else if (2 == direction) {
                        value = "" + stringObjectHashMap.get("left");
                    } else {
                        value = "" + stringObjectHashMap.get("right");
                    }
                    // The looked-up value is parsed and truncated to an int string, so "2.0"
                    // becomes "2"; a missing key yields the text "null", which Double.parseDouble
                    // rejects with a NumberFormatException.
                    value = (int) Double.parseDouble(value) + "";

                    LogUtils.e(TAG, "getProperties:" + currentDeviceEntity.getSweepDirection().getProperties().toString());
                    LogUtils.e(TAG, "key:" + currentDeviceEntity.getSweepDirection().getFunction());
                    LogUtils.e(TAG, "value:" + value);
                    // The command name is the trimmed function of the sweep direction entry, and
                    // the value is the integer string built above.
                    DeviceControlUtil.sendControlCommand(messenger, mMessenger, currentDeviceEntity.getSweepDirection().getFunction().trim(), value);

                }
            }
            // Returns false after the direction path runs, while the centre and no-direction paths
            // return true.
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (isFirst){
                isFirst=false;
            }else{
                isFirst=true;
                // Every second long press resets the pad and sends the stop command, with the flag
                // set back to true first.
                stop();

            }
        }
    });



    /****************************
     *                     发送停止命令
     * **********************************/
    @Subscribe
    public void sendStop(StopEntity stopEntity) {

        // Handles a posted StopEntity: resets the pad background, stops the chronometer and sends
        // the stop command from the special entry.
        mFragmentRobotControlPadBinding.rlRobotDevicePadController.setBackgroundResource(R.drawable.iv_robot_device_control_pad);
        Fragment parentFragment = RobotControlPadFragment.this.getParentFragment();
        if (parentFragment == null) return;
        if (parentFragment instanceof RobotCleanFragment) {
            RobotCleanFragment robotCleanFragment = (RobotCleanFragment) parentFragment;
            Messenger messenger = robotCleanFragment.getsMessenger();
            if (messenger != null) {
                DeiceFunctionEntity currentDeviceEntity = BaseApplication.getInstance().getUserAccount().getCurrentDeviceEntity();
                Utils.sJsonToMap(currentDeviceEntity.getSweepDirection().getProperties().toString());
                mFragmentRobotControlPadBinding.chronometer.stop();
                // The chronometer is already stopped here, so a device without a special entry
                // still stops the timer but sends no command.
                if (currentDeviceEntity.getSpecial() == null) return;

                String value = "";
                String name = "";
                try {
                    // The special object is serialised with Gson and read back as JSON along
                    // properties, then sweepDirectionStop, then its name and value.
                    String json = new Gson().toJson(currentDeviceEntity.getSpecial());
                    JSONObject properties = new JSONObject(json).getJSONObject("properties");
                    JSONObject obs = properties.getJSONObject("sweepDirectionStop");
                    name = obs.getString("name");
                    value = obs.getString("value");
                } catch (Exception e) {
                }

                // A missing key or a parse failure leaves name or value empty, and then no command
                // is sent.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value))
                    return;
                DeviceControlUtil.sendControlCommand(messenger, mMessenger, name, value);


            }
        }


    }


    /**
     * Does the same work as sendStop, but parses the text of getSpecial().getProperties() directly
     * and reads sweepDirectionStop from it.
     */
    private void stop() {
        mFragmentRobotControlPadBinding.rlRobotDevicePadController.setBackgroundResource(R.drawable.iv_robot_device_control_pad);
        Fragment parentFragment = RobotControlPadFragment.this.getParentFragment();
        if (parentFragment == null) return;
        if (parentFragment instanceof RobotCleanFragment) {
            RobotCleanFragment robotCleanFragment = (RobotCleanFragment) parentFragment;
            Messenger messenger = robotCleanFragment.getsMessenger();
            if (messenger != null) {
                DeiceFunctionEntity currentDeviceEntity = BaseApplication.getInstance().getUserAccount().getCurrentDeviceEntity();
                Utils.sJsonToMap(currentDeviceEntity.getSweepDirection().getProperties().toString());
                mFragmentRobotControlPadBinding.chronometer.stop();
                if (currentDeviceEntity.getSpecial() == null) return;

                String name = "";
                String value;
                try {
                    JSONObject property = new JSONObject(currentDeviceEntity.getSpecial().getProperties() + "");
                    JSONObject obs = property.getJSONObject("sweepDirectionStop");
                    name = obs.getString("name");
                    value = obs.getString("value");
                } catch (Exception e) {
                    // Clearing value on failure makes the empty check below return without
                    // sending.
                    value = "";
                }

                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value))
                    return;
                DeviceControlUtil.sendControlCommand(messenger, mMessenger, name, value);
            }
        }


    }

    @Override
    public void onDetachPresenter() {

    }
}
