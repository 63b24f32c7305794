/*
 * Builds an OkHttp client whose TLS uses the platform's default trust managers, with connect,
 * write and read timeouts of six minutes each.
 */
package com.example.croping_image;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// builds the HTTP client with long timeouts
public final class UnsafeClientFactory {

    public static okhttp3.OkHttpClient createUnsafeOkHttpClient() {
        try {
            // platform default certificate checks
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();


            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // set the sslsocketfactory
            final okhttp3.OkHttpClient.Builder client = new okhttp3.OkHttpClient.Builder();
            // OkHttp needs the trust manager along with the socket factory, so the factory's first
            // manager is cast to X509TrustManager.
            final X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];

            client.sslSocketFactory(sslSocketFactory, x509TrustManager);
            client.connectTimeout(6L, TimeUnit.MINUTES).writeTimeout(6L, TimeUnit.MINUTES).readTimeout(6L, TimeUnit.MINUTES);
            return client.build();

        } catch (final Exception e) {
            // Checked setup exceptions from the JSSE calls are rethrown unchecked, so callers need
            // no try block.
            throw new RuntimeException(e);
        }
    }
}
