package com.galdarix.library.http.client;

import com.galdarix.library.common.thread.UiThreadExecutor;
import com.galdarix.library.http.HttpResponse;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Replacement for the library's HTTP client, on okhttp. Requests run in the background and their
 * callbacks on the main thread. A failure's exception carries the okhttp IOException as its cause.
 */
public class HttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;

    private HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public static HttpClient create(int timeout, TimeUnit unit) {
        return new HttpClient(new OkHttpClient.Builder()
                .connectTimeout(timeout, unit)
                .readTimeout(timeout, unit)
                .writeTimeout(timeout, unit)
                .build());
    }

    public void get(String url, Map<String, String> headers, StringCallback callback) {
        enqueue(builder(url, headers).get().build(), callback);
    }

    public void post(String url, Map<String, String> headers, String body, StringCallback callback) {
        enqueue(builder(url, headers).post(body(body)).build(), callback);
    }

    public void delete(String url, Map<String, String> headers, String body, StringCallback callback) {
        enqueue(builder(url, headers).delete(body(body)).build(), callback);
    }

    public void postForBytes(String url, Map<String, String> headers, String body, BytesCallback callback) {
        enqueue(builder(url, headers).post(body(body)).build(), callback);
    }

    private static Request.Builder builder(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        return builder;
    }

    private static RequestBody body(String body) {
        return RequestBody.create(JSON, body == null ? "" : body);
    }

    private <T> void enqueue(Request request, final HttpCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final HttpResponse httpResponse = new HttpResponse(response.code(), response.headers());
                final T result;
                try {
                    result = callback.read(response.body());
                } catch (IOException e) {
                    fail(callback, httpResponse, e);
                    return;
                } finally {
                    response.close();
                }
                UiThreadExecutor.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(httpResponse, result);
                    }
                });
            }
        });
    }

    private static void fail(final HttpCallback<?> callback, final HttpResponse response, IOException cause) {
        final Exception e = new Exception(cause.getMessage(), cause);
        UiThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(response, e);
            }
        });
    }
}
