/*
 * Performs one HTTPS request for the routing query and wraps the outcome in a GrsResponse. call()
 * opens the connection through GrsConnection, sets headers and writes the body built by the
 * inherited request body. It reads the reply body only on HTTP 200 and records both a monotonic
 * duration and wall-clock start and end times. An IOException becomes an error response instead of
 * propagating; either way the response is stamped with URL and priority and passed to the
 * callback, if set, before being returned.
 */
package com.huawei.hms.framework.network.grs.query;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.GrsPreferences;
import com.huawei.hms.framework.network.grs.http.connection.GrsConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

import strings.StringDecoder;

public class GrsHttpRequestTask extends GrsBaseRequest implements Callable<GrsResponse> {
    private static final String logTag = StringDecoder.decode("");

    public GrsHttpRequestTask(String url, int priority, GrsQueryManager grsQueryManager, Context context, String serviceName, GrsBaseInfo grsBaseInfo, GrsPreferences grsPreferences) {
        super(url, priority, grsQueryManager, context, serviceName, grsBaseInfo, grsPreferences);
    }

    @Override
    public GrsResponse call() {
        Logger.i(logTag, StringDecoder.decode(""));
        long startTime = 0L;
        long elapsedStart = 0L;
        long endTime;
        InputStream inputStream = null;
        byte[] body = null;
        HttpsURLConnection connection = null;
        try {
            elapsedStart = SystemClock.elapsedRealtime();
            startTime = System.currentTimeMillis();
            // A null connection ends the task with null, before any timing is stored and without
            // notifying the callback.
            connection = GrsConnection.openConnection(getUrl(), getContext(), getServiceName());
            if (connection == null) {
                Logger.w(logTag, StringDecoder.decode(""));
                return null;
            }
            connection.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            connection.setRequestMethod(StringDecoder.decode(""));
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // The header value comes from the callback when one is set; a missing or empty value
            // is replaced by the fallback below.
            String value = getCallback() != null ? getCallback().getValue() : "";
            String headerName = StringDecoder.decode("");
            // fall back to a default header value when the callback supplies none
            if (TextUtils.isEmpty(value)) {
                value = StringDecoder.decode("");
            }
            connection.setRequestProperty(headerName, value);
            connection.connect();
            // The body is written only after connect(), and getResponseCode() then waits for the
            // server's reply.
            GrsConnection.writeBody(connection, getRequestBody().buildBody(StringDecoder.decode(""), ""));
            int responseCode = connection.getResponseCode();
            // Only a 200 reply has its body read; any other code leaves body null here, and it
            // becomes an empty array below, so the response still carries the code and headers.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                try {
                    inputStream = connection.getInputStream();
                    body = IoUtils.toByteArray(inputStream);
                } finally {
                    IoUtils.closeSecure(inputStream);
                }
            }
            Map<String, List<String>> headerFields = connection.getHeaderFields();
            connection.disconnect();
            // Duration uses elapsedRealtime, which wall-clock changes do not affect: a start of
            // 1000 and an end of 1350 give 350 ms.
            long elapsedEnd = SystemClock.elapsedRealtime();
            endTime = System.currentTimeMillis();
            if (body == null) {
                body = new byte[0];
            }
            response = new GrsResponse(responseCode, headerFields, body, elapsedEnd - elapsedStart);
        } catch (IOException e) {
            long elapsedEnd = SystemClock.elapsedRealtime();
            endTime = System.currentTimeMillis();
            Logger.w(logTag, StringDecoder.decode(""), e);
            // The failure is stored in the response rather than thrown, so the caller and the
            // callback still receive a result.
            response = new GrsResponse(e, elapsedEnd - elapsedStart);
        } finally {
            // This disconnect also covers the path where an IOException skipped the one above;
            // anything it throws is only logged so it cannot replace the result.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (RuntimeException e) {
                    Logger.w(logTag, StringDecoder.decode(""));
                } catch (Throwable e) {
                    Logger.w(logTag, StringDecoder.decode(""));
                }
            }
        }
        response.setUrl(getUrl());
        response.setPriority(getPriority());
        // networkTime and totalTime receive the wall-clock start and end instants, not durations.
        response.setNetworkTime(startTime);
        response.setTotalTime(endTime);
        if (getCallback() != null) {
            getCallback().onResult(response);
        }
        return response;
    }
}
