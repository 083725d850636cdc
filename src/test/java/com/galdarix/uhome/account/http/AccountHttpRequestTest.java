/*
 * Starts a local JDK HttpServer that answers every request with a fixed status and body. It posts
 * one account request to that server through AccountHttpRequest and records each listener callback
 * as a line of text. Three replies are tried: a 403 with retCode and retInfo, a 200 without
 * retCode, and a 200 whose body is a JSON array. Each must be heard exactly once through
 * onResponseFailed.
 */
package com.galdarix.uhome.account.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.model.ReqModel;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What the listener of an account request hears for a refused or an unreadable reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountHttpRequestTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aRefusedOrUnreadableReplyIsHeardOnceAsAFailure() throws Exception {
        // The 403 body's code and message reach the failure model, whose text gives the code first
        // and then the message.
        assertEquals(Arrays.asList("failed B00001-00403 拒绝访问"),
                post(403, "{\"retCode\":\"B00001-00403\",\"retInfo\":\"拒绝访问\"}"));
        // A 200 without retCode still counts as a failure, and its model carries neither code nor
        // message, so it prints as null null.
        assertEquals(Arrays.asList("failed null null"), post(200, "{\"retInfo\":\"成功\"}"));
        // A body that is not a JSON object gives the same empty failure.
        assertEquals(Arrays.asList("failed null null"), post(200, "[]"));
    }

    private List<String> post(int code, String reply) throws Exception {
        // Each call replaces the previous server, and tearDown stops the last one.
        if (server != null) {
            server.stop(0);
        }
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent, so the client can read the whole reply.
            ex.sendResponseHeaders(code, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // Callbacks may arrive off the test thread, so the list is a thread-safe one.
        List<String> heard = new CopyOnWriteArrayList<>();
        // Plain http on the loopback address, even though the call made is httpsPost.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/account";
        new AccountHttpRequest().httpsPost(new ReqModel(url, "{}", new HashMap<>(), 0), new IAccountListener<Object>() {
            @Override
            public void onResponseSuccess(Object data) {
                heard.add("success");
            }

            @Override
            public void onResponseFailed(RespCommonModel model) {
                heard.add("failed " + model);
            }

            @Override
            public void onHttpError(RespCommonModel model) {
                heard.add("error " + model);
            }
        });
        // Waits for the first callback or five seconds, whichever comes first; idling the main
        // looper runs any callback posted to it.
        long end = System.currentTimeMillis() + 5000;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard;
    }
}
