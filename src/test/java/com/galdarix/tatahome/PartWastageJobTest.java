/*
 * Checks the remaining life of the robot's parts on the profile tab's parts screen after a real
 * clean, and a reset of one part. The expected hours are derived from the minutes CleanSteps.clean
 * reports. Each part's life less the hours used is compared with the shown value within a
 * tolerance. The helpers re-find the rows on every call, since a reset reloads them.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.PartWastageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The parts' remaining life after a clean, and a part reset, from the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class PartWastageJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void aCleanWearsThePartsAndAResetRestoresOne() {
        MainActivity main = AppHost.signIn("13300000301", "pass1234");
        // clean runs the robot for 4000 ms and returns the minutes it counted, at least 3.
        String id = DeviceSteps.addRobot(main);
        int minutes = CleanSteps.clean(main, id, 4000);
        assertTrue(minutes >= 3);
        main.showTab(MainActivity.TAB_PROFILE);
        main.findViewById(R.id.tv_part_wastage).performClick();
        PartWastageActivity screen = AppHost.waitForTop(PartWastageActivity.class, 5000);
        assertNotNull(screen);
        assertTrue(AppHost.waitFor(() -> part(screen, "边刷") != null, 5000));
        // remaining hours = life - hours used, shown to a tenth
        assertEquals(300 - minutes / 60.0, hours(part(screen, "主刷")), 0.06);
        // With 3 minutes, 150 − 3/60 = 149.95. A display to a tenth is at most 0.05 away, inside
        // the 0.06 tolerance.
        assertEquals(150 - minutes / 60.0, hours(part(screen, "边刷")), 0.06);

        part(screen, "主刷").findViewById(R.id.tv_has_change_child_item_part_wastage).performClick();
        // Confirming the dialog resets the main brush.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alertclick_sure).performClick();
        // The main brush returns to its full 300 hours, while the side brush keeps its wear.
        assertTrue("restored", AppHost.waitFor(() -> part(screen, "主刷") != null && hours(part(screen, "主刷")) == 300, 5000));
        assertEquals(150 - minutes / 60.0, hours(part(screen, "边刷")), 0.06);
    }

    /** The row of the named part of the first device. */
    private static View part(PartWastageActivity screen, String name) {
        // device is null until the list has laid out, and part returns null until the named row
        // exists, so waitFor can poll it.
        View device = ((RecyclerView) screen.findViewById(R.id.rv_part_wastage)).getChildAt(0);
        ViewGroup parts = device == null ? null : device.findViewById(R.id.ll_item_part_wastage_contaier);
        for (int i = 0; parts != null && i < parts.getChildCount(); i++) {
            if (name.equals(((TextView) parts.getChildAt(i).findViewById(R.id.tv_name_child_part_wastage)).getText().toString())) {
                return parts.getChildAt(i);
            }
        }
        return null;
    }

    private static double hours(View part) {
        // The shown text is a number followed by "小时". The suffix is stripped before parsing.
        String text = ((TextView) part.findViewById(R.id.tv_time_child_part_wastage)).getText().toString();
        return Double.parseDouble(text.replace("小时", ""));
    }
}
