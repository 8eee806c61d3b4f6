package com.huawei.hms.framework.network.grs.http.connection;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.util.UserAgentUtils;
import com.huawei.hms.framework.network.grs.http.ssl.SslConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import strings.StringDecoder;


/**
 * Some operations on HTTPS connections to the GRS server.
 *
 */
public class GrsConnection {
    /**
     * Opens an HTTPS connection to the given address.
     *
     * @param strUrl HTTP query address
     * @param context Context
     * @param action value used to build the user agent of the request
     * @return HttpsURLConnection, or null if the address is empty or not HTTPS
     * @throws IOException I/O exception
     */
    public static HttpsURLConnection openConnection(String strUrl, Context context, String action)
            throws IOException {
        if (TextUtils.isEmpty(strUrl)) {
            return null;
        }
        URL url = new URL(strUrl);
        URLConnection connection = url.openConnection();

        if (!(connection instanceof HttpsURLConnection)) {
            Logger.w(StringDecoder.decode(""),
                StringDecoder.decode(""));
            return null;
        }

        HttpsURLConnection httpsConn = (HttpsURLConnection) connection;

        // Set the SSL socket factory and hostname verifier; a failure is only logged.
        try {
            httpsConn.setSSLSocketFactory(SslConfig.createSocketFactory(context));
            httpsConn.setHostnameVerifier(SslConfig.getHostnameVerifier());
        } catch (IllegalArgumentException e) {
            Logger.w(StringDecoder.decode(""),
                StringDecoder.decode(""));
        }

        // 10s
        httpsConn.setConnectTimeout(10000);

        // 10s
        httpsConn.setReadTimeout(10000);
        httpsConn.setDoOutput(true);
        httpsConn.setUseCaches(false);

        String userAgent = UserAgentUtils.getUserAgent(context, StringDecoder.decode(""), action);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(userAgent);
        Logger.d(StringDecoder.decode(""), sb.toString());
        httpsConn.setRequestProperty(StringDecoder.decode(""), userAgent);
        return httpsConn;
    }

    /**
     * Write body to http connect.
     *
     * @param connection HttpsURLConnection
     * @param body http body
     * @throws IOException I/O exception
     */
    public static void writeBody(HttpsURLConnection connection, String body)
            throws IOException {
        if (body == null) {
            Logger.i(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        if (connection == null) {
            Logger.i(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        OutputStream out = null;
        try {
            out = connection.getOutputStream();
            out.write(body.getBytes(StringDecoder.decode("")));
            out.flush();
        } finally {
            IoUtils.closeSecure(out);
        }
    }
}
