/*
 * Checks the appointments screen reached from the profile tab, which lists every device with its
 * appointments under it. After one robot is added, an appointment is created, switched off, edited
 * and deleted, all through that single device row. The private helpers re-find the views on each
 * call, because reloads replace the rows. The shared save dialog steps come from
 * AppointmentJobTest.save.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.MyOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My appointments, all devices' appointments on one screen of the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void appointmentsOfTheDeviceAreAddedSwitchedEditedAndDeleted() {
        // Adding a robot makes the screen list exactly one device, which the helpers read as row
        // 0.
        MainActivity main = AppHost.signIn("13300000201", "pass1234");
        DeviceSteps.addRobot(main);
        main.showTab(MainActivity.TAB_PROFILE);
        main.findViewById(R.id.tv_appointment).performClick();
        MyOrderActivity screen = AppHost.waitForTop(MyOrderActivity.class, 5000);
        assertNotNull(screen);
        // device returns null until the list has laid out a row, so this waits for the first one.
        AppHost.waitFor(() -> device(screen) != null, 5000);

        device(screen).findViewById(R.id.tv_add_order).performClick();
        // Saves an appointment at hour 8, minute 5, repeating on the week5 day. It is shown as
        // "8:05", with the hour unpadded, and as "周五  " with its trailing spaces.
        AppointmentJobTest.save(8, 5, R.id.week5);
        assertTrue(AppHost.waitFor(() -> appointments(screen).getChildCount() == 1, 5000));
        assertEquals("8:05", text(R.id.tv_time, screen));
        assertEquals("周五  ", text(R.id.tv_repeat_date, screen));

        // The run lets the switch's call finish before the edit, so the edit starts from the
        // switched-off state.
        appointments(screen).getChildAt(0).findViewById(R.id.cb_appointment_item_switch).performClick();
        AppHost.run(1000);
        edit(screen).performClick();
        AppointmentJobTest.save(10, 0);
        assertTrue(AppHost.waitFor(() -> "10:00".equals(text(R.id.tv_time, screen)), 5000));
        // Editing only the time keeps the appointment switched off.
        assertFalse("kept switched off", ((CheckBox) appointments(screen).getChildAt(0).findViewById(R.id.cb_appointment_item_switch)).isChecked());

        // The delete icon is visible only in edit mode, and edit ensures that mode.
        View delete = edit(screen).findViewById(R.id.iv_appointment_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The latest dialog is the delete confirmation, and its tv_save button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertTrue("none left", AppHost.waitFor(() -> appointments(screen).getChildCount() == 0, 5000));
    }

    /** Taps "edit" until the rows are in edit mode (the reload after a save leaves them out of it, the flag in it); the first row. */
    private static View edit(MyOrderActivity screen) {
        // At most two taps, each followed by 300 ms to redraw. No tap is made when the first row
        // already shows its delete icon.
        for (int i = 0; i < 2 && appointments(screen).getChildAt(0).findViewById(R.id.iv_appointment_delete).getVisibility() != View.VISIBLE; i++) {
            screen.findViewById(R.id.tv_bianji).performClick();
            AppHost.run(300);
        }
        return appointments(screen).getChildAt(0);
    }

    private static View device(MyOrderActivity screen) {
        // The first laid-out device row, or null while the list is empty.
        return ((RecyclerView) screen.findViewById(R.id.rv_my_order)).getChildAt(0);
    }

    private static ViewGroup appointments(MyOrderActivity screen) {
        // The container of the first device's appointment rows.
        return device(screen).findViewById(R.id.ll_container_order_item);
    }

    private static String text(int id, MyOrderActivity screen) {
        // The text of the given view in the first appointment row.
        return ((TextView) appointments(screen).getChildAt(0).findViewById(id)).getText().toString();
    }
}
