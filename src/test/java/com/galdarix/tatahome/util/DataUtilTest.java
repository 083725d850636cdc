/*
 * Tests how DataUtil shows a cleaning duration given in minutes, and the date text of a record,
 * which leaves out the year only when the date falls in the current year.
 */
package com.galdarix.tatahome.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.format.Time;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataUtilTest {

    @Test
    public void cleanTimeIsShownInHoursAndMinutes() {
        // 125 minutes is 2 h and 5 min; a whole number of hours drops the minute part, so 60 gives
        // "1h".
        assertEquals("2h 5min", DataUtil.IntToString(125));
        assertEquals("1h", DataUtil.IntToString(60));
        // Under an hour there is no hour part but the leading space remains, and 0 gives an empty
        // string.
        assertEquals(" 5min", DataUtil.IntToString(5));
        assertEquals("", DataUtil.IntToString(0));
    }

    @Test
    public void recordDateDropsOnlyTheCurrentYear() {
        // The current year comes from Time, while Calendar keeps today's time of day, so only the
        // date part at the start of the output is checked.
        Time now = new Time();
        now.setToNow();
        Calendar thisYear = Calendar.getInstance();
        thisYear.set(Calendar.YEAR, now.year);
        thisYear.set(Calendar.MONTH, Calendar.MARCH);
        thisYear.set(Calendar.DAY_OF_MONTH, 4);
        String shown = DataUtil.toStringDate1(thisYear.getTimeInMillis());
        assertTrue(shown, shown.startsWith("03月04日 "));

        Calendar otherYear = (Calendar) thisYear.clone();
        // One year ahead falls outside the current year, so the output starts with that year
        // before the month.
        otherYear.add(Calendar.YEAR, 1);
        String old = DataUtil.toStringDate1(otherYear.getTimeInMillis());
        assertFalse(old, old.startsWith("03月"));
        assertTrue(old, old.startsWith(otherYear.get(Calendar.YEAR) + "年03月04日"));
    }
}
