/*
 * Tests how AppointmentModelImpl turns minutes since midnight into an hour, a minute and a morning
 * flag. It also tests how the model picks the next open appointment, given as a twelve-hour time
 * with a weekday label. Appointments are built from JSON through Gson, each with a reserve time,
 * an open flag and a weekday key set to true. The expected labels are tied to today's weekday from
 * Calendar, so the results depend on the day the tests run.
 */
package com.galdarix.tatahome.mvp.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.galdarix.tatahome.entity.AppointmentListEntity.EquipmentCleanReservesBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;

/** The appointment clock: minutes of the day as a clock time, and the next appointment shown on the robot tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppointmentModelImplTest {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so index 0 is Sunday; DAY gives the JSON keys and
     * LABEL the expected labels in the same order.
     */
    private static final String[] DAY = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
    private static final String[] LABEL = {"周天", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final AppointmentModelImpl model = new AppointmentModelImpl();

    @Test
    public void minutesOfTheDayGiveHourMinuteAndMorningUntilNoon() {
        // 450 minutes is 7 h 30 min; the third value is 1 before noon, and 720 (12:00) is the
        // first minute that gives 0.
        assertArrayEquals(new int[]{7, 30, 1}, model.getTime(450));
        assertArrayEquals(new int[]{11, 59, 1}, model.getTime(719));
        assertArrayEquals(new int[]{12, 0, 0}, model.getTime(720));
        assertArrayEquals(new int[]{21, 15, 0}, model.getTime(1275));
    }

    @Test
    public void theNextAppointmentIsTodaysEarliestOpenOneStillAheadOnATwelveHourClock() throws InterruptedException {
        // 00:00 must have passed and 23:58 must be ahead.
        while (minuteOfDay() == 0 || minuteOfDay() >= 23 * 60 + 58) {
            // Sleeps a second at a time, so the wait lasts at most about three minutes, the length
            // of the excluded window around midnight.
            Thread.sleep(1000);
        }
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // Of four entries for today, 23:59 and 23:58 are open and still ahead, 23:57 is closed,
        // and 00:00 has passed, so 23:58 is the earliest that qualifies; the list is deliberately
        // unsorted.
        String[] next = model.getHourMinute12(Arrays.asList(bean(23 * 60 + 59, true, DAY[today]),
                bean(23 * 60 + 58, true, DAY[today]), bean(23 * 60 + 57, false, DAY[today]), bean(0, true, DAY[today])));
        // 23:58 becomes 11:58 PM, with the hour and minute given back as two-digit text.
        assertArrayEquals(new String[]{"11", "58", "PM", LABEL[today]}, next);
    }

    @Test
    public void withNoneLeftTodayTheNextIsTheSoonestOnALaterDayWithThatDaysLabel() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // Neither day is today: tomorrow at 7:00 beats 6:00 on the day after, so a nearer day wins
        // over an earlier clock time.
        String[] next = model.getHourMinute12(Arrays.asList(
                bean(7 * 60, true, DAY[(today + 1) % 7]), bean(6 * 60, true, DAY[(today + 2) % 7])));
        // A single-digit hour is zero-padded, as in "07".
        assertArrayEquals(new String[]{"07", "00", "AM", LABEL[(today + 1) % 7]}, next);
    }

    @Test
    public void withNoOpenAppointmentThereIsNoNextOne() {
        // With only closed entries the result is null rather than an empty array.
        assertNull(model.getHourMinute12(Arrays.asList(bean(480, false, "monday"), bean(600, false, "sunday"))));
    }

    private static int minuteOfDay() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }

    /**
     * Gson fills the bean straight from JSON, so no setters are needed; the weekday name is the
     * JSON key set to true.
     */
    private static EquipmentCleanReservesBean bean(int reserveTime, boolean open, String day) {
        return new Gson().fromJson("{\"reserveTime\":" + reserveTime + ",\"open\":" + open + ",\"" + day + "\":true}",
                EquipmentCleanReservesBean.class);
    }
}
