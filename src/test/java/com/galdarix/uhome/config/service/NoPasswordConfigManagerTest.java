/*
 * Tests NoPasswordConfigManager against ShadowConfigNativeReply, which answers at once with its
 * reply text, once set, with the request's sn filled in. The callback's results go into a queue,
 * and nextResult takes them in arrival order. Each empty poll in nextResult moves the main
 * looper's clock on by a second, so a request that gets no reply ends in a timeout. The reply is
 * cleared after each test so it can't reach the next one.
 */
package com.galdarix.uhome.config.service;

import android.app.Application;

import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.base.api.ProgressListener;
import com.galdarix.uhome.config.callback.ConfigCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the instrumented package sets it apart): the app's tests make their ConfigNative
// under the Wi-Fi chip's stand-in, and a shadow stays with the object it was made for.
@Config(application = Application.class, shadows = ShadowConfigNativeReply.class,
        instrumentedPackages = "com.galdarix.uhome.config.service")
public class NoPasswordConfigManagerTest {

    /**
     * Each element holds the devId and then the ErrorConst, kept in arrival order so the refused
     * call can be told apart from the first.
     */
    private final BlockingQueue<Object[]> results = new LinkedBlockingQueue<>();
    /**
     * Volatile because progress may be reported on a thread other than the test's.
     */
    private volatile Object progressData;

    private final ConfigCallback callback = new ConfigCallback() {
        @Override
        public void onResult(String devId, ErrorConst error) {
            results.add(new Object[]{devId, error});
        }
    };

    private final ProgressListener progress = new ProgressListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int statusCode, Object customData) {
            progressData = customData;
        }
    };

    @After
    public void tearDown() {
        ShadowConfigNativeReply.reply = null;
    }

    /**
     * Takes the next result while moving the main looper's clock on, so request timeouts fire.
     */
    private Object[] nextResult() throws InterruptedException {
        Object[] next = null;
        // Up to 300 polls of 10 ms, with each empty poll moving the main clock on by one second,
        // so a 30 s or 60 s timeout fits within the loop.
        for (int i = 0; i < 300 && next == null; i++) {
            next = results.poll(10, TimeUnit.MILLISECONDS);
            if (next == null) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
        }
        assertNotNull(next);
        return next;
    }

    @Test
    public void deviceAckEndsTheConfigurationWithItsId() throws Exception {
        // An ack with errNo 0 and scm 3; %d becomes the sn of the request that the manager starts.
        ShadowConfigNativeReply.reply = "{\"nopassword_rxack_resp\":{\"sn\":%d,\"errNo\":0,\"scm\":\"3\"}}";

        NoPasswordConfigManager.getInstance().configDevice("0007A8ABCD12", null, 60, callback, progress);
        Object[] result = nextResult();

        assertEquals("0007A8ABCD12", result[0]);
        assertEquals(ErrorConst.RET_USDK_OK, result[1]);
        // The ack's scm value is passed on to the progress listener as custom data.
        assertEquals("3", progressData);
    }

    @Test
    public void secondConfigurationWhileOneRunsIsRefused() throws Exception {
        NoPasswordConfigManager.getInstance().configDevice("0007A8ABCD12", null, 30, callback, progress);
        // Started while the first one is still waiting, since no reply is set.
        NoPasswordConfigManager.getInstance().configDevice("0007A8ABCD13", null, 30, callback, progress);

        // The refusal comes first because it is reported at once, while the first configuration
        // ends only when its 30 s timeout fires as the clock is moved on.
        Object[] refused = nextResult();
        Object[] first = nextResult();

        assertEquals(ErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS, refused[1]);
        assertEquals(null, refused[0]);
        assertEquals(ErrorConst.ERR_USDK_TIMEOUT, first[1]);
    }
}
