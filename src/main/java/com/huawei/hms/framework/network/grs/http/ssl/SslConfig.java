/*
 * Builds the TLS pieces that GrsConnection installs on its HTTPS connections: a socket factory
 * wrapping a trust manager read from an app asset whose name depends on the brand GrsApp reports,
 * and one shared strict hostname verifier. GrsConnection calls createSocketFactory on every
 * openConnection, while the verifier is built only once.
 */
package com.huawei.hms.framework.network.grs.http.ssl;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import strings.StringDecoder;


/**
 * Set SSL and certificates to ensure secure access to GRS.
 *
 */
public class SslConfig {
    /**
     * Created once when the class loads; every caller gets this same object.
     */
    private static final HostnameVerifier hostnameVerifier = new StrictHostnameVerifier();

    /**
     * Get default hostname verifier.
     *
     * @return HostnameVerifier
     */
    public static HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    /**
     * Get default SSL socket factory.
     *
     * @param context Context
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory createSocketFactory(Context context) {
        try {
            InputStream is = context.getAssets()
                .open(GrsApp.getInstance().getBrand(StringDecoder.decode(""))
                    + StringDecoder.decode(""));
            SecureX509TrustManager customTrustManager = new SecureX509TrustManager(is, "");
            return new SecureSSLSocketFactoryNew(customTrustManager);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Checked failures become an AssertionError, which is an Error, so GrsConnection's
            // catch of IllegalArgumentException does not stop it.
            throw new AssertionError(e);
        }
    }
}
