/*
 * Sends a Request through the HttpStack and returns a NetResponse for a status from 200 to 399, or
 * throws a DownloadError whose code names the kind of failure. With no retry count the request is
 * tried once and every failure is thrown. Otherwise performRequest loops until the request is
 * canceled. Each failure in that loop goes through retryRequest, which either posts a retry on the
 * ResponseDelivery and lets the loop run again or throws the error. The exception is a 5xx
 * response, which is thrown at once. Cancellation in either path finishes the request, posts a
 * cancel and throws code -2.
 */
package com.mbridge.msdk.foundation.same.net.http;

import android.os.SystemClock;

import com.mbridge.msdk.foundation.same.net.Network;
import com.mbridge.msdk.foundation.same.net.Request;
import com.mbridge.msdk.foundation.same.net.ResponseDelivery;
import com.mbridge.msdk.foundation.same.net.RetryPolicy;
import com.mbridge.msdk.foundation.same.net.error.DownloadError;
import com.mbridge.msdk.foundation.same.net.stack.HttpStack;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLProtocolException;

import org.apache.http.conn.ConnectTimeoutException;

import strings.StringDecoder;

/**
 * @description: 网络请求发起与异常兼容处理类
 */
public class RetryingNetwork implements Network {

    private static final String TAG = "";

    private final HttpStack httpStack;

    /**
     * Receives cancel and retry notices, and is also handed to Request.handleResponse so the
     * request can post progress while it reads the body.
     */
    private final ResponseDelivery delivery;

    public RetryingNetwork(HttpStack httpStack, ResponseDelivery delivery) {
        this.httpStack = httpStack;
        this.delivery = delivery;
    }

    @Override
    public final NetResponse performRequest(Request<?> request) throws DownloadError {
        if (request == null) {
            return null;
        }

        // Start of the retry budget: retryRequest measures the time elapsed since this moment
        // against the policy timeout.
        long requestStart = SystemClock.elapsedRealtime();
        long requestEnd = 0;
        HttpResponse httpResponse = null;
        byte[] responseContents = null;
        RetryPolicy retryPolicy = request.getRetryPolicy();
        // A missing policy counts as zero retries, so the request takes the single-attempt path.
        int retryTimes = retryPolicy != null ? retryPolicy.getRetryCount() : 0;

        // Single-attempt path: cancellation is checked once before sending, and every failure
        // below is thrown to the caller.
        if (retryTimes <= 0) {
            if (request.isCanceled()) {
                request.finish(StringDecoder.decode(""));
                delivery.postCancel(request);
                throw new DownloadError(-2, null);
            }
            try {
                request.prepare();
                httpResponse = httpStack.performRequest(request);
                int statusCode = httpResponse.getStatusCode();
                // The body is read through the request before the status is judged, so
                // responseContents is filled even for error statuses and can be attached to the
                // error below.
                responseContents = request.handleResponse(httpResponse, delivery);
                requestEnd = SystemClock.elapsedRealtime();
                if (statusCode >= 200 && statusCode <= 399) {
                    return new NetResponse(statusCode,
                            responseContents, httpResponse.getHeaders());
                }
                // A status outside 200 to 399 is sent into the IOException handler so it shares
                // the status-based error mapping.
                throw new IOException();
            } catch (SocketTimeoutException e) {
                requestEnd = SystemClock.elapsedRealtime();
                throw new DownloadError(10, null);
            } catch (ConnectTimeoutException e) {
                requestEnd = SystemClock.elapsedRealtime();
                throw new DownloadError(3, null);
            } catch (ConnectException e) {
                requestEnd = SystemClock.elapsedRealtime();
                throw new DownloadError(12, null);
            } catch (SSLProtocolException e) {
                requestEnd = SystemClock.elapsedRealtime();
                throw new DownloadError(11, null);
            } catch (MalformedURLException e) {
                requestEnd = SystemClock.elapsedRealtime();
                throw new DownloadError(4, null);
            } catch (UnknownHostException e) {
                requestEnd = SystemClock.elapsedRealtime();
                throw new DownloadError(9, null);
            } catch (IOException e) {
                requestEnd = SystemClock.elapsedRealtime();
                if (httpResponse == null) {
                    throw new DownloadError(14, null);
                }
                int statusCode = httpResponse.getStatusCode();
                byte[] data = null;
                if (responseContents != null) {
                    data = responseContents;
                } else {
                    throw new DownloadError(15, null);
                }
                NetResponse netResponse = new NetResponse(statusCode, data, httpResponse.getHeaders());
                // Example: a 404 with a body gives code 6 carrying the NetResponse, a 503 gives 7,
                // and any other status reaching here, such as 100, gives 2.
                if (statusCode >= 400 && statusCode <= 499) {
                    throw new DownloadError(6, netResponse);
                } else if (statusCode >= 500 && statusCode <= 599) {
                    throw new DownloadError(7, netResponse);
                } else {
                    throw new DownloadError(2, netResponse);
                }
            }

        } else {
            // Retry path: each pass re-checks cancellation, so the loop ends only on a successful
            // response, a thrown error, or a canceled request.
            while (!request.isCanceled()) {
                // 每次重试都重新获取响应
                httpResponse = null;
                responseContents = null;
                try {
                    request.prepare();
                    httpResponse = httpStack.performRequest(request);
                    int statusCode = httpResponse.getStatusCode();
                    responseContents = request.handleResponse(httpResponse, delivery);
                    requestEnd = SystemClock.elapsedRealtime();
                    if (statusCode >= 200 && statusCode <= 399) {
                        return new NetResponse(statusCode,
                                responseContents, httpResponse.getHeaders());
                    }
                    throw new IOException();
                } catch (SocketTimeoutException e) {
                    requestEnd = SystemClock.elapsedRealtime();
                    // Elapsed time is measured from the first attempt, not this one, so the policy
                    // timeout bounds the total time across all retries.
                    retryRequest(request, new DownloadError(10, null), requestEnd - requestStart);
                } catch (ConnectTimeoutException e) {
                    requestEnd = SystemClock.elapsedRealtime();
                    retryRequest(request, new DownloadError(3, null), requestEnd - requestStart);
                } catch (ConnectException e) {
                    requestEnd = SystemClock.elapsedRealtime();
                    retryRequest(request, new DownloadError(12, null), requestEnd - requestStart);
                } catch (SSLProtocolException e) {
                    requestEnd = SystemClock.elapsedRealtime();
                    retryRequest(request, new DownloadError(11, null), requestEnd - requestStart);
                } catch (MalformedURLException e) {
                    requestEnd = SystemClock.elapsedRealtime();
                    retryRequest(request, new DownloadError(4, null), requestEnd - requestStart);
                } catch (UnknownHostException e) {
                    requestEnd = SystemClock.elapsedRealtime();
                    retryRequest(request, new DownloadError(9, null), requestEnd - requestStart);
                } catch (IOException e) {
                    requestEnd = SystemClock.elapsedRealtime();
                    if (httpResponse == null) {
                        retryRequest(request, new DownloadError(14, null), requestEnd - requestStart);
                    } else {
                        int statusCode = httpResponse.getStatusCode();
                        if (responseContents != null) {
                            NetResponse netResponse = new NetResponse(statusCode, responseContents, httpResponse.getHeaders());
                            if (statusCode >= 400 && statusCode <= 499) {
                                // Here a 4xx is retried and its error carries no NetResponse,
                                // unlike the single-attempt path.
                                retryRequest(request, new DownloadError(6, null), requestEnd - requestStart);
                            } else if (statusCode >= 500 && statusCode <= 599) {
                                // A 5xx response is not offered to the retry policy; it ends the
                                // loop at once with the response attached.
                                throw new DownloadError(7, netResponse);
                            } else {
                                retryRequest(request, new DownloadError(2, null), requestEnd - requestStart);
                            }
                        } else {
                            retryRequest(request, new DownloadError(15, null), requestEnd - requestStart);
                        }
                    }
                }
            }

            // Reached only when the loop finds the request canceled, before or between attempts.
            request.finish(StringDecoder.decode(""));
            delivery.postCancel(request);
            throw new DownloadError(-2, null);
        }
    }

    /**
     * 重试策略允许时重新投递请求，否则抛出该错误
     */
    private void retryRequest(Request<?> request, DownloadError error, long retryTime) throws DownloadError {

        if (request == null || error == null) {
            throw new DownloadError(4, null);
        }

        boolean canRetry = false;

        // Any exception from the policy leaves canRetry false, so the original error is thrown
        // instead of the policy's exception.
        try {
            // 判断是否需要重试
            RetryPolicy retryPolicy = request.getRetryPolicy();
            if (retryPolicy != null) {
                long timeout = retryPolicy.getTimeout();
                if (retryPolicy.shouldRetry(error)) {
                    // A retry needs both the policy's consent for this error and an elapsed time
                    // under the policy timeout. For example, with a 10000 ms timeout, a failure
                    // 12000 ms after the start is thrown even if shouldRetry agrees.
                    if (retryTime < timeout) {
                        canRetry = true;
                    }
                }
            }
        } catch (Exception ignored) {

        }

        if (canRetry) {
            // Returning normally sends control back to performRequest's loop for another attempt.
            delivery.postRetry(request);
        } else {
            throw error;
        }
    }
}
