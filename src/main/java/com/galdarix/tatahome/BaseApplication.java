/*
 * Sets up app-wide services when a process starts and keeps a static handle to the running
 * application. onCreate first stores the instance, registers the WeChat API and initialises
 * uSDKManager, logging and JPush; these steps run in every process of the app. It stops there
 * unless adjustMainProcess finds that this is the main process. Only the main process goes on to
 * record the screen metrics, start the KF5, swipe-back, RxActivityResult, ZXing, EventBus and
 * Bugly libraries, track live activities, configure Umeng sharing and listen for connectivity
 * changes.
 */
package com.galdarix.tatahome;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackManager;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.receiver.NetworkChangeReciver;
import com.galdarix.tatahome.util.ActivityCountManager;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.LogUtils;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.kf5.sdk.system.init.KF5SDKInitializer;
import com.kf5.sdk.system.utils.SPUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.perf.EventBusIndex;

import java.util.List;

import rx_activity_result2.RxActivityResult;

public class BaseApplication extends Application {

    /**
     * Null until onCreate assigns it, so toWx must not be called earlier.
     */
    public static IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Null before onCreate runs and again after onTerminate.
     */
    protected static BaseApplication instance;
    private UserAccount userAccount = new UserAccount();
    /**
     * Filled only by getDisplayMetrics in the main process; other processes keep 0 here and in the
     * density fields.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    public static float scaledDensity;


    public BaseApplication() {

    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context pContext) {
        super.attachBaseContext(pContext);
        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load on
        // older systems that lack native multidex support.
        MultiDex.install(pContext);
    }

    public void toWx() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版

        api.sendReq(req);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that any code the later initialisers trigger can already reach
        // getInstance.
        instance = this;

        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);


        uSDKManager.getSingleInstance().init(this);

        LogUtils.init(false);

        JPushInterface.setDebugMode(false);
        JPushInterface.stopCrashHandler(this);

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
        JPushInterface.setDefaultPushNotificationBuilder(builder);

        JPushInterface.init(this);

        // Everything below this line runs only in the main process.
        if (!adjustMainProcess()) return;

        L.d("Application Start Time:" + System.currentTimeMillis());

        getDisplayMetrics();

        KF5SDKInitializer.init(getApplicationContext());

        BGASwipeBackManager.getInstance().init(this);

        RxActivityResult.register(this);

        ZXingLibrary.initDisplayOpinion(this);

        // Installs the builder as the default bus, so EventBus.getDefault uses the generated
        // subscriber index.
        EventBus.builder().addIndex(new EventBusIndex()).installDefaultEventBus();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // Concatenating with "" turns the stored user id into the String that setUserId takes.
        CrashReport.setUserId("" + SPUtils.getUserId());

        // Activities are added to ActivityCountManager when created and removed when destroyed;
        // the other lifecycle events are ignored.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                ActivityCountManager.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityCountManager.removeActivity(activity);
            }
        });

        initUmeng();

        IntentFilter intent = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registers the receiver's shared instance for connectivity broadcasts against the
        // application context.
        registerReceiver(NetworkChangeReciver.getInstance(), intent);

    }

    /**
     * 判断当前启动应用的进程是否为主进程
     *
     * @return 是主进程，返回true;其他进程，返回false
     */
    public boolean adjustMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        // The current process is found by matching its pid. Its name must equal the package name
        // exactly, so a process named with a ":suffix" after the package name is not treated as
        // the main one. If no entry matches, the method returns false.
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == android.os.Process.myPid()) {
                L.d("Current Process:" + info.processName + " -> " + getPackageName());
                return TextUtils.equals(info.processName, getPackageName());
            }
        }
        return false;
    }

    private void initUmeng() {
        UMShareAPI.get(this);
        // Turns off the Umeng sharing library's debug mode.
        Config.DEBUG = false;
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on real devices instance
        // normally stays set for the life of the process.
        instance = null;
    }

    private void getDisplayMetrics() {
        // Read once at startup; later rotation or configuration changes do not update these static
        // fields.
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
        scaledDensity = dm.scaledDensity;
    }

    /**
     * Returns the same UserAccount object created with this application instance on every call.
     */
    public UserAccount getUserAccount() {
        return userAccount;
    }
}
