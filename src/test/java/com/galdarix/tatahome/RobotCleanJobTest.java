/*
 * Signs in with a bound robot through DeviceSteps and presses each control on the robot tab. After
 * every press it checks that the robot's attribute changed and that the tab switched to the
 * matching page state. The activity, the tab and the robot are kept in fields so the small helpers
 * can find views in the tab and read the robot. Each press goes through click and then awaitRobot,
 * which waits up to three seconds for the attribute and then for the page.
 */
package com.galdarix.tatahome;

import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_CHARGING;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_ON;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_ONLINE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.fragment.RobotCleanFragment;
import com.galdarix.uhome.control.base.Robot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Start, pause and dock the robot, switch it off and on, and its voice, from the robot tab. */
@RunWith(RobolectricTestRunner.class)
public class RobotCleanJobTest {

    private MainActivity main;
    /**
     * Set by the test before any helper runs; view looks up the fragment's current view through it
     * on every call.
     */
    private RobotCleanFragment robotTab;
    private Robot robot;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void eachControlChangesTheRobotAndTheRobotsStateShowsOnTheTab() {
        main = DeviceSteps.signInWithRobot("13200000011");
        robotTab = DeviceSteps.robotTab(main);
        robot = Robot.get(DeviceSteps.robotOf("13200000011"));
        robot.write(Collections.singletonMap("workMode", "2")); // left in edge mode by its remote

        click(R.id.btn_robot_device_control_open);
        awaitRobot("workState", "1", STATUS_DEVICE_ON);
        // Once cleaning, the standby control's label reads pause.
        assertEquals(main.getString(R.string.pause), ((TextView) view(R.id.tv_robot_device_control_standy)
                .findViewById(R.id.tv_dev_clean_control_view_state)).getText().toString());

        // Swiping the working panel up reveals the remaining-area row and the voice switches.
        DeviceSteps.swipeUp(view(R.id.ll_robot_device_control_working));
        assertEquals(View.VISIBLE, view(R.id.lin_robot_clean_control_residue).getVisibility());
        click(R.id.tv_speech_close);
        awaitRobot("voice", "0", STATUS_DEVICE_ON);
        click(R.id.tv_speech_open);
        awaitRobot("voice", "1", STATUS_DEVICE_ON);

        click(R.id.tv_robot_device_control_standy);
        // Standing by leaves the robot on the online page rather than the on page.
        awaitRobot("workState", "2", STATUS_DEVICE_ONLINE);
        assertEquals(main.getString(R.string.dev_standy), text(R.id.tv_robot_clean_dev_status));

        AppHost.run(1000); // the start button takes one tap a second
        click(R.id.btn_robot_device_control_open);
        awaitRobot("workState", "1", STATUS_DEVICE_ON);
        click(R.id.tv_robot_device_control_charge_back);
        awaitRobot("workState", "4", STATUS_DEVICE_CHARGING);
        assertEquals(main.getString(R.string.charging), text(R.id.tv_robot_clean_dev_status));

        click(R.id.iv_robot_device_control_off);
        // Switching off while docked keeps the charging page and brings up the power-off panel.
        awaitRobot("onOffStatus", "0", STATUS_DEVICE_CHARGING);
        assertTrue(AppHost.waitFor(() -> view(R.id.ll_robot_device_status_power_off).isShown(), 3000));

        click(R.id.iv_robot_device_control_power_on_off);
        awaitRobot("onOffStatus", "1", STATUS_DEVICE_CHARGING);
        // switched on, it is also set to the first work mode of its function list
        assertTrue(AppHost.waitFor(() -> "1".equals(robot.getAttributes().get("workMode")), 3000));
        // The power-on press ends with the command-sent toast, and the power-off panel is gone
        // again.
        assertEquals("指令发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.ll_robot_device_status_power_off).getVisibility());
    }

    private View view(int id) {
        return robotTab.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        // Fails on a control that isn't shown, since performClick would still fire on a hidden
        // view.
        assertTrue(view(id).isShown());
        view(id).performClick();
    }

    /** Waits for the robot's attribute and the page state the tab shows for it. */
    private void awaitRobot(String attribute, String value, int page) {
        // The attribute is awaited before the page, each for up to three seconds, and the failure
        // messages name which of the two timed out.
        assertTrue(attribute + "=" + value, AppHost.waitFor(() -> value.equals(robot.getAttributes().get(attribute)), 3000));
        assertTrue("page " + page, AppHost.waitFor(() -> robotTab.getCurrentStatus() == page, 3000));
    }
}
