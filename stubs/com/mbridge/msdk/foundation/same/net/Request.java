// Stand-in for the ad SDK's typed request (not served): URL, method, body, retry policy, cancel flag and answer parsing.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.http.HttpResponse;
import com.mbridge.msdk.foundation.same.net.http.NetResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Parsing in deliver runs even when no listener is set; progress and cancel notices reach only
 * DownloadCallback listeners; handleResponse closes the body stream after reading it and gives an
 * empty array when there is none.
 */
public abstract class Request<T> {
    private final int method;
    private final String url;
    private final ResponseListener<T> listener;
    private RetryPolicy retryPolicy;
    private volatile boolean canceled;
    private String finishedBy;
    private int retries;
    private Runnable retryRunner;

    public Request(int method, String url) {
        this(method, url, null);
    }

    public Request(int method, String url, ResponseListener<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getBody() {
        return null;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }

    public void finish(String reason) {
        finishedBy = reason;
    }

    /** Hook run before each try. */
    public void prepare() {
    }

    /** Reads the whole answer body. */
    public byte[] handleResponse(HttpResponse response, ResponseDelivery delivery) throws IOException {
        InputStream in = response.getContent();
        if (in == null) {
            return new byte[0];
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    protected abstract DownloadResponse<T> parseNetworkResponse(NetResponse response);

    /** Parses the answer and hands the result or error to the listener. */
    public void deliver(NetResponse response) {
        DownloadResponse<T> parsed = parseNetworkResponse(response);
        if (listener == null) {
            return;
        }
        if (parsed.error == null) {
            listener.onSuccess(parsed);
        } else {
            listener.onError(parsed.error);
        }
    }

    void notifyProgress(long total, long done) {
        if (listener instanceof DownloadCallback) {
            ((DownloadCallback<?>) listener).onProgressChange(done, total);
        }
    }

    void notifyCancel() {
        if (listener instanceof DownloadCallback) {
            ((DownloadCallback<?>) listener).onCancel();
        }
    }

    void incrementRetries() {
        retries++;
    }

    Runnable getRetryRunner() {
        return retryRunner;
    }
}
