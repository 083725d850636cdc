/*
 * Covers the Wi-Fi branch of adding a robot. One test goes from the robot tab to the success
 * screen, renames the robot, and checks the name in the account's device list and on the main
 * screen. The other saves an empty Wi-Fi password and expects a refusal. bound reads the device
 * list the app keeps in its account object, so it sees only what the app has fetched.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceConnectSuccessActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceSelectWifiActivity;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Add a robot over Wi-Fi from the robot tab. */
@RunWith(RobolectricTestRunner.class)
public class AddNewDeviceJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void aRobotAddedOverWifiIsBoundUnderItsNewNameAndBecomesCurrent() {
        MainActivity main = AppHost.signIn("13200000001", DeviceSteps.PASSWORD);
        AddNewDeviceSelectWifiActivity wifi = DeviceSteps.openWifiStep(main, 0);
        // endsWith allows the label to carry text before the network name.
        assertTrue(((TextView) wifi.findViewById(R.id.tv_adddev_wifi_name)).getText().toString().endsWith("home-wifi"));
        ((EditText) wifi.findViewById(R.id.et_add_newdevice_wifi_pswd)).setText("password1");
        wifi.findViewById(R.id.btn_adddev_wifi_select).performClick();

        // Twenty seconds, because connecting the robot is the slowest step of the flow.
        AddNewDeviceConnectSuccessActivity success = AppHost.waitForTop(AddNewDeviceConnectSuccessActivity.class, 20000);
        EditText name = success.findViewById(R.id.et_add_newdevice_suc_dev_name);
        // The name field starts out holding the device id, so it is read before the new name
        // overwrites it.
        String deviceId = name.getText().toString();
        name.setText("客厅机器人");
        success.findViewById(R.id.btn_add_newdevice_suc_finish).performClick();
        DeviceSteps.waitForCurrent(main, deviceId);

        // the server's device list, fetched again, holds the robot under its new name
        assertTrue(AppHost.waitFor(() -> "客厅机器人".equals(bound(deviceId)), 5000));
        assertSame(main, AppHost.top());
        assertEquals(deviceId, DeviceSteps.currentDevice().getDeviceId());
        assertEquals("客厅机器人", ((TextView) main.findViewById(R.id.tv_robot_device_name)).getText().toString());
        // A newly added robot is expected to show the standby status text.
        assertEquals(main.getString(R.string.dev_standy),
                ((TextView) main.findViewById(R.id.tv_robot_clean_dev_status)).getText().toString());
    }

    @Test
    public void anEmptyWifiPasswordIsRefusedOnTheWifiScreen() {
        MainActivity main = AppHost.signIn("13200000002", DeviceSteps.PASSWORD);
        AddNewDeviceSelectWifiActivity wifi = DeviceSteps.openWifiStep(main, 0);
        wifi.findViewById(R.id.btn_adddev_wifi_select).performClick();
        // Gives the click time to post its toast.
        AppHost.run(300);

        assertEquals("请填写正确的WIFI信息", ShadowToast.getTextOfLatestToast());
        // No screen was started: the refusal keeps the user on the Wi-Fi step.
        assertSame(wifi, AppHost.top());
    }

    /** The nickname of the device in the user's device list, or null. */
    private static String bound(String deviceId) {
        DeviceListEntity.EquipmentListBean[] devices = BaseApplication.getInstance().getUserAccount().getDevicesOfAccount();
        // A null list counts as empty, so a waitFor poll before the first fetch gets null instead
        // of an exception.
        for (DeviceListEntity.EquipmentListBean device : devices == null ? new DeviceListEntity.EquipmentListBean[0] : devices) {
            if (device.getCode().equals(deviceId)) {
                return device.getNickName();
            }
        }
        return null;
    }
}
