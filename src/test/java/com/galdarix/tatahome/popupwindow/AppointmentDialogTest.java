/*
 * Tests the repeat days AppointmentDialog passes to onSave when the user saves without picking a
 * weekday and the chosen time has already come today.
 */
package com.galdarix.tatahome.popupwindow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galdarix.tatahome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The day an appointment saved without a chosen day of the week gets. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDialogTest {

    @Test
    public void aTimeAlreadyPassedTodayGoesToTomorrow() {
        // A real Robolectric activity supplies the window manager and display the dialog is built
        // with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppointmentDialog dialog = new AppointmentDialog(activity, true, activity.getWindowManager().getDefaultDisplay());
        // A one-element array lets the anonymous listener store the repeat list it receives.
        List<Integer>[] saved = new List[1];
        dialog.setAppointClickListener(new AppointmentDialog.OnAppointListener() {
            @Override
            public void onSave(int hour, int min, List<Integer> repeat) {
                saved[0] = repeat;
            }

            @Override
            public void onDelete() {
            }
        });
        // 00:00 is at or before the current time whenever the test runs, so the dialog has to move
        // the appointment to the next day.
        dialog.setTime(0, 0).show();
        // Save is pressed without choosing any weekday.
        dialog.findViewById(R.id.tv_save).performClick();
        // Calendar numbers Sunday 1 .. Saturday 7, which is tomorrow in the Monday 1 .. Sunday 7 days
        assertEquals(Arrays.asList(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)), saved[0]);
    }
}
