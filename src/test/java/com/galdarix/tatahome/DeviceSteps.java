package com.galdarix.tatahome;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceConnectSuccessActivity;
import com.galdarix.tatahome.activity.device.AddNewDevicePrepareActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceSelectWifiActivity;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** Steps on the device screens that several job tests take, as a user takes them. */
public final class DeviceSteps {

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

    /** From the robot tab: the add screen, product {@code product} (list row), prepare, then the Wi-Fi screen. */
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

    /**
     * Adds a new robot to the signed-in user over Wi-Fi through the add screens and keeps the name
     * shown on the success screen; returns the robot's device id once the main screen shows it
     * connected as the current device.
     */
    public static String addRobot(MainActivity main) {
        AddNewDeviceSelectWifiActivity wifi = openWifiStep(main, 0);
        ((EditText) wifi.findViewById(R.id.et_add_newdevice_wifi_pswd)).setText("password1");
        wifi.findViewById(R.id.btn_adddev_wifi_select).performClick();
        AddNewDeviceConnectSuccessActivity success = AppHost.waitForTop(AddNewDeviceConnectSuccessActivity.class, 20000);
        String deviceId = ((EditText) success.findViewById(R.id.et_add_newdevice_suc_dev_name)).getText().toString();
        success.findViewById(R.id.btn_add_newdevice_suc_finish).performClick();
        AppHost.waitFor(() -> {
            uSDKDevice current = BaseApplication.getInstance().getUserAccount().getCurrentDevice();
            return main == AppHost.top() && current != null && deviceId.equals(current.getDeviceId())
                    && current.getStatus() == uSDKDeviceStatusConst.STATUS_CONNECTED;
        }, 10000);
        return deviceId;
    }
}
