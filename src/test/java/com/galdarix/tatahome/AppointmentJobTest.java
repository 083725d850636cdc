/*
 * Tests a robot's cleaning appointments. open reaches the appointment screen through the robot
 * tab's control pad and starts the robot if the pad is hidden, which is why tearDown stops it.
 * save fills the latest appointment dialog. menu fires title-bar actions to switch between edit
 * and normal mode. The test adds, edits, switches off and deletes one appointment, waiting on the
 * list after each step.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galdarix.tatahome.activity.AppointmentActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.uhome.control.base.Robot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** A robot's cleaning appointments, from the control pad. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentJobTest {

    /**
     * Device id of the robot added by the test; tearDown skips the stop when it is still null.
     */
    private String robot;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    /** The robot, started to show the pad, is stopped (its reports would reach the tests after). */
    @After
    public void tearDown() {
        if (robot != null) {
            // Written to the robot directly, not through the app, so the stop works even after the
            // screens are gone.
            Robot.get(robot).write(Collections.singletonMap("workCommand", "0"));
        }
    }

    @Test
    public void anAppointmentIsAddedEditedSwitchedOffAndDeleted() {
        MainActivity main = AppHost.signIn("13300000101", "pass1234");
        robot = DeviceSteps.addRobot(main);
        AppointmentActivity screen = open(main);
        screen.findViewById(R.id.tv_add_appointment_nodev).performClick();
        // Picks two days on top of whatever the dialog presets; the row then reads 07:30, morning,
        // Monday and Wednesday.
        save(7, 30, R.id.week1, R.id.week3);
        assertEquals("添加成功", latestToastAfterRow(screen, "07:30"));
        assertEquals("上午", text(row(screen), R.id.tv_am_pm));
        assertEquals("周一  周三  ", text(row(screen), R.id.tv_repeat_date));
        screen.findViewById(R.id.tv_add_appointment).performClick();
        // Same time and no days chosen, to hit the duplicate check.
        save(7, 30);
        AppHost.run(1000);
        assertEquals("a second one at the same time is refused", "该时间已有预约", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_appointment)).getChildCount());

        menu(screen, R.id.menu_edit);
        AppHost.run(300);
        row(screen).performClick();
        // Days toggle, so on the preset row week3 clears Wednesday and week7 adds Sunday; 21:15
        // shows as 09:15, since 21 − 12 = 9, with the afternoon label.
        save(21, 15, R.id.week3, R.id.week7);
        assertEquals("修改成功", latestToastAfterRow(screen, "09:15"));
        assertEquals("下午", text(row(screen), R.id.tv_am_pm));
        assertEquals("周一  周日 ", text(row(screen), R.id.tv_repeat_date));

        // Leaves edit mode, so a row tap hits the switch instead of opening the edit dialog.
        menu(screen, R.id.menu_complete);
        AppHost.run(300);
        row(screen).findViewById(R.id.cb_appointment_item_switch).performClick();
        AppHost.run(1000);
        // Finishing and reopening reloads the list, so the checkbox reflects the server's state,
        // not the tap.
        screen.finish();
        screen = open(main);
        assertFalse("switched off on the server", ((CheckBox) row(screen).findViewById(R.id.cb_appointment_item_switch)).isChecked());

        menu(screen, R.id.menu_edit);
        AppHost.run(300);
        row(screen).findViewById(R.id.iv_appointment_delete).performClick();
        // Confirms the delete in the prompt the row's delete icon opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        View empty = screen.findViewById(R.id.ll_no_appointment);
        assertTrue("the list is empty again", AppHost.waitFor(() -> empty.getVisibility() == View.VISIBLE, 5000));
    }

    /** The robot tab's control pad (shown while the robot cleans), then its appointment text. */
    static AppointmentActivity open(MainActivity main) {
        main.showTab(MainActivity.TAB_ROBOT);
        ViewGroup pages = main.findViewById(R.id.vp_robot_device_control_panel);
        if (!pages.isShown()) {
            main.findViewById(R.id.btn_robot_device_control_open).performClick();
            assertTrue("the robot cleans", AppHost.waitFor(pages::isShown, 5000));
        }
        // Brings the pad page into view before the loop looks for its appointment text.
        main.findViewById(R.id.tv_robot_segment_controller).performClick();
        AppHost.run(300);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // the trace page has a text of the same id
            if (pages.getChildAt(i).findViewById(R.id.rl_robot_device_pad_controller) != null) {
                pages.getChildAt(i).findViewById(R.id.tv_robot_device_pad_wechat_status_tips).performClick();
            }
        }
        AppointmentActivity screen = AppHost.waitForTop(AppointmentActivity.class, 5000);
        assertNotNull(screen);
        RecyclerView list = screen.findViewById(R.id.rv_appointment);
        View empty = screen.findViewById(R.id.ll_no_appointment);
        // Waits for either rows or the empty view; which one appears is left to the caller.
        AppHost.waitFor(() -> list.getChildCount() > 0 || empty.getVisibility() == View.VISIBLE, 5000);
        return screen;
    }

    /** In the appointment dialog: the time, the days (as selected after any preset), then save. */
    static void save(int hour, int minute, int... days) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.time_picker);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        for (int day : days) {
            ((ViewGroup) dialog.findViewById(day)).getChildAt(0).performClick();
        }
        dialog.findViewById(R.id.tv_save).performClick();
    }

    private static String latestToastAfterRow(AppointmentActivity screen, String time) {
        // Passes only when the list holds exactly one row with that time, so the toast read after
        // it belongs to that save.
        assertTrue("the list shows " + time, AppHost.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rv_appointment)).getChildCount() == 1
                && time.equals(text(row(screen), R.id.tv_time)), 5000));
        return ShadowToast.getTextOfLatestToast();
    }

    private static View row(AppointmentActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv_appointment)).getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void menu(AppointmentActivity screen, int item) {
        // Fires the menu item as a tap on the title bar's toolbar would.
        screen.mTitleBar.getToolbar().getMenu().performIdentifierAction(item, 0);
    }
}
