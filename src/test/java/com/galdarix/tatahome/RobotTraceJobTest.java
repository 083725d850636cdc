package com.galdarix.tatahome;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.entity.NumEntity;
import com.galdarix.tatahome.fragment.RobotCleanFragment;
import com.galdarix.tatahome.service.RobotMapSocketService;
import com.galdarix.uhome.control.base.Robot;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Job 7: the live map of a cleaning robot. */
@RunWith(RobolectricTestRunner.class)
public class RobotTraceJobTest {

    private RobotCleanFragment robotTab;
    private volatile int cleaned = -1;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        // a new app process: no map connection of an earlier test's app is left
        Robolectric.buildService(RobotMapSocketService.class).create().destroy();
    }

    @Test
    public void theMapDrawsTheWholePathOnConnectingThenEachPointAndClearsOnANewRun() {
        MainActivity main = DeviceSteps.signInWithRobot("13200000021");
        String cleaning = DeviceSteps.robotOf("13200000021");
        DeviceSteps.addRobot(main);
        robotTab = DeviceSteps.robotTab(main);
        EventBus.getDefault().register(this);

        // the other robot was started from its own button; the phone shows it once picked
        Robot.get(cleaning).write(Collections.singletonMap("workCommand", "1"));
        assertTrue(AppHost.waitFor(() -> Robot.getPath(cleaning).size() >= 4, 10000));
        AppHost.run(1000); // the list button takes one tap a second
        DeviceSteps.deviceRow(DeviceSteps.openDeviceList(main), cleaning).performClick();
        assertTrue(AppHost.waitFor(() -> robotTab.getCurrentStatus() == 1005, 5000));

        // the path so far ("full"), then each new point: every cell but the robot's own is cleaned
        assertTrue(AppHost.waitFor(() -> drawn() == cells(cleaning) - 1 && cells(cleaning) >= 7, 15000));
        int before = drawn();

        // a new run clears the map ("reset") and draws the new path only
        robotTab.getView().findViewById(R.id.tv_robot_device_control_standy).performClick();
        assertTrue(AppHost.waitFor(() -> robotTab.getCurrentStatus() == 1002, 5000));
        AppHost.run(1000); // the start button takes one tap a second
        robotTab.getView().findViewById(R.id.btn_robot_device_control_open).performClick();
        assertTrue(AppHost.waitFor(() -> Robot.getPath(cleaning).size() >= 2 && drawn() <= cells(cleaning), 10000));
        assertTrue(drawn() < before);
        EventBus.getDefault().unregister(this);
    }

    /** The cleaned cells the map on the robot tab draws now (it reports them when drawn). */
    private int drawn() {
        View map = robotTab.getView().findViewById(R.id.bt_test);
        map.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        return cleaned;
    }

    @Subscribe
    public void onCleaned(NumEntity count) {
        cleaned = count.getNum();
    }

    /** The cells of the robot's path in its current run. */
    private static int cells(String deviceId) {
        Set<String> cells = new HashSet<>();
        for (int[] point : Robot.getPath(deviceId)) {
            cells.add(point[0] + "," + point[1]);
        }
        return cells.size();
    }
}
