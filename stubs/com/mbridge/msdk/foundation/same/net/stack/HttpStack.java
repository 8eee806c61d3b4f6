// Stand-in for the ad SDK's HTTP stack (not served): opens the request's URL with HttpURLConnection.
package com.mbridge.msdk.foundation.same.net.stack;

import com.mbridge.msdk.foundation.same.net.Request;
import com.mbridge.msdk.foundation.same.net.bean.KeyValuePair;
import com.mbridge.msdk.foundation.same.net.http.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpStack {
    private final int timeoutMs;

    public HttpStack(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public HttpResponse performRequest(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        byte[] body = request.getBody();
        if (request.getMethod() == 1 && body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int code = connection.getResponseCode();
        List<KeyValuePair> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null && !header.getValue().isEmpty()) {
                headers.add(new KeyValuePair(header.getKey(), header.getValue().get(0)));
            }
        }
        InputStream content = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return new HttpResponse(code, headers, content);
    }
}
