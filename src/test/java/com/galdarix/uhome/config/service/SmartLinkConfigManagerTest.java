/*
 * Tests SmartLinkConfigManager against ShadowConfigNativeReply, which answers each start with the
 * set reply text and the request's sn. Each test starts one configuration for the device ending in
 * ABCD12 and waits in awaitResult for the single callback. While it waits, the main looper's clock
 * moves on one second per pass. The test then checks the result code, the reported device id and,
 * on success, the progress data. Success needs a reply from a device whose id ends in the
 * requested suffix; a foreign id, no reply at all, or a timeout out of range each give a different
 * error.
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

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the instrumented package sets it apart): the app's tests make their ConfigNative
// under the Wi-Fi chip's stand-in, and a shadow stays with the object it was made for.
@Config(application = Application.class, shadows = ShadowConfigNativeReply.class,
        instrumentedPackages = "com.galdarix.uhome.config.service")
public class SmartLinkConfigManagerTest {

    /**
     * Counted down by the single onResult call each test expects; the fields below are volatile
     * because the callback writes them and the test thread reads them.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile String resultDevId;
    private volatile ErrorConst result;
    private volatile Object progressData;

    private final ConfigCallback callback = new ConfigCallback() {
        @Override
        public void onResult(String devId, ErrorConst error) {
            resultDevId = devId;
            result = error;
            done.countDown();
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
     * Waits for the result while moving the main looper's clock on, so request timeouts fire.
     */
    private void awaitResult() throws InterruptedException {
        // Up to 200 waits of 10 ms, each followed by one second of main-looper time, so a 30 s
        // timeout fires well within the loop.
        for (int i = 0; i < 200 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Fails the test if no result arrived during the loop.
        assertTrue(done.await(0, TimeUnit.MILLISECONDS));
    }

    @Test
    public void answerFromTheDeviceAskedForIsSuccess() throws Exception {
        ShadowConfigNativeReply.reply =
                "{\"smartlink_config_resp\":{\"sn\":%d,\"errNo\":0,\"devId\":\"0007A8ABCD12\",\"scm\":\"2\"}}";

        // The SSID has spaces around it, and configuration must still succeed with it.
        SmartLinkConfigManager.getInstance().configDevice(" home ", "secret", "ABCD12", 60, callback, progress);
        awaitResult();

        assertEquals(ErrorConst.RET_USDK_OK, result);
        assertEquals("0007A8ABCD12", resultDevId);
        // Progress carries the device id and the scm value together as a list.
        assertEquals(Arrays.asList("0007A8ABCD12", "2"), progressData);
    }

    @Test
    public void answerFromAnotherDeviceIsAnInternalError() throws Exception {
        // The same successful reply, except that the devId does not end in ABCD12.
        ShadowConfigNativeReply.reply =
                "{\"smartlink_config_resp\":{\"sn\":%d,\"errNo\":0,\"devId\":\"0007A8FFFF00\",\"scm\":\"2\"}}";

        SmartLinkConfigManager.getInstance().configDevice("home", "secret", "ABCD12", 60, callback, progress);
        awaitResult();

        assertEquals(ErrorConst.ERR_INTERNAL, result);
        // The foreign id is still reported along with the error.
        assertEquals("0007A8FFFF00", resultDevId);
    }

    @Test
    public void noAnswerWithinTheTimeoutIsATimeout() throws Exception {
        // With no reply set, only the 30 s timeout can end the attempt, and no device id is
        // reported.
        SmartLinkConfigManager.getInstance().configDevice("home", "secret", "ABCD12", 30, callback, progress);
        awaitResult();

        assertEquals(ErrorConst.ERR_USDK_TIMEOUT, result);
        assertNull(resultDevId);
    }

    @Test
    public void timeoutOutsideThirtyToOneHundredTwentySecondsIsRejected() throws Exception {
        // 121 is one past the largest allowed timeout of 120 seconds, so the call is rejected and
        // no device id is reported.
        SmartLinkConfigManager.getInstance().configDevice("home", "secret", "ABCD12", 121, callback, progress);
        awaitResult();

        assertEquals(ErrorConst.ERR_USDK_INVALID_PARAM, result);
        assertNull(resultDevId);
    }
}
