package com.galdarix.tatahome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceConnectSuccessActivity;
import com.galdarix.tatahome.activity.device.AddNewDevicePrepareActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceSelectWifiActivity;
import com.galdarix.tatahome.fragment.RobotCleanFragment;
import com.galdarix.tatahome.util.ActivityCountManager;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.HashMap;
import java.util.Map;

/** Steps on the device screens that several job tests take, as a user takes them. */
public final class DeviceSteps {

    public static final String PASSWORD = "abc12345";
    /** The robot each phone added in this run, by phone number. */
    private static final Map<String, String> ROBOTS = new HashMap<>();

    private DeviceSteps() {
    }

    /** The phone is on the Wi-Fi network of the name. */
    public static void joinWifi(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** From the robot tab: the add screen, the product of list row {@code product}, prepare, then the Wi-Fi screen. */
    public static AddNewDeviceSelectWifiActivity openWifiStep(MainActivity main, int product) {
        joinWifi("home-wifi");
        main.showTab(MainActivity.TAB_ROBOT);
        main.findViewById(R.id.tv_robot_add_device_operate).performClick();
        AddNewDeviceActivity add = AppHost.waitForTop(AddNewDeviceActivity.class, 5000);
        ListView list = add.findViewById(R.id.lv_add_devices);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > product, 5000);
        list.performItemClick(null, product, product);
        AddNewDevicePrepareActivity prepare = AppHost.waitForTop(AddNewDevicePrepareActivity.class, 5000);
        prepare.findViewById(R.id.btn_add_new_device_prepare_next).performClick();
        return AppHost.waitForTop(AddNewDeviceSelectWifiActivity.class, 5000);
    }

    /** Adds a robot of the first product; see {@link #addRobot(MainActivity, int)}. */
    public static String addRobot(MainActivity main) {
        return addRobot(main, 0);
    }

    /**
     * Adds a new robot of the product of list row {@code product} to the signed-in user over Wi-Fi
     * through the add screens, keeping the name the success screen offers (its device id); returns
     * the device id once the main screen has it connected as the current device.
     */
    public static String addRobot(MainActivity main, int product) {
        AddNewDeviceSelectWifiActivity wifi = openWifiStep(main, product);
        ((EditText) wifi.findViewById(R.id.et_add_newdevice_wifi_pswd)).setText("password1");
        wifi.findViewById(R.id.btn_adddev_wifi_select).performClick();
        AddNewDeviceConnectSuccessActivity success = AppHost.waitForTop(AddNewDeviceConnectSuccessActivity.class, 20000);
        String deviceId = ((EditText) success.findViewById(R.id.et_add_newdevice_suc_dev_name)).getText().toString();
        success.findViewById(R.id.btn_add_newdevice_suc_finish).performClick();
        waitForCurrent(main, deviceId);
        return deviceId;
    }

    /** Waits until the main screen is on top with the device current and connected. */
    public static void waitForCurrent(MainActivity main, String deviceId) {
        AppHost.waitFor(() -> {
            uSDKDevice current = currentDevice();
            return main == AppHost.top() && current != null && deviceId.equals(current.getDeviceId())
                    && current.getStatus() == uSDKDeviceStatusConst.STATUS_CONNECTED;
        }, 10000);
        destroyFinishedActivities();
    }

    /**
     * Signs the phone in and returns the main screen with its robot current and connected: the
     * robot it added earlier in this run, else a new one added now (its id: {@link #robotOf}).
     */
    public static MainActivity signInWithRobot(String phone) {
        closeEarlierGatewaySession();
        MainActivity main = AppHost.signIn(phone, PASSWORD);
        String deviceId = ROBOTS.get(phone);
        if (deviceId == null) {
            ROBOTS.put(phone, addRobot(main));
        } else {
            waitForCurrent(main, deviceId);
        }
        main.showTab(MainActivity.TAB_ROBOT);
        return main;
    }

    /**
     * A new app process starts without a gateway session; under the host the SDK outlives the app
     * of an earlier test, so the session that app left is closed (the SDK takes no other user's
     * token while one is open).
     */
    public static void closeEarlierGatewaySession() {
        boolean[] closed = {false};
        uSDKDeviceManager.getSingleInstance().disconnectToGateway(result -> closed[0] = true);
        AppHost.waitFor(() -> closed[0], 5000);
    }

    /** The robot the phone added through {@link #signInWithRobot}. */
    public static String robotOf(String phone) {
        return ROBOTS.get(phone);
    }

    public static uSDKDevice currentDevice() {
        return BaseApplication.getInstance().getUserAccount().getCurrentDevice();
    }

    /** The robot tab's fragment. */
    public static RobotCleanFragment robotTab(MainActivity main) {
        return (RobotCleanFragment) main.getSupportFragmentManager().getFragments().get(MainActivity.TAB_ROBOT);
    }

    /** A finger drawn 80 pixels up the view. */
    public static void swipeUp(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, 20, 0));
    }

    /** The robot tab's device list pop-up, opened from its list button (one tap a second). */
    public static PopupWindow openDeviceList(MainActivity main) {
        robotTab(main).getView().findViewById(R.id.iv_robot_list).performClick();
        AppHost.run(200);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The row of the device list pop-up that shows the name, or null. */
    public static View deviceRow(PopupWindow list, String name) {
        ViewGroup rows = list.getContentView().findViewById(R.id.ll_device_list_popup);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_device_list_pop_dev_name);
            if (text != null && name.equals(text.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * As a phone does, the activities that finished are destroyed (the host leaves them created),
     * so the app's newest activity is the one the user sees.
     */
    public static void destroyFinishedActivities() {
        Activity newest;
        while ((newest = ActivityCountManager.currentActivity()) != null && newest.isFinishing() && !newest.isDestroyed()) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(newest);
        }
    }
}
