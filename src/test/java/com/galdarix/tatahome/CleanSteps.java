package com.galdarix.tatahome;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.uhome.control.base.Robot;

/** Steps that the job tests of the device screens take. */
final class CleanSteps {

    private CleanSteps() {
    }

    /**
     * Starts the current robot from the robot tab, lets it clean for about the given time and stops
     * it; the host then books the run with the server. Returns the run's minutes (its path's points).
     */
    static int clean(MainActivity main, String deviceId, long millis) {
        main.showTab(MainActivity.TAB_ROBOT);
        View pad = main.findViewById(R.id.vp_robot_device_control_panel);
        main.findViewById(R.id.btn_robot_device_control_open).performClick();
        assertTrue("the robot cleans", AppHost.waitFor(pad::isShown, 5000));
        AppHost.run(millis);
        main.findViewById(R.id.tv_robot_device_control_standy).performClick();
        assertTrue("the robot stops", AppHost.waitFor(() -> "2".equals(Robot.get(deviceId).getAttributes().get("workState")), 5000));
        AppHost.run(300);
        return Robot.getPath(deviceId).size();
    }

    /** Back on the screen below a finished one, which a phone resumes (the host does not). */
    static void backTo(Activity below) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(below);
        AppHost.run(300);
    }
}
