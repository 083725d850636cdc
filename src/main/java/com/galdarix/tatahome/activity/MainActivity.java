/*
 * Hosts the three main tabs in a pager driven by a radio group, and binds UAccountService for
 * device-list work. Intent extras are injected into newIntentType and deviceId and then acted on
 * by handleIntent, both at creation and in onNewIntent. Device refreshes asked for before the
 * service connects are held in the mPending fields and replayed from onServiceConnected. Creation
 * also starts three requests bound to the lifecycle: the version check, the home notice and the
 * splash data.
 */
package com.galdarix.tatahome.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.CommonFragmentAdapter;
import com.galdarix.tatahome.entity.AppUpdateEntity;
import com.galdarix.tatahome.entity.MainGongGaoEntity;
import com.galdarix.tatahome.entity.SplashEntity;
import com.galdarix.tatahome.event.UpdateUserInfoEvent;
import com.galdarix.tatahome.fragment.InteractionFragment;
import com.galdarix.tatahome.fragment.ProfileFragment;
import com.galdarix.tatahome.fragment.RobotCleanFragment;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.popupwindow.GongGaoDialog;
import com.galdarix.tatahome.receiver.JPushMessageReceiver;
import com.galdarix.tatahome.service.UAccountService;
import com.galdarix.tatahome.util.SPUtil;
import com.galdarix.tatahome.widget.NoSlideViewPager;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import pers.loren.appupdate.UpdateDialog;
import pers.victor.smartgo.IntentExtra;
import pers.victor.smartgo.SmartGo;

/**
 * 主页：互动、机器人、我的三个页面。newIntentType 9601 登录后，9600 添加设备后（deviceId），
 * 9602 选择设备后，9500 分享推送（msg_info）。
 */
public class MainActivity extends BaseActivity {
    /**
     * These page indexes match the order in which onCreate adds the fragments and the order of the
     * radio group's children, which showTab relies on.
     */
    public static final int TAB_INTERACTION = 0;
    public static final int TAB_ROBOT = 1;
    public static final int TAB_PROFILE = 2;

    /**
     * Filled by MainActivity_SmartGo from the intent. It stays 0 when the extra is absent, and 0
     * matches no branch in handleIntent.
     */
    @IntentExtra("newIntentType")
    int newIntentType;
    @IntentExtra("deviceId")
    String deviceId;

    private NoSlideViewPager mViewPager;
    private RadioGroup mTabs;
    private UAccountService mUAccountService;
    /**
     * Holds a refresh asked for while the service is unbound. Only the latest call's arguments
     * survive, because each call overwrites the previous ones.
     */
    private boolean mPendingRefresh;
    private String mPendingDeviceId;
    private boolean mPendingAutoConnect;

    private ServiceConnection mAccountServerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mUAccountService = ((UAccountService.AccountBinder) service).getService();
            // The flag is cleared before the refresh runs, so a queued request is replayed once.
            if (mPendingRefresh) {
                mPendingRefresh = false;
                refreshDeviceList(mPendingDeviceId, mPendingAutoConnect);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference makes later refreshDeviceList calls queue again until the
            // service reconnects.
            mUAccountService = null;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mViewPager = findViewById(R.id.vp_main);
        mTabs = findViewById(R.id.rg_main_tab);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new InteractionFragment());
        fragments.add(RobotCleanFragment.getInstance());
        fragments.add(new ProfileFragment());
        // A limit equal to the page count keeps all three fragments alive when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
        // The checked button's position among the group's children becomes the page index. Passing
        // false skips the scroll animation.
        mTabs.setOnCheckedChangeListener((group, checkedId) ->
                mViewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false));
        // The connection callback arrives later on the main thread, so a refresh started by
        // handleIntent during onCreate is queued and run from onServiceConnected.
        bindService(new Intent(mContext, UAccountService.class), mAccountServerConnection, Context.BIND_AUTO_CREATE);
        // Injection must come before handleIntent, which reads the injected fields.
        SmartGo.inject(this);
        handleIntent(getIntent());
        checkVersion();
        mainGongGao();
        loadSplash();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The injector only writes extras that are present. Without this reset, a deviceId or type
        // from an earlier intent would be acted on again.
        newIntentType = 0;
        deviceId = null;
        SmartGo.inject(this, intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // 9601 asks listeners to reload user info. 9600 shows the robot tab and refreshes with
        // auto-connect for deviceId. 9602 only shows the robot tab.
        if (newIntentType == 9601) {
            EventBus.getDefault().post(new UpdateUserInfoEvent());
        } else if (newIntentType == 9600) {
            showTab(TAB_ROBOT);
            refreshDeviceList(deviceId, true);
        } else if (newIntentType == 9602) {
            showTab(TAB_ROBOT);
        }
        // 分享推送：打开消息中心处理分享请求
        if (newIntentType == 9500 || intent.getBooleanExtra(JPushMessageReceiver.START_FROM_MSG, false)) {
            // This check is separate from the branches above, so the message screen can open in
            // addition to, for example, switching to the robot tab.
            startActivity(new Intent(mContext, MessageActivity.class));
        }
    }

    public void showTab(int index) {
        // The index must name an existing radio child, because getChildAt returns null outside
        // 0..childCount-1. Checking the button fires the group listener, which moves the pager.
        mTabs.check(mTabs.getChildAt(index).getId());
    }

    /**
     * 重新获取设备列表并连接；deviceId 不为空时设为当前设备
     */
    public void refreshDeviceList(String deviceId, boolean autoConnect) {
        // Without a bound service, the arguments are stored and replayed from onServiceConnected.
        if (mUAccountService == null) {
            mPendingRefresh = true;
            mPendingDeviceId = deviceId;
            mPendingAutoConnect = autoConnect;
            return;
        }
        // An empty deviceId, or an id the device manager doesn't know, gives null.
        uSDKDevice device = TextUtils.isEmpty(deviceId) ? null : uSDKDeviceManager.getSingleInstance().getDevice(deviceId);
        if (device != null) {
            mUAccountService.setDeviceStatusListener(device);
        }
        // Auto-connect is passed only when no device was found. With a known "abc",
        // refreshDeviceList("abc", true) sets that device's listener and passes false, while
        // refreshDeviceList(null, true) passes true.
        mUAccountService.getDevicesOfAccountAndConnect2RemoteServer(autoConnect && device == null);
    }

    /**
     * 检查新版本，有新版本时弹出升级对话框
     */
    private void checkVersion() {
        // The request runs on the io scheduler and its result is handled on the main thread, bound
        // to the activity's lifecycle. Errors are only printed.
        Api.getInstance().getApiService().checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(entity -> {
                    // No dialog appears when the server's versionCode is not above the installed
                    // one, or when no download URL is given. A server code of 12 against an
                    // installed 12 stops here, while 13 goes on.
                    if (entity.getVersionCode() <= currentVersionCode() || TextUtils.isEmpty(entity.getDownloadUrl())) {
                        return;
                    }
                    // A version name of "2.0" with notes "Fixes" gives "V2.0" on one line and
                    // "Fixes" on the next.
                    String hint = "V" + entity.getVersionName() + "\n" + entity.getUpdateContent();
                    // Confirming hands the download URL to whichever app handles ACTION_VIEW for
                    // it.
                    UpdateDialog.OnConfirmListener listener = () ->
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl())));
                    if (entity.isForceUpdate()) {
                        UpdateDialog.showUpdateForceDialog(mContext, hint, listener);
                    } else {
                        UpdateDialog.showUpdateDialog(mContext, hint, listener);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Returns 0 if the package lookup fails, so any positive server versionCode then counts as
     * newer.
     */
    private int currentVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 首页公告
     */
    private void mainGongGao() {
        Api.getInstance().getApiTestService().mainGongGao(new HashMap<>())
                .compose(Http.httpTransformer())
                .compose(bindLifecycle())
                .subscribe(new HttpSubscriber<MainGongGaoEntity>() {
                    @Override
                    public void OnSucceed(MainGongGaoEntity entity) {
                        // The notice dialog appears only when an image URL is present. The link
                        // URL is passed on as it is.
                        if (entity != null && !TextUtils.isEmpty(entity.getImageUrl())) {
                            new GongGaoDialog(mContext, entity.getImageUrl(), entity.getLinkUrl()).show();
                        }
                    }
                });
    }

    /**
     * 取启动页广告，保存后下次启动由 AdvertisingActivity 展示
     */
    private void loadSplash() {
        Api.getInstance().getApiService().splashImage(new HashMap<>())
                .compose(Http.httpTransformer())
                .compose(bindLifecycle())
                .subscribe(new HttpSubscriber<SplashEntity>() {
                    @Override
                    public void OnSucceed(SplashEntity entity) {
                        // Both the page URL and the stop time must be non-empty. If either is
                        // missing, or the entity is null, all three keys are written as empty
                        // strings, which replaces any earlier splash data.
                        boolean has = entity != null && !TextUtils.isEmpty(entity.getPageUrl())
                                && !TextUtils.isEmpty(entity.getStopTime());
                        SPUtil.setString("splash", has ? entity.getPageUrl() : "");
                        SPUtil.setString("stopTime", has ? entity.getStopTime() : "");
                        SPUtil.setString("pageLink", has ? entity.getPageLink() : "");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the bindService call in onCreate.
        unbindService(mAccountServerConnection);
        super.onDestroy();
    }
}
