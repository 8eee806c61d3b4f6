// Stand-in for the ad SDK's HTTP client base (not served): GET/POST to the URL it is given, answer on the main thread.
package com.mbridge.msdk.foundation.same.net.params;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.foundation.same.net.listener.StringResponseListener;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class BaseRequest {
    private static final int TIMEOUT_MS = 15000;
    protected Context mContext;

    public BaseRequest(Context context) {
        this.mContext = context;
    }

    /** Hook for subclasses to add the parameters every request of theirs carries. */
    public void addExtraParams(String url, NetRequest request) {
    }

    public void get(int type, String url, NetRequest request, StringResponseListener listener) {
        send(false, url, request, listener);
    }

    public void post(int type, String url, NetRequest request, StringResponseListener listener) {
        send(true, url, request, listener);
    }

    private void send(final boolean post, final String url, NetRequest given, final StringResponseListener listener) {
        final NetRequest request = given == null ? new NetRequest() : given;
        addExtraParams(url, request);
        ThreadPools.getDefaultExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    body = execute(post, url, request);
                } catch (Exception e) {
                    error = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
                }
                deliver(listener, body, error);
            }
        });
    }

    private static void deliver(final StringResponseListener listener, final String body, final String error) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onSuccess(body);
                } else {
                    listener.onFailure(error);
                }
            }
        });
    }

    private static String execute(boolean post, String url, NetRequest request) throws IOException {
        String query = request.buildParams();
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
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
