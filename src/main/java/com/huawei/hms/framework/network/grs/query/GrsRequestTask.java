/*
 * Performs one GRS request as a Callable and wraps the outcome in a GrsResponse. call opens an
 * HTTPS connection through GrsConnection and sets one request header from the query manager's
 * cached value, with a fixed fallback when that is empty. It reads the body only on HTTP 200 and
 * records both wall-clock and elapsed-realtime timestamps. An IOException becomes an
 * exception-carrying response instead of propagating. The response is then stamped with URL,
 * priority and times and passed to the query manager's onResult before being returned.
 */
package com.huawei.hms.framework.network.grs.query;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.http.connection.GrsConnection;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

import strings.StringDecoder;

/**
 * GRS network request task
 *
 */
public class GrsRequestTask extends GrsBaseRequest implements Callable<GrsResponse> {
    /**
     * log tag
     */
    private static final String logTag = StringDecoder.decode("");

    /**
     * constructor
     * 
     * @param url only URL
     * @param errorCode int value passed to the base request
     * @param queryManager GRS Query Manager
     * @param context Context
     * @param grsParasKey grs paras key
     * @param baseInfo GRS IO Base Info
     */
    public GrsRequestTask(String url, int errorCode, GrsQueryManager queryManager, Context context,
        String grsParasKey, GrsBaseInfo baseInfo) {
        super(url, errorCode, queryManager, context, grsParasKey, baseInfo, null);
    }

    @Override
    public GrsResponse call() {
        // The elapsedRealtime readings give the duration stored in the response, while the
        // currentTimeMillis readings become its networkTime and totalTime stamps.
        long responseTime = 0;
        long requestEndTime = 0;
        long requestStartTime = 0;
        long startTime = 0;
        byte[] bodyBytes = null;
        HttpsURLConnection urlConnection = null;
        Logger.i(logTag, StringDecoder.decode(""));

        try {
            requestStartTime = SystemClock.elapsedRealtime();
            InputStream inStream = null;
            int responseCode = 0;
            Map<String, List<String>> headerFileds;
            // start to connection
            startTime = System.currentTimeMillis();
            urlConnection = GrsConnection.openConnection(getUrl(), getContext(), getGrsParasKey());
            if (urlConnection == null) {
                Logger.w(logTag, StringDecoder.decode(""));
                // A null connection ends the task with null, before any response is built and
                // without notifying the query manager.
                return null;
            }

            urlConnection.setRequestMethod(StringDecoder.decode(""));
            String headerValue = "";
            if (getQueryManager() != null) {
                headerValue = getQueryManager().getCachedValue();
            }

            String headerKey = StringDecoder.decode("");
            // A missing or empty cached value is replaced with a fixed default, so the header is
            // set on every request that gets this far.
            if (TextUtils.isEmpty(headerValue)) {
                headerValue = StringDecoder.decode("");
            }

            urlConnection.setRequestProperty(headerKey, headerValue);

            urlConnection.connect();
            // connect success can get data
            responseCode = urlConnection.getResponseCode();

            // Only a 200 reply is read; other codes such as 304 or 503 leave bodyBytes null, which
            // becomes an empty array below so GrsResponse never receives a null body from this
            // method.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                try {
                    inStream = urlConnection.getInputStream();
                    bodyBytes = IoUtils.toByteArray(inStream);
                } finally {
                    // Closing in finally releases the stream even when reading the body throws.
                    IoUtils.closeSecure(inStream);
                }
            }
            headerFileds = urlConnection.getHeaderFields();
            urlConnection.disconnect();
            // close urlconnection
            responseTime = SystemClock.elapsedRealtime();
            requestEndTime = System.currentTimeMillis();
            if (bodyBytes == null) {
                bodyBytes = new byte[0];
            }
            // Example: requestStartTime 1000 and responseTime 1350 give a response duration of 350
            // ms.
            grsResponse = new GrsResponse(responseCode, headerFileds, bodyBytes, responseTime - requestStartTime);
        } catch (IOException e) {
            responseTime = SystemClock.elapsedRealtime();
            requestEndTime = System.currentTimeMillis();
            Logger.w(logTag, StringDecoder.decode(""), e);
            // An IOException from connecting, reading the code or reading the body yields a
            // response whose code stays 0, so isSuccess, isNotModified and isServiceUnavailable
            // are all false for it.
            grsResponse = new GrsResponse(e, responseTime - requestStartTime);
        } finally {
            // Disconnecting again here releases the connection on the exception path as well; any
            // error it throws is only logged.
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (RuntimeException runtimeExceptionEx) {
                    Logger.w(logTag, StringDecoder.decode(""));
                } catch (Throwable throwable) {
                    Logger.w(logTag, StringDecoder.decode(""));
                }
            }
        }

        // Both branches above assign grsResponse, so these setters and the onResult callback apply
        // to successful and failed requests alike.
        grsResponse.setUrl(getUrl());
        grsResponse.setPriority(getPriority());
        grsResponse.setNetworkTime(startTime);
        grsResponse.setTotalTime(requestEndTime);
        if (getQueryManager() != null) {
            getQueryManager().onResult(grsResponse);
        }
        return grsResponse;
    }
}
