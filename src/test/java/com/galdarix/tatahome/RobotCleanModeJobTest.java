/*
 * Checks that the robot tab's suction, water level and clean mode controls reach the robot and
 * change what the screen shows. The test signs in a new account, adds a robot and switches it on.
 * It then works the three controls in turn. After each tap it polls the robot's attribute map
 * until the expected value arrives, then checks the item colours or the mode text on screen.
 */
package com.galdarix.tatahome;

import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.fragment.RobotCleanFragment;
import com.galdarix.uhome.control.base.Robot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Set the suction, the water level and the clean mode of a cleaning robot. */
@RunWith(RobolectricTestRunner.class)
public class RobotCleanModeJobTest {

    /**
     * The robot tab that view() searches. It is set only once the robot has been added, so view()
     * cannot be used before that point.
     */
    private RobotCleanFragment robotTab;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void theChosenSuctionWaterLevelAndModeReachTheRobotAndShow() {
        MainActivity main = AppHost.signIn("13200000071", DeviceSteps.PASSWORD);
        Robot robot = Robot.get(DeviceSteps.addRobot(main, 1)); // the product with a water box
        robotTab = DeviceSteps.robotTab(main);
        view(R.id.btn_robot_device_control_open).performClick();
        assertTrue(AppHost.waitFor(() -> robotTab.getCurrentStatus() == STATUS_DEVICE_ON, 5000));
        DeviceSteps.swipeUp(view(R.id.ll_robot_device_control_working));

        GridView suction = (GridView) view(R.id.grid_robot_clean_control_suction);
        // Picking grid position 2 is awaited as suction "3", so the robot's value is one more than
        // the position. The water level (position 0 becomes "1") and the mode (position 3 becomes
        // "4") follow the same pattern.
        suction.performItemClick(null, 2, 2);
        assertTrue(AppHost.waitFor(() -> "3".equals(robot.getAttributes().get("suction")), 3000));
        // The chosen item takes the text_read colour, while its neighbour at position 1 keeps
        // black_666.
        assertEquals(main.getResources().getColor(R.color.text_read), color(suction, 2));
        assertEquals(main.getResources().getColor(R.color.black_666), color(suction, 1));

        GridView water = (GridView) view(R.id.grid_robot_clean_control_waterbox_level);
        assertTrue(water.isShown());
        water.performItemClick(null, 0, 0);
        assertTrue(AppHost.waitFor(() -> "1".equals(robot.getAttributes().get("waterLevel")), 3000));
        assertEquals(main.getResources().getColor(R.color.text_read), color(water, 0));

        view(R.id.tv_robot_device_control_clean_mode).performClick();
        // Runs the main looper for 300 ms so the mode dialog is open before
        // ShadowDialog.getLatestDialog() is read.
        AppHost.run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView modes = dialog.findViewById(R.id.grid_model);
        assertEquals(5, modes.getAdapter().getCount()); // the shown modes of the product
        modes.performItemClick(null, 3, 3);
        // The choice is confirmed with the dialog's button before workMode is awaited.
        dialog.findViewById(R.id.btn_dialohg_select_model_sure).performClick();
        assertTrue(AppHost.waitFor(() -> "4".equals(robot.getAttributes().get("workMode")), 3000));
        // The clean mode row shows the name of the chosen mode in its state text view.
        assertTrue(AppHost.waitFor(() -> "拖地".contentEquals(((TextView) view(R.id.tv_robot_device_control_clean_mode)
                .findViewById(R.id.tv_dev_clean_control_view_state)).getText()), 3000));
    }

    private View view(int id) {
        return robotTab.getView().findViewById(id);
    }

    /** The text colour the grid gives its item now. */
    private static int color(GridView grid, int position) {
        // Passing a null convertView makes the adapter build a new item view, so the colour is the
        // one the adapter gives that position now.
        return ((TextView) grid.getAdapter().getView(position, null, grid)).getCurrentTextColor();
    }
}
