/*
 * Checks that a server answer wrapped in BaseEntity, sent through Http.httpTransformer() into an
 * HttpSubscriber, reaches the right callback on the main looper. Each test builds an Observable,
 * composes the transformer and subscribes a Recorder. It then pumps the Robolectric main looper
 * until one callback has filled the Recorder or about two seconds pass.
 */
package com.galdarix.tatahome.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galdarix.tatahome.entity.BaseEntity;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/**
 * A server answer through Http.httpTransformer() into HttpSubscriber, as every screen subscribes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpSubscriberTest {

    /**
     * Keeps the last success body or error, and whether that callback ran on the main looper; the
     * tests read these fields once run returns.
     */
    private static class Recorder extends HttpSubscriber<String> {
        String body;
        Throwable error;
        boolean onMain;

        @Override
        public void OnSucceed(String body) {
            this.body = body;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(Throwable e) {
            // Calls the base onError first, so HttpSubscriber's own error handling still runs
            // before the error is recorded.
            super.onError(e);
            error = e;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @SuppressWarnings("unchecked")
    private static Recorder run(Observable<BaseEntity<String>> call) throws InterruptedException {
        Recorder recorder = new Recorder();
        call.compose(Http.<String>httpTransformer()).subscribe(recorder);
        // Polls at most 200 times with a 10 ms sleep, so about two seconds, and stops as soon as
        // either callback has set its field; work posted to the main looper only runs when the
        // looper is idled.
        for (int i = 0; i < 200 && recorder.body == null && recorder.error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return recorder;
    }

    /**
     * Builds by hand the envelope the transformer receives, with the given result code, message
     * and data.
     */
    private static BaseEntity<String> answer(String code, String message, String data) {
        BaseEntity<String> entity = new BaseEntity<>();
        entity.resCode = code;
        entity.resMsg = message;
        entity.data = data;
        return entity;
    }

    @Test
    public void successCodeHandsTheDataOnOnTheMainThread() throws Exception {
        Recorder recorder = run(Observable.just(answer("00000", "成功", "payload")));
        assertEquals("payload", recorder.body);
        assertNull(recorder.error);
        assertTrue(recorder.onMain);
    }

    @Test
    public void businessErrorCodeBecomesAnErrorWithTheServersMessage() throws Exception {
        // A code other than the one in the success test ends as an HttpRuntimeException whose
        // message is the server's resMsg, and no body is delivered.
        Recorder recorder = run(Observable.just(answer("02001", "积分不足", null)));
        assertNull(recorder.body);
        assertTrue(recorder.error instanceof HttpSubscriber.HttpRuntimeException);
        assertEquals("积分不足", recorder.error.getMessage());
        assertTrue(recorder.onMain);
    }

    @Test
    public void failedCallReachesOnErrorUnchanged() throws Exception {
        IOException failure = new IOException("connection refused");
        Recorder recorder = run(Observable.error(failure));
        assertNull(recorder.body);
        // assertSame rather than assertEquals: the transport error must arrive as the same
        // instance, not wrapped.
        assertSame(failure, recorder.error);
        assertTrue(recorder.onMain);
    }
}
