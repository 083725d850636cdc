package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.uhome.control.base.Robot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddNewDeviceJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void addRobotOverWifi() throws Exception {
        MainActivity main = AppHost.signIn("13200000001", "abc12345");
        assertNotNull(main);
        String id = DeviceSteps.addRobot(main);
        System.out.println("DEVICE " + id + " " + AppHost.texts(main));
        AppHost.screenshot(main, "i10-added");
        assertEquals(id, BaseApplication.getInstance().getUserAccount().getCurrentDevice().getDeviceId());
    }
}
