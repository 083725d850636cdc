/*
 * Builds a TLS socket factory from a trust manager factory that uses the platform's default store.
 * getCertification calls getTrustManager, and each method turns any exception into a null result.
 */
package com.galdarix.tatahome.http;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Trust for the https client of Api: the platform's trusted certificates, no pinned one.
 */
public class SSLHelper {

    public static TrustManagerFactory getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            return factory;
        } catch (Exception e) {
            return null;
        }
    }

    public static SSLSocketFactory getCertification() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is sent. A null trust manager factory
            // makes this line throw, which also ends in null.
            context.init(null, getTrustManager().getTrustManagers(), null);
            return context.getSocketFactory();
        } catch (Exception e) {
            return null;
        }
    }
}
