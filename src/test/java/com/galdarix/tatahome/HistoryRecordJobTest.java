/*
 * Runs a robot clean through shared steps, then follows the profile tab into the cleaning history
 * and a run's detail. It checks the run time in the list, the header and the detail, and the
 * format of the date. It also draws the map into a bitmap-backed Canvas and compares Robolectric's
 * description of the drawing with the cells Robot.getPath returns for the same robot.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdarix.tatahome.activity.HistoryRecordDetailActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.NewHistoryRecordActivity;
import com.galdarix.uhome.control.base.Robot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** A robot's cleaning history and a run's detail with its path, from the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void aFinishedRunIsListedCountedAndDrawn() {
        MainActivity main = AppHost.signIn("13300000401", "pass1234");
        String id = DeviceSteps.addRobot(main);
        // clean returns the run's minutes, and every time text below must match that value.
        int minutes = CleanSteps.clean(main, id, 3000);
        // A set is used, since the path may pass a cell more than once while the map draws each
        // cell a single time.
        Set<String> cells = new HashSet<>();
        for (int[] p : Robot.getPath(id)) {
            cells.add(p[0] + "," + p[1]);
        }
        main.showTab(MainActivity.TAB_PROFILE);
        main.findViewById(R.id.tv_history_record).performClick();
        NewHistoryRecordActivity history = AppHost.waitForTop(NewHistoryRecordActivity.class, 5000);
        assertNotNull(history);
        RecyclerView records = history.findViewById(R.id.arv_all_ranking);
        assertTrue(AppHost.waitFor(() -> records.getChildCount() == 1, 5000));
        assertEquals("运行时间 " + minutes + "分钟", text(records.getChildAt(0), R.id.tv_work_time_history_record));
        // The header shows a count of 1 and a total equal to the single run's minutes.
        assertEquals("1", text(history.getWindow().getDecorView(), R.id.tv_num_header_item));
        assertEquals(String.valueOf(minutes), text(history.getWindow().getDecorView(), R.id.tv_time_header_item));

        records.getChildAt(0).performClick();
        HistoryRecordDetailActivity detail = AppHost.waitForTop(HistoryRecordDetailActivity.class, 5000);
        assertNotNull(detail);
        TextView time = detail.findViewById(R.id.tv_clean_tiem);
        assertTrue(AppHost.waitFor(() -> time.getText().length() > 0, 5000));
        assertEquals("清扫时间:" + minutes + "min", time.getText().toString());
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_clean_date).matches("清扫日期:\\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}"));
        View map = detail.findViewById(R.id.btls_map_record);
        // Math.max keeps an unmeasured map from asking for a zero-sized bitmap, which needs width
        // and height of at least 1.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, map.getWidth()), Math.max(1, map.getHeight()), Bitmap.Config.ARGB_8888));
        map.draw(canvas);
        // each cell of the path is drawn once, at its place on the 80-cell grid
        String drawn = shadowOf(canvas).getDescription();
        // Cell size is an integer division: a width of 800 gives 10, so cell (3, 4) is drawn at
        // translate 30.0 40.0.
        int step = map.getWidth() / 80;
        // Splitting on the marker gives one more piece than there are markers, so length - 1
        // counts the drawn bitmaps.
        assertEquals(cells.size(), drawn.split("Bitmap for resource").length - 1);
        for (int[] p : Robot.getPath(id)) {
            assertTrue(drawn.contains("set={translate=" + p[0] * step + ".0 " + p[1] * step + ".0}"));
        }
    }

    /**
     * Fails with a cast or null error if the id is absent under root or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
