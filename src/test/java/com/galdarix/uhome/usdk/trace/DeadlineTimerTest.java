/*
 * Checks DeadlineTimer against a deadline held in an AtomicLong that both the timer and the test
 * read. A deadline already in the past should fire onExpired exactly once. A timer built with
 * true, while the runtime's context reports no active network, should keep pushing that shared
 * deadline forward instead of firing.
 */
package com.galdarix.uhome.usdk.trace;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.galdarix.uhome.base.service.SDKRuntime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeadlineTimerTest {

    @After
    public void tearDown() {
        // The second test gives the runtime an offline context; clearing it afterwards keeps later
        // tests from running against that context.
        SDKRuntime.getInstance().setContext(null);
    }

    @Test
    public void firesOnceWhenTheDeadlineHasPassed() throws Exception {
        final CountDownLatch fired = new CountDownLatch(1);
        final AtomicInteger count = new AtomicInteger();
        // Deadline one millisecond in the past, with the second argument false, unlike the true
        // passed in the offline test.
        DeadlineTimer timer = new DeadlineTimer(new AtomicLong(System.currentTimeMillis() - 1), false) {
            @Override
            public void onExpired() {
                count.incrementAndGet();
                fired.countDown();
            }
        };

        timer.start();

        assertTrue(fired.await(2, TimeUnit.SECONDS));
        // Waits a further 1.2 s after the first firing to catch any repeat, then expects the count
        // to still be 1.
        Thread.sleep(1200);
        assertEquals(1, count.get());
    }

    @Test
    public void pausableDeadlineMovesOnWhileThePhoneIsOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity service reports the phone as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SDKRuntime.getInstance().setContext(app);
        long start = System.currentTimeMillis();
        AtomicLong deadline = new AtomicLong(start + 1500);
        final CountDownLatch fired = new CountDownLatch(1);
        DeadlineTimer timer = new DeadlineTimer(deadline, true) {
            @Override
            public void onExpired() {
                fired.countDown();
            }
        };

        timer.start();

        // Worked case: the deadline starts at start+1500. Waiting 2500 ms runs 1000 ms past it,
        // yet no firing is expected, and the deadline should have moved to start+3000 or later.
        assertFalse(fired.await(2500, TimeUnit.MILLISECONDS));
        assertTrue(deadline.get() >= start + 1500 + 1500);
        // Stops the timer so it does not keep running after the test ends.
        timer.stop();
    }
}
