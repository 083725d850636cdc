/*
 * Builds the Retrofit clients the app uses to reach its HTTP API and hands out the ApiService and
 * ApiTestService proxies. Each constructor call runs init, which sets up one OkHttp builder and,
 * for ssl, tries to add a custom socket factory. Two Retrofit instances are built from that
 * builder. Their proxies go into static fields shared by every Api instance, so each later init
 * overwrites earlier results.
 */
package com.galdarix.tatahome.http;

import com.galdarix.tatahome.BaseApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {

    /**
     * Static, so each init(false) or init(true) call from any instance replaces what the getters
     * return.
     */
    private static ApiService apiService;
    private static ApiService sslApiService;
    private static ApiTestService apiTestService;

    private static final int READ_TIMEOUT = 30;
    private static final int WRITE_TIMEOUT = 30;
    private static final int CONNECT_TIMEOUT = 30;

    /**
     * Constructs a new Api on every call, so each call rebuilds both OkHttp clients and replaces
     * the static apiService and apiTestService.
     */
    public static Api getInstance() {
        return new Api(false);
    }

    public static Api getSslInstance() {
        return Holder.instance;
    }

    /**
     * Holder is initialized only on the first getSslInstance call, and JVM class initialization
     * runs that constructor once.
     */
    private static class Holder {
        private static Api instance = new Api(false);
    }

    private Api(boolean ssl) {
        init(ssl);
    }

    private void init(boolean ssl) {
        File httpCacheFile = new File(BaseApplication.getInstance().getCacheDir(), "HttpCache");
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        // Both clients built below share this one Cache instance and its directory under the app
        // cache dir.
        Cache cache = new Cache(httpCacheFile, cacheSize);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .retryOnConnectionFailure(false)
                .cache(cache);

        if (ssl) {
            TrustManagerFactory trustManagerFactory = SSLHelper.getTrustManager();
            // When the factory is null, has no trust managers, or its first is not X509, the
            // builder keeps OkHttp's default socket factory.
            if (trustManagerFactory != null && trustManagerFactory.getTrustManagers().length > 0 && trustManagerFactory.getTrustManagers()[0] instanceof X509TrustManager) {
                builder.sslSocketFactory(SSLHelper.getCertification(), (X509TrustManager) trustManagerFactory.getTrustManagers()[0]);
            }
        }

        // The base URL comes from system property tatahome.apiUrl or a built-in default; Retrofit
        // rejects a base URL that lacks a trailing '/'.
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(System.getProperty("tatahome.apiUrl", "http://203.0.113.10:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Uses the same builder, so it inherits the timeouts, interceptor, cache and, under
        // init(true), the SSL socket factory.
        apiTestService = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(System.getProperty("tatahome.apiTestUrl", "http://203.0.113.10:8080/app/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiTestService.class);

        if (ssl) {
            sslApiService = retrofit.create(ApiService.class);
        } else {
            apiService = retrofit.create(ApiService.class);
        }
    }

    public ApiTestService getApiTestService() {
        if (apiTestService == null) {
            init(false);
        }
        return apiTestService;
    }

    public ApiService getApiService() {
        if (apiService == null) {
            init(false);
        }
        return apiService;
    }

    /**
     * init(true) also replaces the shared apiTestService with one using the SSL-configured client.
     */
    public ApiService getSslApiService() {
        if (sslApiService == null) {
            init(true);
        }
        return sslApiService;
    }
}
