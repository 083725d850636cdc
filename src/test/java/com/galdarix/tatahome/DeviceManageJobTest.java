/*
 * Covers the robot lists a user sees: the device management screen and the robot tab's pop-up,
 * plus the tab's online and offline display. The first test signs in with a robot and adds a
 * second one, which becomes current. It checks that both are listed, switches back to the first
 * through the pop-up, then drops its connection. The second test points the API base URL at
 * loopback port 1 and expects the device-list failure text in the stored sdkLog.
 */
package com.galdarix.tatahome;

import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_OFFLINE;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_ONLINE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.tatahome.activity.DeviceManageActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.fragment.RobotCleanFragment;
import com.galdarix.tatahome.util.SPUtil;
import com.galdarix.uhome.control.base.Robot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** See my robots and their online state, and pick the current one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void theRobotPickedInTheListIsConnectedAndKeptAndShownOffline() {
        MainActivity main = DeviceSteps.signInWithRobot("13200000051");
        String first = DeviceSteps.robotOf("13200000051");
        // addRobot waits until the new robot is current, so from here the second robot is the
        // selected one.
        String second = DeviceSteps.addRobot(main);
        RobotCleanFragment robotTab = DeviceSteps.robotTab(main);

        // the device management screen lists both robots of the server's list
        main.showTab(MainActivity.TAB_PROFILE);
        main.findViewById(R.id.tv_device_manage).performClick();
        DeviceManageActivity manage = AppHost.waitForTop(DeviceManageActivity.class, 5000);
        List<String> texts = AppHost.texts(manage);
        assertTrue(texts.contains(first) && texts.contains(second));
        manage.finish();
        // Finishing alone leaves the activity created under the host; destroying it makes the main
        // screen the newest activity again.
        DeviceSteps.destroyFinishedActivities();

        // the robot tab's list marks the current robot; picking the other connects it
        main.showTab(MainActivity.TAB_ROBOT);
        PopupWindow list = DeviceSteps.openDeviceList(main);
        // iv_selected marks the current robot and iv_select marks the others, so right after
        // adding, second has the mark and first does not.
        assertEquals(R.drawable.iv_selected, indicator(DeviceSteps.deviceRow(list, second)));
        assertEquals(R.drawable.iv_select, indicator(DeviceSteps.deviceRow(list, first)));
        DeviceSteps.deviceRow(list, first).performClick();
        DeviceSteps.waitForCurrent(main, first);
        assertTrue(AppHost.waitFor(() -> first.contentEquals(text(main, R.id.tv_robot_device_name)), 3000));
        assertEquals(STATUS_DEVICE_ONLINE, robotTab.getCurrentStatus());
        assertEquals(main.getString(R.string.dev_standy), text(main, R.id.tv_robot_clean_dev_status));
        // The battery text is the robot's batteryLevel attribute with a percent sign, e.g. 80
        // shows as "80%".
        assertEquals(Robot.get(first).getAttributes().get("batteryLevel") + "%", text(main, R.id.tv_dev_battery_quality));
        AppHost.run(1000); // the list button takes one tap a second
        assertEquals(R.drawable.iv_selected, indicator(DeviceSteps.deviceRow(DeviceSteps.openDeviceList(main), first)));

        // the connection to the robot drops: the tab shows it offline
        DeviceSteps.currentDevice().disconnect(null);
        assertTrue(AppHost.waitFor(() -> robotTab.getCurrentStatus() == STATUS_DEVICE_OFFLINE, 3000));
        assertEquals("未连接", text(main, R.id.tv_robot_device_offline_status_tips));
    }

    @Test
    public void aDeviceListTheServerCannotGiveEndsInItsFailureAfterAFewTries() {
        PointsSteps.registered("13200000052", "pass1252");
        MainActivity main = AppHost.signIn("13200000052", "pass1252");
        String server = System.getProperty("tatahome.apiTestUrl");
        // Resets the stored log, so the contains check below can only match what this refresh
        // writes.
        SPUtil.setString("sdkLog", "");
        // Loopback port 1 as the API base makes the device-list request fail; the finally block
        // puts the earlier URL back so later tests in the same JVM still use it.
        System.setProperty("tatahome.apiTestUrl", "http://127.0.0.1:1/app/");
        try {
            main.refreshDeviceList(null, false);
            assertTrue(AppHost.waitFor(() -> SPUtil.getString("sdkLog").contains("获取设备列表异常"), 5000));
        } finally {
            System.setProperty("tatahome.apiTestUrl", server);
        }
    }

    private static int indicator(View row) {
        assertNotNull(row);
        // Reads which drawable resource the indicator's background was created from, through its
        // Robolectric shadow; the assertNotNull before it turns a missing row into a clear
        // failure.
        return shadowOf(row.findViewById(R.id.iv_device_list_pop_indicator).getBackground()).getCreatedFromResId();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
