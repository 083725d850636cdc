/*
 * Drives DeviceControlUtil.sendControlCommand against a signed-in app with a robot, through the
 * Messenger of the robot tab's service. Each test then checks the toast shown and the robot's
 * stored attribute. setUp starts the app host, signs in, takes the service Messenger from the
 * robot tab and a Robot handle for the account's robot, and builds a reply Messenger on
 * IPCResultHandler. Each test waits up to 3000 for its expected toast text.
 */
package com.galdarix.tatahome.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Messenger;

import com.galdarix.tatahome.AppHost;
import com.galdarix.tatahome.DeviceSteps;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.uhome.control.base.Robot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A single command through the device control service: written to the current robot, or refused. */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlUtilTest {

    /**
     * The phone number of the account signed in for every test; the robot is also looked up by it.
     */
    private static final String PHONE = "13200000091";
    private Messenger service;
    private Messenger replies;
    private Robot robot;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        MainActivity main = DeviceSteps.signInWithRobot(PHONE);
        service = DeviceSteps.robotTab(main).getsMessenger();
        robot = Robot.get(DeviceSteps.robotOf(PHONE));
        // Replies from the service arrive at an IPCResultHandler.
        replies = new Messenger(new IPCResultHandler());
    }

    @Test
    public void aCommandIsWrittenToTheCurrentRobotAndConfirmed() {
        // Picks a level different from the current one, 3 if it is 1 and 1 otherwise, so the
        // attribute check shows the write really happened.
        String level = "1".equals(robot.getAttributes().get("suction")) ? "3" : "1";
        DeviceControlUtil.sendControlCommand(service, replies, "suction", level);
        assertTrue(AppHost.waitFor(() -> "指令发送成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(level, robot.getAttributes().get("suction"));
    }

    @Test
    public void aCommandToARobotNoLongerConnectedIsRefused() {
        String voice = robot.getAttributes().get("voice");
        // Disconnects the current device, then AppHost.run(200) lets the change take effect before
        // the command is sent.
        DeviceSteps.currentDevice().disconnect(null);
        AppHost.run(200);
        // Asks for the opposite of the current voice value, so an unchanged attribute shows that
        // nothing was written.
        DeviceControlUtil.sendControlCommand(service, replies, "voice", "1".equals(voice) ? "0" : "1");
        assertTrue(AppHost.waitFor(() -> "您的设备当前未连接".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(voice, robot.getAttributes().get("voice"));
    }

    @Test
    public void aCommandForAnAttributeTheRobotLacksFails() {
        // turbo is an attribute the robot lacks, so the command fails instead of being refused
        // because of the connection.
        DeviceControlUtil.sendControlCommand(service, replies, "turbo", "1");
        assertTrue(AppHost.waitFor(() -> "命令发送失败".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }
}
