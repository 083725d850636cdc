/*
 * Drives the main screen for a cleaning robot. It shows one page state for the current device,
 * turns taps into control commands, and keeps the view in step with attribute, online-status and
 * appointment events. Commands go through DeviceControlUtil to a Messenger from the bound
 * UDeviceControllerService, and replies come back on mMessenger or, for power commands, on
 * IPCPowerOnResultHandler. Attribute events feed changeDeviceAttrsState, which caches the reported
 * values, rebuilds the suction and water box grids and asks the presenter which page state to pass
 * to changePageStatus. Views, services, EventBus and the network callback are acquired between
 * onCreateView and onViewCreated and released together in onDestroyView.
 */
package com.galdarix.tatahome.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.MessageActivity;
import com.galdarix.tatahome.activity.MyOrderActivity;
import com.galdarix.tatahome.adapter.DeviceControlSuctionGridAdapter;
import com.galdarix.tatahome.adapter.DeviceControlWaterBoxGridAdapter;
import com.galdarix.tatahome.databinding.FragmentRobotCleanBinding;
import com.galdarix.tatahome.entity.AppointmentListEntity;
import com.galdarix.tatahome.entity.ChronometerEntity;
import com.galdarix.tatahome.entity.DeviceBaseInfo;
import com.galdarix.tatahome.entity.ReadEntity;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.devinfo.DeiceFunctionEntity;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.event.CleanAppointmentTimeEvent;
import com.galdarix.tatahome.event.CleanAppointmentUpdateEvent;
import com.galdarix.tatahome.event.DeviceAttributeEvent;
import com.galdarix.tatahome.event.DeviceOnlineStatusEvent;
import com.galdarix.tatahome.event.DeviceRelateEvent;
import com.galdarix.tatahome.event.MapResetEvent;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.mvp.contract.AppointmentContract;
import com.galdarix.tatahome.mvp.contract.RobotCleanContract;
import com.galdarix.tatahome.mvp.model.AppointmentModelImpl;
import com.galdarix.tatahome.mvp.presenter.RobotCleanPresenterImpl;
import com.galdarix.tatahome.popupwindow.DeviceListPopupWindow;
import com.galdarix.tatahome.popupwindow.RobotCleanModeDialogNew;
import com.galdarix.tatahome.receiver.NetworkChangeReciver;
import com.galdarix.tatahome.service.UAccountService;
import com.galdarix.tatahome.service.UDeviceControllerService;
import com.galdarix.tatahome.util.DeviceControlUtil;
import com.galdarix.tatahome.util.IPCResultHandler;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.LogUtils;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.util.Utils;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.jakewharton.rxbinding2.view.RxView;
import com.kf5.sdk.system.utils.ToastUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_BREAKDOWN;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_CHARGING;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_OFFLINE;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_ON;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_ONLINE;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_PAUSE;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_NO_DEVICE;

/**
 * Fragment on the view side of the robot clean contract. The presenter is created here, asked for
 * page states and work mode text, and told to load devices or add one. The lint suppressions cover
 * the ignored results of the Rx click subscriptions and the touch listeners that consume events
 * without calling performClick.
 */
@SuppressLint({"CheckResult", "ClickableViewAccessibility"})
public class RobotCleanFragment extends BaseFragment implements RobotCleanContract.View {

    private static final String TAG = "RobotCleanFragment";

    // Static raw battery reading last copied from batteyQuality, so it is shared by every instance
    // of this class. It is updated in the working and standby page states and at the end of each
    // handled attribute event.
    public static int quality;

    // Static text of the next appointment, as formatted in requestAppointmentList. It is written
    // only when the list yields a time, so it keeps its old value when the list later becomes
    // empty.
    public static String APPOINT_TIME;

    // The last page code passed to changePageStatus. It starts at 0 until onViewCreated sets
    // STATUS_NO_DEVICE.
    private int currentStatus;


    // Data binding for the layout, created in onCreateView and used by every view update in this
    // class, so those updates require onCreateView to have run first.
    private FragmentRobotCleanBinding mFragmentRobotCleanBinding;
    // Presenter built in onCreateView, which setPresenter can replace. It turns a raw work state
    // into a page code, maps work mode codes to labels, and handles loading and adding devices.
    private RobotCleanContract.Presenter mPresenter;
    // Account service from the bound UAccountService. It is null until the connection callback
    // arrives and again after a disconnect, so the device list click checks it before setting a
    // status listener.
    private UAccountService mUAccountService;
    // Last clean mode dialog shown; showCleanModeDialog builds a new one each time.
    private RobotCleanModeDialogNew robotCleanModeDialog;
    // Grid adapters are created on first use in setSutction and setWaterBoxLevel and refreshed
    // with setData afterwards, so each grid keeps the same adapter instance.
    DeviceControlSuctionGridAdapter mDeviceControlSuctionGridAdapter;
    DeviceControlWaterBoxGridAdapter mDeviceControlWaterboxGridAdapter;

    // Returns the controller service messenger. It is null until UDeviceControllerService connects
    // and again after it disconnects.
    public Messenger getsMessenger() {
        return sMessenger;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    // Latest values reported for the configured functions, read from the attribute map in
    // changeDeviceAttrsState. A field holds null when the device reported nothing under that
    // function name. workMode keeps the previous mode so a change can be detected, while
    // newWorkMode holds the value from the latest event.
    private String workState;
    private String powerState;
    private String workMode;
    private String newWorkMode;
    private String fanState;
    private String battery;
    private String direction;
    private String levelWaterBox;

    // Fills mUAccountService once the account service binds. The binder is cast to
    // UAccountService.AccountBinder, so that service must return that binder type.
    private ServiceConnection mAccountServerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mUAccountService = ((UAccountService.AccountBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mUAccountService = null;
        }
    };

    // Wraps the controller service binder in a Messenger, which is the target of the control
    // commands. Clearing it on disconnect makes the handlers that check it skip sending.
    private ServiceConnection mServerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            sMessenger = new Messenger(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sMessenger = null;
        }
    };

    public static RobotCleanFragment getInstance() {
        RobotCleanFragment sf = new RobotCleanFragment();
        sf.setArguments(new Bundle());
        return sf;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through data binding, so each view is reached as a typed field of the binding
        // object.
        mFragmentRobotCleanBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_robot_clean, container, false);
        View rootView = mFragmentRobotCleanBinding.getRoot();

        // The presenter is created and initialised before EventBus registration, so subscriber
        // methods that use mPresenter find it already set. init is paired with the unInit call in
        // onDestroyView.
        mPresenter = new RobotCleanPresenterImpl(this);
        mPresenter.init();

        // Registered here and unregistered in onDestroyView, so the @Subscribe methods only
        // receive events while the view exists.
        EventBus.getDefault().register(RobotCleanFragment.this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The page starts in the no-device state before any data exists. Presenter results and
        // device events move it on from there.
        super.onViewCreated(view, savedInstanceState);
        // 无设备
        changePageStatus(STATUS_NO_DEVICE);

        // Both services are bound with BIND_AUTO_CREATE, which starts them if needed. The
        // connections fill mUAccountService and sMessenger asynchronously, so a command tapped
        // before the callback arrives is skipped by the null checks. onDestroyView unbinds both.
        mContext.bindService(new Intent(mContext, UAccountService.class), mAccountServerConnection, Context.BIND_AUTO_CREATE);
        mContext.bindService(new Intent(mContext, UDeviceControllerService.class), mServerConnection, Context.BIND_AUTO_CREATE);

        // The appointment model must exist before onResume, which calls requestAppointmentList.
        // onViewCreated runs before onResume, so the model is ready in time.
        appointmentModel = new AppointmentModelImpl();

        // Registers the network callback, then sets the banner from the current state straight
        // away using the same rule as home_onChange.
        registerReceiver();
        if (!Utils.isNetworkAvailable()) {
            mFragmentRobotCleanBinding.linConnectIntentFail.setVisibility(View.VISIBLE);
            mFragmentRobotCleanBinding.linRobotcleanTools.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            mFragmentRobotCleanBinding.linConnectIntentFail.setVisibility(View.GONE);
            mFragmentRobotCleanBinding.linRobotcleanTools.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // Sets the unread-message dot now; readStatus repeats this whenever a ReadEntity event
        // arrives.
        updateMessageStatus();
    }

    // Runs on each ReadEntity event. It ignores the event's contents and recomputes the dot from
    // UserInfoManager.
    @Subscribe
    public void readStatus(ReadEntity readList) {
        updateMessageStatus();
    }

    public void updateMessageStatus() {
        if (UserInfoManager.getHasNoReadMessage()) {
            mFragmentRobotCleanBinding.tvRedCircle.setVisibility(View.VISIBLE);
        } else {
            mFragmentRobotCleanBinding.tvRedCircle.setVisibility(View.GONE);
        }
    }

    // Releases what onCreateView and onViewCreated acquired: the presenter, both service bindings,
    // EventBus and the network callback. unbindService throws if a connection was never bound, so
    // this relies on onViewCreated having bound both.
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mPresenter != null) {
            mPresenter.unInit();
        }

        mContext.unbindService(mAccountServerConnection);
        mContext.unbindService(mServerConnection);
        EventBus.getDefault().unregister(RobotCleanFragment.this);

        unregisterReceiver();
    }


    // Replaces the presenter that onCreateView built. Later calls all go through this field.
    @Override
    public void setPresenter(RobotCleanContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    // Recharge command pair. Both stay empty until the special mainFunction1 entry is parsed in
    // changeDeviceAttrsState, and they keep their last parsed values if a later parse fails.
    private String cmdRechargeKey = "";
    private String cmdRechargeValue = "";
    // Function configuration of the current device, refreshed from the account in
    // changeDeviceAttrsState and by the open button. The power, stop and clean mode handlers read
    // it directly, so they need an attribute event or an open tap to have set it first.
    DeiceFunctionEntity functionConfig;
    // Account object taken once from the application when the fragment is constructed. The device
    // list, current device and login state are read from it each time they are used.
    private UserAccount mUserAccount = BaseApplication.getInstance().getUserAccount();
    // Wires the page's buttons, swipe areas and pager. Each Rx click stream uses throttleFirst, so
    // only the first tap in any one-second window gets through. The power and device list streams
    // end at DESTROY_VIEW through bindUntil; the others use bindLifecycle.
    @Override
    public void onAttachPresenter() {
        // 电源开启
        RxView.clicks(mFragmentRobotCleanBinding.ivRobotDeviceControlPowerOnOff)
                .compose(bindUntil(FragmentEvent.DESTROY_VIEW))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Power on reads the powerOn value from the power function's properties
                        // map and sends it under the power function name. The reply goes to a
                        // fresh IPCPowerOnResultHandler, which may follow up with a work mode
                        // command.
                        if (sMessenger != null) {
                            HashMap<String, String> map = Utils.sJsonToMap(functionConfig.getPowerOnOff().getProperties().toString());
                            DeviceControlUtil.sendControlCommand(sMessenger, new Messenger(new IPCPowerOnResultHandler()),
                                    functionConfig.getPowerOnOff().getFunction(), "" + map.get("powerOn"));
                        }

                    }
                });
        // 电源关闭
        RxView.clicks(mFragmentRobotCleanBinding.ivRobotDeviceControlOff)
                .compose(bindUntil(FragmentEvent.DESTROY_VIEW))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Uses the same power function as the on button but sends the powerOff
                        // value. The reply is handled by the same handler type as power on.
                        if (sMessenger != null) {
                            HashMap<String, String> map = Utils.sJsonToMap(functionConfig.getPowerOnOff().getProperties().toString());
                            DeviceControlUtil.sendControlCommand(sMessenger, new Messenger(new IPCPowerOnResultHandler()),
                                    functionConfig.getPowerOnOff().getFunction(), "" + map.get("powerOff"));
                        }
                    }
                });

        RxView.clicks(mFragmentRobotCleanBinding.ivRobotList)
                .compose(bindUntil(FragmentEvent.DESTROY_VIEW))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        try {
                            // Converts each account device into a DeviceBaseInfo row. The device
                            // code becomes the ID, and brand and model are joined by a space to
                            // form the type. With no device list, the popup opens empty.
                            List<DeviceBaseInfo> data = new ArrayList<>();
                            if (mUserAccount.getDevicesOfAccount() != null) {
                                for (DeviceListEntity.EquipmentListBean device : mUserAccount.getDevicesOfAccount()) {
                                    DeviceBaseInfo baseInfo = new DeviceBaseInfo();
                                    baseInfo.setDeviceId(device.getCode());
                                    baseInfo.setNickName(device.getNickName());
                                    baseInfo.setDeviceType(device.getEquipmentBrand() + " " + device.getEquipmentModel());
                                    baseInfo.setUrlDevImg(device.getQrUrl());
                                    baseInfo.setThumbnail(device.getThumbnail());
                                    data.add(baseInfo);
                                }
                            }
                            DeviceListPopupWindow popupWindow = new DeviceListPopupWindow(
                                    mContext, data,
                                    new DeviceListPopupWindow.OnDialogListener() {
                                        @Override
                                        public void onPostClick(View view, int position) {
                                            // The chosen row is matched to an SDK device by its
                                            // ID. If the SDK has no such device or the account
                                            // service is not bound, no listener is set. The reload
                                            // event is still posted, and reloadDevice then asks
                                            // the presenter to load again.
                                            uSDKDevice device = uSDKDeviceManager.getSingleInstance().
                                                    getDevice(data.get(position).getDeviceId());
                                            if (mUAccountService != null && device != null) {
                                                mUAccountService.setDeviceStatusListener(device);
                                            }
                                            EventBus.getDefault().post(new DeviceRelateEvent.RobotDeviceReloadEvent());
                                        }

                                        @Override
                                        public void onSpecificFunc() {
                                            // The popup's extra action starts the add-device flow,
                                            // the same as the add device button.
                                            mPresenter.onAddDevice();
                                        }
                                    });

                            popupWindow.setSplitTouchEnabled(true);
                            // The width is 300 dp converted to pixels for the screen density; at a
                            // density of 3 it becomes 900 px.
                            popupWindow.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    300, getResources().getDisplayMetrics()));
                            popupWindow.showAtLocation(mFragmentRobotCleanBinding.ivRobotList);

                        } catch (Exception e) {
                            // A failure while building or showing the list is logged and shown as
                            // a toast. Catching it here stops the exception from escaping accept
                            // and ending the click stream.
                            L.e(e.getMessage());
                            ShowToast.show("获取设备列表发生错误");
                        }
                    }
                });

        RxView.clicks(mFragmentRobotCleanBinding.ivRobotCustomer)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Users who are not logged in are sent to the login screen. The message
                        // screen opens only when the account reports a login.
                        if (!mUserAccount.isLogin()) {
                            ShowToast.show("您还没有登录，请先登录");
                            startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        startActivity(new Intent(mContext, MessageActivity.class));
                    }
                });

        // Treats a vertical drag on the working controls as a swipe. For example, DOWN at y 400
        // and a last MOVE at y 360 give a difference of -40, so on release the extra panel is
        // shown. Returning true consumes each event, so the view's own click handling never runs
        // from these touches.
        mFragmentRobotCleanBinding.llRobotDeviceControlWorking.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e(TAG, "event.getAction()" + event.getAction() + " RawY " + event.getRawY());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Current positions start at the DOWN point and are updated on MOVE. A
                        // gesture with no MOVE therefore shows no movement.
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only the vertical difference counts; the horizontal positions are stored
                        // but never compared. A difference of 25 pixels or less in either
                        // direction changes nothing.
                        if (mCurPosY - mPosY > 0
                                && (Math.abs(mCurPosY - mPosY) > 25)) {
                            //向下滑动
                            mFragmentRobotCleanBinding.linRobotCleanControlResidue.setVisibility(View.GONE);

                        } else if (mCurPosY - mPosY < 0
                                && (Math.abs(mCurPosY - mPosY) > 25)) {
                            Log.e(TAG, "event.getAction()" + event.getAction() + " RawY " + " 向上");

                            //向上滑动
                            mFragmentRobotCleanBinding.linRobotCleanControlResidue.setVisibility(View.VISIBLE);

                        }

                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // The extra panel tracks its own swipe in separate fields. It only closes on a downward
        // swipe of more than 25 pixels; an upward swipe on it does nothing.
        mFragmentRobotCleanBinding.linRobotCleanControlResidue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e(TAG, "event.getAction()" + event.getAction() + " RawY " + event.getRawY());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosXRes = event.getX();
                        mPosYRes = event.getY();
                        mCurPosXRes = mPosXRes;
                        mCurPosYRes = mPosYRes;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosXRes = event.getX();
                        mCurPosYRes = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurPosYRes - mPosYRes > 0
                                && (Math.abs(mCurPosYRes - mPosYRes) > 25)) {
                            //向下滑动
                            mFragmentRobotCleanBinding.linRobotCleanControlResidue.setVisibility(View.GONE);

                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });


        // Shown on the no-device page; hands the add-device flow to the presenter.
        RxView.clicks(mFragmentRobotCleanBinding.tvRobotAddDeviceOperate)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mPresenter.onAddDevice();
                    }
                });

        RxView.clicks(mFragmentRobotCleanBinding.btnRobotDeviceControlOpen)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (sMessenger != null) {
                            // Refreshes functionConfig from the account at tap time instead of
                            // relying on the last attribute event.
                            functionConfig = mUserAccount.getCurrentDeviceEntity();
                            if (functionConfig.getSpecial() != null) {
                                try{
                                    Gson gson = new Gson();
                                    String special = gson.toJson(functionConfig.getSpecial());
                                    // The special block is serialised with Gson and reparsed as
                                    // JSON to reach properties.defaultWorkMode. A missing entry
                                    // throws here, before the start command is sent, so the catch
                                    // block still sends start after showing the toast.
                                    JSONObject propertes = new JSONObject(special).getJSONObject("properties").getJSONObject("defaultWorkMode");
                                    String cmdKey = propertes.getString("name");
                                    String cmdValue = propertes.getString("value");
                                    HashMap<String, String> map = Utils.sJsonToMap(functionConfig.getWorkCommad().getProperties().toString());
                                    // Start is sent first and then the default work mode, both
                                    // replying to the shared messenger. A default value of "0" or
                                    // an empty value means no mode command follows; a value of "2"
                                    // sends the mode key with "2" right after start.
                                    DeviceControlUtil.sendControlCommand(sMessenger, mMessenger, functionConfig.getWorkCommad().getFunction(), "" + map.get("start"));

                                    LogUtils.e("clean_open", "key:" + cmdKey);
                                    LogUtils.e("clean_open", "value:" + cmdValue);
                                    if (!("0".equals(cmdValue)) &&!("".equals(cmdValue))) {
                                        DeviceControlUtil.sendControlCommand(sMessenger, mMessenger, cmdKey, cmdValue);
                                    }

                                }
                                catch (Exception e)
                                {
                                    ToastUtil.showToast(getContext(),
                                            getResources().getString(R.string.err_config_please_connect_admin) );
                                    HashMap<String, String> map = Utils.sJsonToMap(functionConfig.getWorkCommad().getProperties().toString());
                                    DeviceControlUtil.sendControlCommand(sMessenger, mMessenger, functionConfig.getWorkCommad().getFunction(), "" + map.get("start"));
                                }
                            } else {
                                // Without a special block, only the configuration error toast
                                // appears and nothing is sent.
                                ToastUtil.showToast(getContext(),
                                        getResources().getString(R.string.err_config_please_connect_admin) );
                            }


                        }
                    }
                });

        RxView.clicks(mFragmentRobotCleanBinding.tvRobotDeviceControlStandy)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // This button always sends the stop value, whatever text and icon
                        // changePageStatus gave it.
                        stopDevice();
                    }
                });

        RxView.clicks(mFragmentRobotCleanBinding.tvRobotDeviceControlCleanMode)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the dialog seeded with the last reported work mode and fan state.
                        showCleanModeDialog();
                    }
                });

        RxView.clicks(mFragmentRobotCleanBinding.tvRobotDeviceControlChargeBack)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The recharge key and value start as empty strings. They are only filled
                        // from special.properties.mainFunction1 in changeDeviceAttrsState, so this
                        // button does nothing until an attribute event has supplied them.
                        if (!TextUtils.isEmpty(cmdRechargeKey) && ! TextUtils.isEmpty(cmdRechargeValue)) {
                            if (sMessenger != null) {
                                DeviceControlUtil.sendControlCommand(sMessenger, mMessenger, cmdRechargeKey, cmdRechargeValue);
                            }
                        }

                    }
                });

        // Two fixed pages: index 0 is the trace page and any other index is the control pad.
        // FragmentPagerAdapter calls getItem only when the child fragment manager holds no
        // fragment for that position. destroyItem only adds a log line to the default behaviour.
        mFragmentRobotCleanBinding.vpRobotDeviceControlPanel.setAdapter(
                new FragmentPagerAdapter(getChildFragmentManager()) {

                    @Override
                    public Fragment getItem(int position) {
                        if (position == 0) {
                            return RobotTraceFragment.getInstance();
                        } else {
                            return RobotControlPadFragment.getInstance();
                        }
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        super.destroyItem(container, position, object);
                        L.d("Destroy Inner Item:" + position);
                    }

                    @Override
                    public int getCount() {
                        return 2;
                    }
                }
        );
        mFragmentRobotCleanBinding.vpRobotDeviceControlPanel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int n, float offset, int pixels) {
            }

            @Override
            public void onPageSelected(int n) {
                // Keeps the segment tabs in step when the user swipes as well as when they tap.
                // Moving to the control pad also posts a ChronometerEntity for other subscribers.
                switch (n) {
                    case 0:
                        mFragmentRobotCleanBinding.tvRobotSegmentTrace.setSelected(true);
                        mFragmentRobotCleanBinding.tvRobotSegmentController.setSelected(false);
                        break;
                    case 1:
                        mFragmentRobotCleanBinding.tvRobotSegmentTrace.setSelected(false);
                        mFragmentRobotCleanBinding.tvRobotSegmentController.setSelected(true);

                        mFragmentRobotCleanBinding.flRobotDeviceControl.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new ChronometerEntity());
                        EventBus.getDefault().post(new DeviceRelateEvent.RobotTracePageFullEvent(false));
                        break;
                    default:
                        break;
                }
            }
        });
        // Page 0 is shown first and the page listener is not told about the initial page, so the
        // trace tab is selected by hand.
        mFragmentRobotCleanBinding.tvRobotSegmentTrace.setSelected(true);

        RxView.clicks(mFragmentRobotCleanBinding.tvRobotSegmentTrace)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Tab taps set both selection states themselves and then scroll the pager.
                        // When the page actually changes, onPageSelected sets the same states
                        // again.
                        mFragmentRobotCleanBinding.tvRobotSegmentTrace.setSelected(true);
                        mFragmentRobotCleanBinding.tvRobotSegmentController.setSelected(false);

                        mFragmentRobotCleanBinding.vpRobotDeviceControlPanel.setCurrentItem(0, true);
                    }
                });


        RxView.clicks(mFragmentRobotCleanBinding.tvRobotSegmentController)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mFragmentRobotCleanBinding.tvRobotSegmentTrace.setSelected(false);
                        mFragmentRobotCleanBinding.tvRobotSegmentController.setSelected(true);

                        mFragmentRobotCleanBinding.vpRobotDeviceControlPanel.setCurrentItem(1, true);
                    }
                });


        // The appointment status text, the appointment time, the appointment row and the order row
        // all open MyOrderActivity.
        RxView.clicks(mFragmentRobotCleanBinding.tvRobotDeviceWechatStatusTips)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        startActivity(new Intent(mContext, MyOrderActivity.class));
                    }
                });
        RxView.clicks(mFragmentRobotCleanBinding.tvRobotDeviceWechatTime)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        startActivity(new Intent(mContext, MyOrderActivity.class));
                    }
                });

        RxView.clicks(mFragmentRobotCleanBinding.linRobotCleanControlAppoint)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        startActivity(new Intent(mContext, MyOrderActivity.class));
                    }
                });

        RxView.clicks(mFragmentRobotCleanBinding.llOrder)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        startActivity(new Intent(mContext, MyOrderActivity.class));
                    }
                });
    }
    // Sends the stop value from the work command's properties under the work command function
    // name. functionConfig must already be set, and nothing is sent while the controller service
    // is unbound.
    public void stopDevice()
    {
        if (sMessenger != null) {
            HashMap<String, String> map = Utils.sJsonToMap(functionConfig.getWorkCommad().getProperties().toString());
            DeviceControlUtil.sendControlCommand(sMessenger, mMessenger, functionConfig.getWorkCommad().getFunction(), "" + map.get("stop"));
        }
    }
    // Shows one page state by toggling the same set of containers in most cases: segment tabs, the
    // no-device, offline and control blocks, the status badge and the pager. It also records and
    // broadcasts the code.
    private void changePageStatus(int pageStatus) {
        Log.e(TAG, "changePageStatus: " + pageStatus);
        // The battery text colour and panel background are reset on each call, so only the
        // charging, working and standby cases need to override them.
        mFragmentRobotCleanBinding.tvDevBatteryQuality.setTextColor(getResources().getColor(R.color.black));
        mFragmentRobotCleanBinding.rlRobotDeviceControlParent.setBackgroundColor(getResources().getColor(R.color.space));
        // The page codes are: 1000 no device, 1001 offline, 1002 online, 1003 charging, 1004
        // fault, 1005 working, 1006 standby. They arrive from the presenter through loadedPage
        // and changeDeviceAttrsState, and from online status events in deviceOnlineStatusListen.
        switch (pageStatus) {
            // 无设备
            case STATUS_NO_DEVICE:
                mFragmentRobotCleanBinding.llRobotSegment.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusNoDevice.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusOffline.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceControl.setVisibility(View.GONE);
                break;
            // 设备离线
            case STATUS_DEVICE_OFFLINE:
                // Offline shows a placeholder battery text, refreshes the appointments, hides the
                // pager and working controls, and makes the open button non-clickable with greyed
                // colours.
                mFragmentRobotCleanBinding.tvDevBatteryQuality.setText("--");

                requestAppointmentList();
                mFragmentRobotCleanBinding.llRobotDeviceControlWorking.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.linRobotCleanControlResidue.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.llRobotSegment.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusNoDevice.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusOffline.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceControl.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.rlRobotDeviceOnlineStatus.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.vpRobotDeviceControlPanel.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.ivRobotDeviceOnlineStatus.setImageResource(R.drawable.iv_robot_device_status_error);
                mFragmentRobotCleanBinding.rlRobotDeviceOnlineStatus.setBackground(
                        getResources().getDrawable(R.drawable.ic_sign_main_robot_fault));
                mFragmentRobotCleanBinding.tvRobotCleanDevStatus.setText(getResources().getString(R.string.dev_offline));
                mFragmentRobotCleanBinding.tvRobotCleanDevStatus.setTextColor(getResources().getColor(R.color.red));
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setClickable(false);
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setTextColor(getResources().getColor(R.color.text_read_unclick));
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setBackground(getResources().getDrawable(R.drawable.bg_button_courn_noclick));
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setText("连接设备");
                break;
            // 设备在线
            case STATUS_DEVICE_ONLINE:
                // Online refreshes the appointments, shows the control area and posts a
                // non-full-screen trace event. The pager stays hidden and the open button is
                // clickable with its active look.
                requestAppointmentList();
                mFragmentRobotCleanBinding.flRobotDeviceControl.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new DeviceRelateEvent.RobotTracePageFullEvent(false));

                mFragmentRobotCleanBinding.llRobotDeviceControlWorking.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.linRobotCleanControlResidue.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.llRobotSegment.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusNoDevice.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusOffline.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceControl.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.rlRobotDeviceOnlineStatus.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.vpRobotDeviceControlPanel.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.ivRobotDeviceOnlineStatus.setImageResource(R.drawable.iv_robot_device_status_standby);
                mFragmentRobotCleanBinding.rlRobotDeviceOnlineStatus.setBackground(
                        getResources().getDrawable(R.drawable.ic_sign_main_robot_standby));
                mFragmentRobotCleanBinding.tvDevBatteryQuality.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.tvRobotCleanDevStatus.setText(getResources().getString(R.string.dev_standy));
                mFragmentRobotCleanBinding.tvRobotCleanDevStatus.setTextColor(getResources().getColor(R.color.black2));

                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setClickable(true);
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setTextColor(getResources().getColor(R.color.white));
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setBackground(getResources().getDrawable(R.drawable.bg_button_courn));
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setText("开启");
                break;
            // 工作中
            case STATUS_DEVICE_ON:
                // Working shows the pager and working controls in place of the open button and
                // status badge. The stop button shows the pause text and icon.
                mFragmentRobotCleanBinding.llRobotSegment.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusNoDevice.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusOffline.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceControl.setVisibility(View.VISIBLE);

                mFragmentRobotCleanBinding.llRobotDeviceControlWorking.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceOnlineStatus.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.vpRobotDeviceControlPanel.setVisibility(View.VISIBLE);

                mFragmentRobotCleanBinding.tvRobotDeviceControlStandy.setStateText(getResources().getString(R.string.pause));
                mFragmentRobotCleanBinding.tvRobotDeviceControlStandy.setStateDrawable(getResources().getDrawable(R.drawable.ic_bg_dev_control_view_pause));
                mFragmentRobotCleanBinding.rlRobotDeviceControlParent.setBackgroundColor(getResources().getColor(R.color.bg_clean_read));
                // batteyQuality holds the raw reading, not the percentage that
                // changeDeviceAttrsState shows. It is copied to the static field and broadcast so
                // other pages see the same raw value.
                quality = batteyQuality;
                EventBus.getDefault().post(new DeviceRelateEvent.RobotDeviceBatteryQualityChangeEvent(batteyQuality));
                LogUtils.e(TAG, "" + batteyQuality);
                break;
            // 充电中
            case STATUS_DEVICE_CHARGING:
                // Charging keeps the open button clickable and colours the battery text. Both a
                // background and an image are set on the status icon.
                mFragmentRobotCleanBinding.llRobotDeviceControlWorking.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.linRobotCleanControlResidue.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.ivRobotDeviceOnlineStatus.setBackground(getResources().getDrawable(R.drawable.iv_robot_device_status_charging));
                mFragmentRobotCleanBinding.rlRobotDeviceOnlineStatus.setBackground(
                        getResources().getDrawable(R.drawable.ic_sign_main_robot_standby));
                mFragmentRobotCleanBinding.llRobotSegment.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusNoDevice.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusOffline.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceControl.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.rlRobotDeviceOnlineStatus.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.vpRobotDeviceControlPanel.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.ivRobotDeviceOnlineStatus.setImageResource(R.drawable.iv_robot_device_status_charging);
                mFragmentRobotCleanBinding.tvDevBatteryQuality.setTextColor(getResources().getColor(R.color.text_batery));
                mFragmentRobotCleanBinding.tvRobotCleanDevStatus.setText(getResources().getString(R.string.charging));
                mFragmentRobotCleanBinding.tvRobotCleanDevStatus.setTextColor(getResources().getColor(R.color.black2));
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setClickable(true);
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setTextColor(getResources().getColor(R.color.white));
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setBackground(getResources().getDrawable(R.drawable.bg_button_courn));
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setText("开启");
                break;
            // 故障
            case STATUS_DEVICE_BREAKDOWN:
                // Fault keeps the open button clickable, as in charging, and shows the fault badge
                // and break icon.
                mFragmentRobotCleanBinding.llRobotDeviceControlWorking.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.linRobotCleanControlResidue.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.ivRobotDeviceOnlineStatus.setBackground(getResources().getDrawable(R.drawable.iv_robot_device_status_error));


                mFragmentRobotCleanBinding.llRobotSegment.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusNoDevice.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusOffline.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceControl.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.rlRobotDeviceOnlineStatus.setBackground(
                        getResources().getDrawable(R.drawable.ic_sign_main_robot_fault));
                mFragmentRobotCleanBinding.rlRobotDeviceOnlineStatus.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.vpRobotDeviceControlPanel.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.ivRobotDeviceOnlineStatus.setImageResource(R.drawable.iv_robot_device_status_break);
                mFragmentRobotCleanBinding.tvRobotCleanDevStatus.setText(getResources().getString(R.string.error));
                mFragmentRobotCleanBinding.tvRobotCleanDevStatus.setTextColor(getResources().getColor(R.color.black2));
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setClickable(true);
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setTextColor(getResources().getColor(R.color.white));
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setBackground(getResources().getDrawable(R.drawable.bg_button_courn));
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setText("开启");
                break;
            // 待机
            case STATUS_DEVICE_PAUSE:

                // Standby matches the working layout, with the pager and segment tabs visible, but
                // the stop button shows the start text and icon.
                mFragmentRobotCleanBinding.flRobotDeviceControl.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.llRobotSegment.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new DeviceRelateEvent.RobotTracePageFullEvent(false));

                mFragmentRobotCleanBinding.llRobotDeviceControlWorking.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusNoDevice.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusOffline.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceControl.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.rlRobotDeviceOnlineStatus.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.vpRobotDeviceControlPanel.setVisibility(View.VISIBLE);

                mFragmentRobotCleanBinding.tvRobotDeviceControlStandy.setStateText(getResources().getString(R.string.start));
                mFragmentRobotCleanBinding.tvRobotDeviceControlStandy.setStateDrawable(getResources().getDrawable(R.drawable.ic_bg_dev_control_view_start));
                mFragmentRobotCleanBinding.rlRobotDeviceControlParent.setBackgroundColor(getResources().getColor(R.color.bg_clean_read));
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setClickable(true);
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setTextColor(getResources().getColor(R.color.white));
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setBackground(getResources().getDrawable(R.drawable.bg_button_courn));
                // Same raw battery value as in the working state. It stays 0 until a battery
                // attribute has been parsed in changeDeviceAttrsState.
                quality = batteyQuality;
                EventBus.getDefault().post(new DeviceRelateEvent.RobotDeviceBatteryQualityChangeEvent(batteyQuality));
                mFragmentRobotCleanBinding.btnRobotDeviceControlOpen.setText("开启");
                Log.e("robot_battery_clean",""+batteyQuality);
                break;
        }
        // The status is recorded and broadcast after the switch for any code, including ones that
        // match no case. An unmatched code only applies the two resets at the top of this method.
        currentStatus = pageStatus;
        EventBus.getDefault().post(new DeviceRelateEvent.RobotDeviceOnlineEvent(currentStatus));
    }

    private void showCleanModeDialog() {
        // Maps the reported fan value to a dialog gear with (value - 1) % 2: "1" gives 0, "2"
        // gives 1 and "3" wraps to 0. A null fan state gives gear 0, and a non-numeric one makes
        // parseInt throw. A chosen gear is sent back as gear + 1, so gear 1 sends "2".
        int currentFanGear = fanState == null ? 0 : (Integer.parseInt(fanState) - 1) % 2;
        robotCleanModeDialog = RobotCleanModeDialogNew.newInstance(workMode,
                currentFanGear, (workModel, fanGear) -> {
                    // The dialog reports a work mode and a gear, and either may be null. Each
                    // non-null one is sent as a separate command, so choosing only a mode sends
                    // one command.
                    if (sMessenger != null && workModel != null) {
                        DeviceControlUtil.sendControlCommand(sMessenger, mMessenger,
                                functionConfig.getWorkMode().getFunction(),
                                workModel);
                    }

                    if (sMessenger != null && fanGear != null) {
                        DeviceControlUtil.sendControlCommand(sMessenger, mMessenger,
                                functionConfig.getFanState().getFunction(),
                                String.valueOf(fanGear + 1));
                    }
                });

        robotCleanModeDialog.show(getChildFragmentManager(), "clean_mode_dialog");
    }

    // Entry point for the presenter's page decisions; it only logs and forwards to
    // changePageStatus.
    @Override
    public void loadedPage(int pageStatus) {
        Log.e(TAG, "loadedPage: " + pageStatus);
        changePageStatus(pageStatus);
    }

    @Override
    public void forwardToPage(Class c) {
        startActivity(new Intent(mContext, c));
    }

    // Messenger to the controller service, set and cleared by mServerConnection; null while
    // unbound.
    public Messenger sMessenger;
    // Reply messenger passed with most commands. Its handler is created once, when the fragment is
    // constructed.
    public Messenger mMessenger = new Messenger(new IPCResultHandler());
    // Non-static inner handler, so it can read the fragment's account and messengers; each power
    // tap creates its own instance. A Handler is bound to the looper of the thread that creates
    // it.
    public class IPCPowerOnResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 4998:
                    // Code 4998 carries a result_info text in its data bundle, which is shown as a
                    // toast.
                    Bundle result = msg.getData();
                    ShowToast.show(result.getString("result_info"));
                    break;
                // After a successful power command, the value of the first work mode entry is sent
                // as the work mode. If the properties are empty or cannot be parsed, key stays ""
                // and an empty value is sent.
                case 4999:
                    JSONObject workMode = null;
                    try {
                        // The work mode properties are turned into a string and parsed as a JSON
                        // array, and only the first element is used. An empty array makes
                        // getJSONObject(0) throw, which leaves workMode null.
                        workMode = new JSONArray("" + mUserAccount.getCurrentDeviceEntity().getWorkMode().getProperties()).getJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String key = "";
                    if (workMode != null) {
                        // The iterator only checks that the first object has at least one key. The
                        // value is then read by name, and a missing value entry leaves key empty.
                        Iterator<String> it = workMode.keys();
                        if (it.hasNext()) {
                            try {
                                key = workMode.getString("value");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    DeviceControlUtil.sendControlCommand(sMessenger, mMessenger, mUserAccount.getCurrentDeviceEntity().getWorkMode().getFunction(),
                            key);
                    break;
            }

        }
    }


    @Subscribe
    public void changeControlPanelStatus(DeviceRelateEvent.RobotTracePageFullEvent event) {
        // The full-screen toggle only applies while the trace page (index 0) is showing. Selecting
        // the control pad page forces the control area visible in onPageSelected.
        if (mFragmentRobotCleanBinding.vpRobotDeviceControlPanel.getCurrentItem() == 0) {
            mFragmentRobotCleanBinding.flRobotDeviceControl.setVisibility(event.isFullScreen ? View.GONE : View.VISIBLE);
        }
    }

    // Raw battery reading parsed from the latest attribute event. It is 0 until a reading arrives
    // and stays unchanged when an event carries no battery value.
    int batteyQuality;

    // Main handler for device attribute events. It reads each configured function's value from
    // events.attrs, updates the grids and labels, picks a page state and rebroadcasts the work
    // mode and battery. It does nothing without a current device entity.
    @Subscribe
    public void changeDeviceAttrsState(DeviceAttributeEvent events) {
        functionConfig = mUserAccount.getCurrentDeviceEntity();
        if (functionConfig == null) {
            return;
        }
        // The speech row depends only on whether a speech control bean is configured, and this is
        // checked on each event.
        if (functionConfig.getSpeechControlBean() != null) {
            mFragmentRobotCleanBinding.linSpeechCleanControlSuction.setVisibility(View.VISIBLE);
        } else {
            mFragmentRobotCleanBinding.linSpeechCleanControlSuction.setVisibility(View.GONE);
        }
        if (functionConfig.getPowerOnOff() != null) {
            powerState = events.attrs.get(functionConfig.getPowerOnOff().getFunction());
        }

        // All remaining steps need a work state function. Without it, or without a work mode
        // function, the status text shows the configuration error and the page state stays as it
        // was.
        if (functionConfig.getWorkState() != null) {
            workState = events.attrs.get(functionConfig.getWorkState().getFunction());
            if (functionConfig.getWorkMode() ==null)
            {
                ToastUtil.showToast(getContext(),
                        getResources().getString(R.string.err_config_please_connect_admin) );
                mFragmentRobotCleanBinding.tvRobotCleanDevStatus.setText(getResources().getString(R.string.err_config_please_connect_admin));
                mFragmentRobotCleanBinding.tvRobotCleanDevStatus.setTextColor(getResources().getColor(R.color.black2));
                return;

            }
            newWorkMode = events.attrs.get(functionConfig.getWorkMode().getFunction());
            // TextUtils.equals treats two nulls as equal, so the first event that brings a mode
            // after a null one counts as a change. Each change posts MapResetEvent(0) once, and
            // repeated events with the same mode post nothing.
            if (!TextUtils.equals(workMode, newWorkMode)) {
                workMode = newWorkMode;
                EventBus.getDefault().post(new MapResetEvent(0));
            }
            // The battery and sweep direction functions are read without null checks, so the
            // configuration must define both. The fan and water box functions are optional.
            battery = events.attrs.get(functionConfig.getBattery().getFunction().trim());
            direction = events.attrs.get(functionConfig.getSweepDirection().getFunction().trim());
            if (functionConfig.getFanState() != null) {
                fanState = events.attrs.get(functionConfig.getFanState().getFunction().trim());
            }
            if (functionConfig.getWaterboxLevel() != null) {
                levelWaterBox = events.attrs.get(functionConfig.getWaterboxLevel().getFunction().trim());
            }

            if (!TextUtils.isEmpty(battery)) {
                // The shown percentage is raw * 100 / (max - min) / step in integer arithmetic,
                // capped at 100. For max 100, min 0, step 1 and a raw 57, this gives 5700 / 100 /
                // 1 = 57%. A non-numeric reading makes Integer.valueOf throw.
                batteyQuality = Integer.valueOf(battery.trim());
                HashMap<String, String> map = Utils.sJsonToMap(functionConfig.getBattery().getProperties().toString());
                LogUtils.e(TAG, "" + functionConfig.getBattery().getProperties());
                LogUtils.e(TAG, "batteyQuality" + batteyQuality);
                LogUtils.e(TAG, "direction" + direction);
                LogUtils.e(TAG, "fanState" + fanState);
                LogUtils.e(TAG, "battery" + (batteyQuality * 100 / (Integer.valueOf("" + map.get("max")) - Integer.valueOf("" + map.get("min"))) / Integer.valueOf("" + map.get("step"))) + "%");
                int batteryVal = (batteyQuality * 100 / (Integer.valueOf("" + map.get("max")) - Integer.valueOf("" + map.get("min"))) / Integer.valueOf("" + map.get("step")));
                if ((batteryVal > 100)) {
                    batteryVal = 100;
                }
                mFragmentRobotCleanBinding.tvDevBatteryQuality.setText(batteryVal + "%");
            }

            // The special mainFunction1 entry supplies the recharge command and its label. Any
            // parse failure is ignored, which leaves the previous command pair in place.
            if (functionConfig.getSpecial() != null) {
                try {
                    Gson gson = new Gson();
                    String special = gson.toJson(functionConfig.getSpecial());
                    JSONObject propertes = new JSONObject(special).getJSONObject("properties").getJSONObject("mainFunction1");
                    cmdRechargeKey = propertes.getString("name");
                    cmdRechargeValue = propertes.getString("value");
                    String des = propertes.getString("des");
                    mFragmentRobotCleanBinding.tvRobotDeviceControlChargeBack.setStateText(des);
                } catch (Exception e) {
                }
            }

            // The grids are refreshed on each event with the latest fan and water box values, so
            // their selection follows the device.
            setSutction(functionConfig, fanState);
            setWaterBoxLevel(functionConfig, levelWaterBox);

            HashMap<String, String> map = functionConfig.getPowerOnOff() == null ? null
                    : Utils.sJsonToMap(functionConfig.getPowerOnOff().getProperties().toString());
            // The "" + prefix turns a missing "powerOn" entry into the text "null". The device is
            // then treated as powered on only if it actually reported "null". Without a power
            // function or a reported power state, the device is treated as powered on.
            if (map == null || powerState == null || powerState.equals("" + map.get("powerOn"))) {
                mFragmentRobotCleanBinding.llRobotDeviceStatusPowerOff.setVisibility(View.GONE);
                // The presenter turns the raw work state into one of the page codes for
                // changePageStatus.
                changePageStatus(mPresenter.getDeviceWorkState(workState, mUserAccount.getCurrentDeviceEntity()));
            } else {
                // When the device is powered off, the power-off panel replaces the segment,
                // no-device, offline and control blocks. changePageStatus is not called, so
                // currentStatus keeps its previous value.
                mFragmentRobotCleanBinding.llRobotDeviceStatusPowerOff.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.llRobotSegment.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusNoDevice.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceStatusOffline.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.rlRobotDeviceControl.setVisibility(View.GONE);
            }


            updateRobotName();

            // The clean mode label comes from the presenter's mapping of the new work mode for
            // this device.
            mFragmentRobotCleanBinding.tvRobotDeviceControlCleanMode.setStateText(
                    mPresenter.getDeviceWorkMode(newWorkMode, mUserAccount.getCurrentDeviceEntity()));
            mFragmentRobotCleanBinding.tvRobotDeviceControlChargeBack.setStateText("回充");
            // Other pages get the work mode and battery on each handled event, even when neither
            // has changed.
            EventBus.getDefault().post(new DeviceRelateEvent.RobotDeviceWorkModeChangeEvent(newWorkMode));
            quality = batteyQuality;
            EventBus.getDefault().post(new DeviceRelateEvent.RobotDeviceBatteryQualityChangeEvent(batteyQuality));
        }
        else
        {
            ToastUtil.showToast(getContext(),
                    getResources().getString(R.string.err_config_please_connect_admin) );
            mFragmentRobotCleanBinding.tvRobotCleanDevStatus.setText(getResources().getString(R.string.err_config_please_connect_admin));
            mFragmentRobotCleanBinding.tvRobotCleanDevStatus.setTextColor(getResources().getColor(R.color.black2));
        }
    }

    // Finds the current device in the account list by comparing its device ID with each entry's
    // code, and writes the nickname to both name views. With duplicate codes the last match wins;
    // with no match the text stays as it was.
    private void updateRobotName() {
        if (mUserAccount.getCurrentDevice() != null && mUserAccount.getDevicesOfAccount() != null) {
            String deviceId = mUserAccount.getCurrentDevice().getDeviceId();
            for (DeviceListEntity.EquipmentListBean item : mUserAccount.getDevicesOfAccount()) {
                if (TextUtils.equals(deviceId, item.getCode())) {
                    mFragmentRobotCleanBinding.tvRobotDeviceName.setText(item.getNickName());
                    mFragmentRobotCleanBinding.tvRobotDeviceTag.setText(item.getNickName());
                }
            }
        }
    }

    private void setSutction(DeiceFunctionEntity functionConfig, String fanState) {
        LogUtils.e(TAG, "currentSuction" + fanState);
        // The visibility checks use the field, and the field is filled from the account if still
        // null. The adapter data comes from the parameter, which is the same object when
        // changeDeviceAttrsState calls this.
        if (this.functionConfig == null) {
            this.functionConfig = mUserAccount.getCurrentDeviceEntity();
        }
        // The suction row is hidden when there is no fan function or its property list is null or
        // empty. Otherwise the grid shows one cell per property.
        if (this.functionConfig.getFanState() == null) {
            mFragmentRobotCleanBinding.linRobotCleanControlSuction.setVisibility(View.GONE);
        } else if (this.functionConfig.getFanState().getProperties() == null) {
            mFragmentRobotCleanBinding.linRobotCleanControlSuction.setVisibility(View.GONE);
        } else if (this.functionConfig.getFanState().getProperties().size() == 0) {
            mFragmentRobotCleanBinding.linRobotCleanControlSuction.setVisibility(View.GONE);
        } else {
            mFragmentRobotCleanBinding.linRobotCleanControlSuction.setVisibility(View.VISIBLE);

            //根据数据进行动态配置
            // 吸力
            if (mDeviceControlSuctionGridAdapter == null) {
                mDeviceControlSuctionGridAdapter = new DeviceControlSuctionGridAdapter(
                        mFragmentRobotCleanBinding.gridRobotCleanControlSuction.getContext(), functionConfig.getFanState().getProperties(), fanState);
                mFragmentRobotCleanBinding.gridRobotCleanControlSuction.setAdapter(mDeviceControlSuctionGridAdapter);
            } else {
                mDeviceControlSuctionGridAdapter.setData(functionConfig.getFanState().getProperties(), fanState);
                mDeviceControlSuctionGridAdapter.notifyDataSetChanged();
            }

            // A tapped cell sends that property's value under the fan function name; the position
            // indexes the same list the adapter shows. The listener is replaced on each call.
            mFragmentRobotCleanBinding.gridRobotCleanControlSuction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (sMessenger != null) {
                        DeviceControlUtil.sendControlCommand(sMessenger, mMessenger, RobotCleanFragment.this.functionConfig.getFanState().getFunction(),
                                RobotCleanFragment.this.functionConfig.getFanState().getProperties().get(position).getValue());
                    }
                }
            });
        }
        // The speech listeners are installed on each call, whether or not the suction row is
        // shown, and each new one replaces the previous one.
        mFragmentRobotCleanBinding.tvSpeechOpen.setOnClickListener(v -> {
            mFragmentRobotCleanBinding.tvSpeechClose.setTextColor(getResources().getColor(R.color.black_666));
            mFragmentRobotCleanBinding.tvSpeechOpen.setTextColor(getResources().getColor(R.color.text_read));

            // The open command comes first from special.properties.speechControlOpen. A value of 0
            // or any parse failure leaves cmdKey empty. Gson writes a null special block as the
            // text null, which JSONObject rejects, so that case also falls through to the
            // fallback.
            String cmdKey = "";
            String cmdValue = "";
            Gson gson = new Gson();
            String special = gson.toJson(this.functionConfig.getSpecial());
            JSONObject propertes = null;
            try {
                propertes = new JSONObject(special).getJSONObject("properties").getJSONObject("speechControlOpen");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (propertes != null) {
                try {
                    int value = propertes.getInt("value");
                    if (value != 0) {
                        cmdKey = propertes.getString("name");
                        cmdValue = "" + value;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // This fallback reads getSpeechControlBean(), which the view only shows when that bean
            // is present (see changeDeviceAttrsState).
            if (TextUtils.isEmpty(cmdKey)) {
                cmdKey = this.functionConfig.getSpeechControlBean().getName();
                // The fallback takes the bean's name and its integer open property. If that
                // property is missing, cmdValue stays empty and the bean name is still sent.
                String propertes1 = gson.toJson(this.functionConfig.getSpeechControlBean().getProperties());
                try {
                    cmdValue = "" + new JSONObject(propertes1).getInt("open");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (sMessenger != null) {
                DeviceControlUtil.sendControlCommand(sMessenger, mMessenger, cmdKey, cmdValue);
            }
        });
        // Close mirrors open, using speechControlClose and the close property, and swaps the two
        // highlight colours.
        mFragmentRobotCleanBinding.tvSpeechClose.setOnClickListener(v -> {
            mFragmentRobotCleanBinding.tvSpeechClose.setTextColor(getResources().getColor(R.color.text_read));
            mFragmentRobotCleanBinding.tvSpeechOpen.setTextColor(getResources().getColor(R.color.black_666));
            String cmdKey = "";
            String cmdValue = "";
            Gson gson = new Gson();
            String special = gson.toJson(this.functionConfig.getSpecial());
            JSONObject propertes = null;
            try {
                propertes = new JSONObject(special).getJSONObject("properties").getJSONObject("speechControlClose");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (propertes != null) {
                try {
                    int value = propertes.getInt("value");
                    if (value != 0) {
                        cmdKey = propertes.getString("name");
                        cmdValue = "" + value;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(cmdKey)) {
                cmdKey = this.functionConfig.getSpeechControlBean().getName();
                String propertes1 = gson.toJson(this.functionConfig.getSpeechControlBean().getProperties());
                try {
                    cmdValue = "" + new JSONObject(propertes1).getInt("close");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (sMessenger != null) {
                DeviceControlUtil.sendControlCommand(sMessenger, mMessenger, cmdKey, cmdValue);
            }
        });
    }

    private void setWaterBoxLevel(DeiceFunctionEntity functionConfig, String waterboxLevel) {
        // The checks use the field, while the adapter and click key use the parameter. When
        // changeDeviceAttrsState calls this, both refer to the same object. A null property list
        // here throws rather than hiding the row.
        if (this.functionConfig.getWaterboxLevel() == null) {
            mFragmentRobotCleanBinding.linRobotCleanControlWaterboxLevel.setVisibility(View.GONE);
            return;
        } else if (this.functionConfig.getWaterboxLevel().getProperties().size() == 0) {
            mFragmentRobotCleanBinding.linRobotCleanControlWaterboxLevel.setVisibility(View.GONE);
            return;
        }
        // The row is shown when the water box function has at least one property.
        mFragmentRobotCleanBinding.linRobotCleanControlWaterboxLevel.setVisibility(View.VISIBLE);
        //根据数据进行动态配置
        if (mDeviceControlWaterboxGridAdapter == null) {
            mDeviceControlWaterboxGridAdapter = new DeviceControlWaterBoxGridAdapter(
                    mFragmentRobotCleanBinding.gridRobotCleanControlWaterboxLevel.getContext(),
                    functionConfig.getWaterboxLevel().getProperties(), waterboxLevel);
            mFragmentRobotCleanBinding.gridRobotCleanControlWaterboxLevel.setAdapter(mDeviceControlWaterboxGridAdapter);
        } else {
            mDeviceControlWaterboxGridAdapter.setData(functionConfig.getWaterboxLevel().getProperties(), waterboxLevel);
            mDeviceControlWaterboxGridAdapter.notifyDataSetChanged();
        }
        mFragmentRobotCleanBinding.gridRobotCleanControlWaterboxLevel.setOnItemClickListener((parent, view, position, id) -> {
            String key = functionConfig.getWaterboxLevel().getFunction();
            // The position maps directly into the water box properties list, the same list handed
            // to the adapter when it is created or updated above.
            String value = functionConfig.getWaterboxLevel().getProperties().get(position).getValue();

            if (sMessenger != null) {
                DeviceControlUtil.sendControlCommand(sMessenger, mMessenger, key, value);
                // The adapter selection moves to the tapped value at once, without waiting for the
                // next attribute event. With no service messenger, neither the command nor the
                // selection changes.
                mDeviceControlWaterboxGridAdapter.setCurrentWaterLevel(value);
            }
        });
    }

    // Nothing is released here; cleanup happens in onDestroyView.
    @Override
    public void onDetachPresenter() {

    }

    // Maps SDK connection states to page states. Connected or ready gives the online page and
    // refreshes the name. Connecting, offline and unconnect each give the offline page with a
    // different tip text. Any other status leaves the page unchanged.
    @Subscribe
    public void deviceOnlineStatusListen(DeviceOnlineStatusEvent event) {

        Log.e(TAG, "deviceOnlineStatusListen: 1111");
        if (event.status == uSDKDeviceStatusConst.STATUS_CONNECTED ||
                event.status == uSDKDeviceStatusConst.STATUS_READY) {
            // 设备在线
            changePageStatus(STATUS_DEVICE_ONLINE);
            updateRobotName();
        } else if (event.status == uSDKDeviceStatusConst.STATUS_CONNECTING) {
            // 设备离线
            changePageStatus(STATUS_DEVICE_OFFLINE);
            mFragmentRobotCleanBinding.tvRobotDeviceOfflineStatusTips.setText("连接中...");
        } else if (event.status == uSDKDeviceStatusConst.STATUS_OFFLINE) {
            changePageStatus(STATUS_DEVICE_OFFLINE);
            mFragmentRobotCleanBinding.tvRobotDeviceOfflineStatusTips.setText("离线");
        } else if (event.status == uSDKDeviceStatusConst.STATUS_UNCONNECT) {
            changePageStatus(STATUS_DEVICE_OFFLINE);
            mFragmentRobotCleanBinding.tvRobotDeviceOfflineStatusTips.setText("未连接");
        }
    }

    // Each appointment update event triggers a fresh request for the current device.
    @Subscribe
    public void updateAppointment(CleanAppointmentUpdateEvent event) {
        requestAppointmentList();
    }

    private long lastRequestAppointTime = 0;

    // Refreshes the appointments each time the fragment resumes. The online and offline page
    // states and update events also refresh them.
    @Override
    public void onResume() {
        super.onResume();
        requestAppointmentList();
    }

    // Created in onViewCreated; requestAppointmentList uses it both to load the list and to format
    // the time.
    private AppointmentContract.Model appointmentModel;

    // Loads the current device's appointment list and fills the appointment texts. Without a
    // current device nothing is requested and the texts stay as they were.
    private void requestAppointmentList() {
        uSDKDevice usdkDevice = mUserAccount.getCurrentDevice();

        if (usdkDevice == null) {
            return;
        }

        lastRequestAppointTime = System.currentTimeMillis();
        appointmentModel.loadAppointmentList(usdkDevice.getDeviceId())
                .compose(bindLifecycle())
                .subscribe(new HttpSubscriber<AppointmentListEntity>() {

                    @Override
                    public void OnSucceed(AppointmentListEntity listEntity) {
                        List<AppointmentListEntity.EquipmentCleanReservesBean> cleanReservesBeans =
                                listEntity.getEquipmentCleanReserves();
                        // The booked tip is set first and then overwritten below when the list is
                        // empty or yields no time.
                        mFragmentRobotCleanBinding.tvRobotDeviceWechatStatusTips.setText("当前已预约");
                        if (cleanReservesBeans == null || cleanReservesBeans.size() == 0) {
                            mFragmentRobotCleanBinding.tvRobotDeviceWechatStatusTips.setText(getResources().getString(R.string.now_no_appoinetment));
                            mFragmentRobotCleanBinding.tvRobotDeviceWechatTime.setText("");
                            mFragmentRobotCleanBinding.tvRobotCleanControlAppointTime.setText(
                                    getResources().getString(R.string.now_no_appoinetment));
                        } else {
                            // The returned array is read at indexes 0 to 3 and formatted as index
                            // 3, then 0:1, then 2. For an array {a, b, c, d} the text is "d a:b
                            // c". A null result is treated like an empty list.
                            String[] appointmentTime = appointmentModel.getHourMinute12(cleanReservesBeans);
                            Log.e("", "");
                            if (appointmentTime == null) {
                                mFragmentRobotCleanBinding.tvRobotDeviceWechatStatusTips.setText(getResources().getString(R.string.now_no_appoinetment));
                                mFragmentRobotCleanBinding.tvRobotCleanControlAppointTime.setText(
                                        getResources().getString(R.string.now_no_appoinetment));
                                mFragmentRobotCleanBinding.tvRobotDeviceWechatTime.setText("");
                                return;
                            } else {
                                String time = String.format(Locale.CHINA, "%s %s:%s %s",
                                        appointmentTime[3], appointmentTime[0], appointmentTime[1], appointmentTime[2]);
                                APPOINT_TIME = time;
                                mFragmentRobotCleanBinding.tvRobotDeviceWechatTime.setText(time);
                                mFragmentRobotCleanBinding.tvRobotCleanControlAppointTime.setText(time);
                                // The posted text is read back from the view, which holds the time
                                // string just set.
                                EventBus.getDefault().post(new CleanAppointmentTimeEvent(mFragmentRobotCleanBinding.tvRobotDeviceWechatTime.getText().toString()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are passed to the base subscriber, and the texts are not changed
                        // here.
                        super.onError(e);
                    }
                });
    }

    // Posted after a device is picked in the list popup; asks the presenter to load again when it
    // exists.
    @Subscribe
    public void reloadDevice(DeviceRelateEvent.RobotDeviceReloadEvent event) {
        Log.e(TAG, "deviceOnlineStatusListen: 222");
        if (mPresenter != null) {
            mPresenter.onLoad();
        }
    }

    // Rename events only refresh the name views from the account list.
    @Subscribe
    public void renameDevice(DeviceRelateEvent.RobotDeviceChangeNameEvent event) {
        updateRobotName();
    }

    // The same home_onChange instance is passed to register and to remove, so the removal finds
    // the listener added here.
    private void registerReceiver() {
        NetworkChangeReciver.getInstance().setOnNetWorkChange(home_onChange);
    }

    private void unregisterReceiver() {
        NetworkChangeReciver.getInstance().delOnNetWorkChange(home_onChange);
    }

    // Touch positions for the working-controls swipe. The Res set serves the extra panel, so the
    // two gestures do not share state.
    float mPosX = 0, mPosY = 0, mCurPosX = 0, mCurPosY = 0;
    float mPosXRes = 0, mPosYRes = 0, mCurPosXRes = 0, mCurPosYRes = 0;


    private NetworkChangeReciver.OnNetWorkChange home_onChange = new NetworkChangeReciver.OnNetWorkChange() {
        @Override
        public void onChange(int none, int mobile, int wifi, int other, int currentType) {
            // Shows the connection failure banner only when there is no network, and hides it for
            // every other type.
            if (currentType == none) {
                LogUtils.i(TAG, "没网");
                mFragmentRobotCleanBinding.linConnectIntentFail.setVisibility(View.VISIBLE);
                mFragmentRobotCleanBinding.linRobotcleanTools.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                // Having any network hides the banner and makes the tools bar transparent; with no
                // network it gets a white background behind the banner.
                mFragmentRobotCleanBinding.linConnectIntentFail.setVisibility(View.GONE);
                mFragmentRobotCleanBinding.linRobotcleanTools.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }
    };
}
