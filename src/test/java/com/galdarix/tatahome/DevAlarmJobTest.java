/*
 * Checks that an alarm raised by the current robot reaches the user as a dialog in front of the
 * main screen. The phone is signed in with its robot through DeviceSteps, and the SDK device
 * object reports the batteryLow code. The test then reads the dialog's title and reason and closes
 * it with its confirm button.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.widget.DevAlarmAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A robot's alarm shows on the screen in front. */
@RunWith(RobolectricTestRunner.class)
public class DevAlarmJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void theRobotsAlarmShowsWithTheServersTextForIt() {
        MainActivity main = DeviceSteps.signInWithRobot("13200000081");

        // the robot reports its alarm, as when its battery runs out while cleaning
        DeviceSteps.currentDevice().onAlarm("batteryLow");
        // Polls for up to 3 s until the newest dialog is a DevAlarmAlertDialog that is showing.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DevAlarmAlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 3000));
        Dialog alarm = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dev_error), text(alarm, R.id.tv_title));
        // The reason line is the dev_error_reason string followed by the fixed text expected for
        // the batteryLow code.
        assertEquals(main.getString(R.string.dev_error_reason) + "电量不足，请将机器放回充电座", text(alarm, R.id.tv_message_reason));

        alarm.findViewById(R.id.btn_dev_alarm_sure).performClick();
        assertFalse(alarm.isShowing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
