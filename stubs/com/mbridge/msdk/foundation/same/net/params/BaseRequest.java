// Stand-in for the ad SDK's HTTP client base (not served): GET/POST to the URL it is given, answer on the main thread.
package com.mbridge.msdk.foundation.same.net.params;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.foundation.same.net.ResponseCallback;
import com.mbridge.msdk.foundation.same.net.DownloadResponse;
import com.mbridge.msdk.foundation.same.net.bean.KeyValuePair;
import com.mbridge.msdk.foundation.same.net.error.DownloadError;
import com.mbridge.msdk.foundation.same.net.http.NetResponse;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;

import com.mbridge.msdk.foundation.same.net.DownloadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * send fills in a default NetRequest, calls addExtraParams and onPreExecute on the caller's
 * thread, runs the HTTP call on the default executor, and posts the outcome to the main thread,
 * where the body is decoded as UTF-8 and parsed by the listener. Error types set here: 7 for a
 * status outside 2xx, 3 for a socket timeout, 2 for other failures, 8 when parse throws.
 */
public class BaseRequest {
    private static final int TIMEOUT_MS = 15000;
    protected Context mContext;

    public BaseRequest(Context context) {
        this.mContext = context;
    }

    /** Hook for subclasses to add the parameters every request of theirs carries. */
    public void addExtraParams(String url, NetRequest request) {
    }

    public void get(int type, String url, NetRequest request, ResponseCallback<?> listener) {
        send(false, url, request, listener);
    }

    /** Sends to the API URL HostManager holds for the settings' protocol. */
    public void choiceV3OrV5BySetting(int type, NetRequest request, ResponseCallback<?> listener, String path) {
        get(type, com.mbridge.msdk.foundation.same.net.helper.HostManager.getInstance().apiUrl + (path == null ? "" : path), request, listener);
    }

    public void post(int type, String url, NetRequest request, ResponseCallback<?> listener) {
        send(true, url, request, listener);
    }

    private void send(final boolean post, final String url, NetRequest given, final ResponseCallback<?> listener) {
        final NetRequest request = given == null ? new NetRequest() : given;
        addExtraParams(url, request);
        if (listener != null) {
            listener.onPreExecute();
        }
        ThreadPools.getDefaultExecutor().execute(new Runnable() {
            @Override
            public void run() {
                NetResponse response = null;
                DownloadError error = null;
                try {
                    response = execute(post, url, request);
                    if (response.statusCode < 200 || response.statusCode >= 300) {
                        error = new DownloadError(7, response);
                    }
                } catch (java.net.SocketTimeoutException e) {
                    error = new DownloadError(3, null);
                } catch (Exception e) {
                    error = new DownloadError(2, null);
                }
                deliver(listener, response, error);
            }
        });
    }

    /** Downloads the URL into the file on the default executor, telling the callback of progress and end. */
    public static void downloadFile(final File file, final String url, final DownloadCallback<Void> callback) {
        callback.onPreExecute();
        ThreadPools.getDefaultExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Callbacks here run on the executor thread, not the main one; onFinish runs after
                // success or error.
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        connection.setConnectTimeout(TIMEOUT_MS);
                        connection.setReadTimeout(TIMEOUT_MS);
                        int code = connection.getResponseCode();
                        if (code / 100 != 2) {
                            callback.onError(new DownloadError(7, new NetResponse(code, new byte[0], null)));
                            return;
                        }
                        // Is -1 when the server sends no length.
                        long total = connection.getContentLengthLong();
                        long done = 0;
                        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] chunk = new byte[8192];
                            int n;
                            while ((n = in.read(chunk)) != -1) {
                                out.write(chunk, 0, n);
                                done += n;
                                callback.onProgressChange(done, total);
                            }
                        }
                        callback.onSuccess(DownloadResponse.<Void>create(null, new NetResponse(code, new byte[0], null)));
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    callback.onError(new DownloadError(2, null));
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    private static <T> void deliver(final ResponseCallback<T> listener, final NetResponse response, final DownloadError error) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                T result;
                try {
                    result = listener.parse(new String(response.body, StandardCharsets.UTF_8));
                } catch (Exception e) {
                    listener.onError(new DownloadError(8, response));
                    return;
                }
                listener.onSuccess(DownloadResponse.create(result, response));
            }
        });
    }

    private static NetResponse execute(boolean post, String url, NetRequest request) throws IOException {
        String query = request.buildParams();
        // GET appends the query with & if the URL has ?, else ?; POST sends it as the body.
        String target = post || query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            List<KeyValuePair> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.add(new KeyValuePair(header.getKey(), header.getValue().get(0)));
                }
            }
            // Status 400+ reads the error stream, which may be null.
            InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (stream != null) {
                try (InputStream in = stream) {
                    byte[] chunk = new byte[4096];
                    int n;
                    while ((n = in.read(chunk)) != -1) {
                        buffer.write(chunk, 0, n);
                    }
                }
            }
            return new NetResponse(code, buffer.toByteArray(), headers);
        } finally {
            connection.disconnect();
        }
    }
}
