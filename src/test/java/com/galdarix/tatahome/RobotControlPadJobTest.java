/*
 * Steers a switched-on robot by sending synthetic touches to its control pad. Each press holds for
 * a set time on the paused main looper's clock. After each press, the test polls the robot's
 * "direction" attribute and checks which drawable the pad was given. A tap near the top edge sends
 * "1" and shows the up background. A long press near the left edge sends "3". A second long press
 * on the same edge sends "0" and restores the plain pad.
 */
package com.galdarix.tatahome;

import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.fragment.RobotCleanFragment;
import com.galdarix.uhome.control.base.Robot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Steer the cleaning robot with the control pad. */
@RunWith(RobolectricTestRunner.class)
public class RobotControlPadJobTest {

    /**
     * 200 ms past the platform's long-press timeout, so a press held this long counts as a long
     * press.
     */
    private static final long LONG = ViewConfiguration.getLongPressTimeout() + 200;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void aPressOnAPadSideSteersTheRobotAndASecondLongPressStopsIt() {
        MainActivity main = DeviceSteps.signInWithRobot("13200000061");
        RobotCleanFragment robotTab = DeviceSteps.robotTab(main);
        Robot robot = Robot.get(DeviceSteps.robotOf("13200000061"));
        robotTab.getView().findViewById(R.id.btn_robot_device_control_open).performClick();
        assertTrue(AppHost.waitFor(() -> robotTab.getCurrentStatus() == STATUS_DEVICE_ON, 5000));
        robotTab.getView().findViewById(R.id.tv_robot_segment_controller).performClick();
        View pad = robotTab.getView().findViewById(R.id.rl_robot_device_pad_controller);
        assertTrue(AppHost.waitFor(pad::isShown, 3000));
        // (middle, 5) lies near the centre of the top edge and (5, middle) near the left edge.
        float middle = pad.getWidth() / 2f;

        // A hold of 0 ms makes this a plain tap.
        press(pad, middle, 5, 0);
        assertTrue(AppHost.waitFor(() -> "1".equals(robot.getAttributes().get("direction")), 3000));
        assertEquals(R.drawable.bg_control_up2x, shadowOf(pad.getBackground()).getCreatedFromResId());

        press(pad, 5, middle, LONG);
        assertTrue(AppHost.waitFor(() -> "3".equals(robot.getAttributes().get("direction")), 3000));
        // The same long press again stops the robot, so direction falls back to "0".
        press(pad, 5, middle, LONG);
        assertTrue(AppHost.waitFor(() -> "0".equals(robot.getAttributes().get("direction")), 3000));
        assertEquals(R.drawable.iv_robot_device_control_pad, shadowOf(pad.getBackground()).getCreatedFromResId());
    }

    /** A finger on the pad at (x, y), held for the time given on the phone's clock. */
    private static void press(View pad, float x, float y, long holdMillis) {
        // The down and up events share this down time, as one gesture does. The up's event time is
        // read after idling, so it is later by holdMillis.
        long down = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the paused main looper by the hold and runs any callbacks that fall due, such
        // as the long-press check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }
}
