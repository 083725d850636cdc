package com.galdarix.tatahome;

import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_ON;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_ONLINE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.entity.MapPoint;
import com.galdarix.tatahome.entity.NumEntity;
import com.galdarix.tatahome.event.MapPointEvent;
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
import java.util.List;
import java.util.Set;

/** The live map of a cleaning robot. */
@RunWith(RobolectricTestRunner.class)
public class RobotTraceJobTest {

    private RobotCleanFragment robotTab;
    private volatile int cleaned = -1;
    private volatile int[] robotCell = {-1, -1};

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        // a new app process: no map connection of an earlier test's app is left
        Robolectric.buildService(RobotMapSocketService.class).create().destroy();
    }

    @Test
    public void theMapMarksTheRobotOnItsCellAsItMovesAndClearsOnANewRun() {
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
        assertTrue(AppHost.waitFor(() -> robotTab.getCurrentStatus() == STATUS_DEVICE_ON, 5000));

        // the path so far ("full"), then each new point: the robot is marked on its own cell, every other is cleaned
        assertTrue(AppHost.waitFor(() -> robotMarkedWhereItStands(cleaning) && cells(cleaning) >= 7, 15000));
        int before = drawn();

        // stopped and moved a cell by hand, the robot's mark moves with it
        robotTab.getView().findViewById(R.id.tv_robot_device_control_standy).performClick();
        assertTrue(AppHost.waitFor(() -> robotTab.getCurrentStatus() == STATUS_DEVICE_ONLINE, 5000));
        int[] stood = Robot.getPath(cleaning).get(Robot.getPath(cleaning).size() - 1);
        Robot.get(cleaning).write(Collections.singletonMap("direction", "1"));
        assertTrue(AppHost.waitFor(() -> robotCell[1] == stood[1] - 1 && robotMarkedWhereItStands(cleaning), 5000));
        assertEquals(stood[0], robotCell[0]);

        // a new run clears the map ("reset") and draws the new path only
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

    /** The robot's own cell (status 1) among the points the map is handed. */
    @Subscribe
    public void onPoints(MapPointEvent points) {
        for (MapPoint point : points.list) {
            if (point.getStatus() == 1) {
                robotCell = new int[]{point.getX(), point.getY()};
            }
        }
    }

    /** The map marks the robot on the cell where the robot stands, and the rest of its path as cleaned. */
    private boolean robotMarkedWhereItStands(String deviceId) {
        List<int[]> path = Robot.getPath(deviceId);
        int[] at = path.get(path.size() - 1);
        return robotCell[0] == at[0] && robotCell[1] == at[1] && drawn() == cells(deviceId) - 1;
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
