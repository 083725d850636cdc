/*
 * Adds fixed client headers plus the current user's phone, user id and a millisecond timestamp to
 * each outgoing request through OkHttp's interceptor chain. It then logs the URL, headers and body
 * through L.d and passes the request on. Once the rest of the chain answers, it logs the response
 * body and returns a rebuilt response that carries a copy of that body. Exceptions from the chain
 * are printed and rethrown unchanged.
 */
package com.galdarix.tatahome.http;

import android.support.annotation.NonNull;

import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.UserInfoManager;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * log拦截
 */
class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // addHeader appends rather than replaces, so a header of the same name already on the
        // request stays and gains a second value. UserInfoManager is read on every call, so the
        // headers follow the currently logged-in user.
        Request request = chain.request()
                .newBuilder()
                .addHeader("terminal", "android") // 手机端终端标识
                .addHeader("tel", UserInfoManager.getTel()) // 当前登陆用户的手机号码
                .addHeader("version", "2.0")
                .addHeader("timeStamp", System.currentTimeMillis() + "") // 当前时间戳，精确到毫秒单位
                .addHeader("uId", UserInfoManager.getUHomeId())
                .addHeader("appKey", "YOUR_APP_KEY")
                .addHeader("appId", "YOUR_APP_ID")
                .build();
        String url = request.url().toString();
        // This header comes from the caller's own request. It is used only in the response log
        // line, where a missing header prints as "null".
        String transactionType = request.header("transactionType");

        L.d("Logging Request:\n" + url);
        L.d("Logging Request header:\n" + request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // Multipart bodies are logged only as a tag and are not copied into memory.
            if (requestBody instanceof MultipartBody) {
                L.d("Logging Request body: " + "MultiPart");
            } else {
                // Writes the body into a separate in-memory buffer, decodes it with the platform
                // default charset, then closes the buffer.
                final Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                L.d("Logging Request body: " + buffer.readString(Charset.defaultCharset()));
                buffer.close();
            }
        }

        Response response = null;
        // A failure is printed and rethrown, so callers still see the IOException and no response
        // is logged.
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        if (response != null) {
            final ResponseBody responseBody = response.body();
            if (responseBody != null) {
                MediaType mediaType = responseBody.contentType();
                // string() reads the whole body into memory and consumes it. The copy below keeps
                // the original content type.
                String bodyString = responseBody.string();
                L.d("[ " + url + " -> " + transactionType + " ] Logging Response:\n" + bodyString);
                // the body can only be read once, so hand on a fresh copy
                return response.newBuilder()
                        .body(ResponseBody.create(mediaType, bodyString))
                        .build();
            }
        }
        // Reached only when there is no body to copy.
        return response;
    }
}
