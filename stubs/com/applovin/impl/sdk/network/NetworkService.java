// Stand-in for the AppLovin SDK's network service (the SDK is not served): makes the HTTP call to the request's URL and reports the answer or the failure.
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.JsonParser;
import com.applovin.impl.sdk.utils.ResponseData;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class NetworkService {
    /** Code reported when no server answers. */
    public static final int NO_CONNECTION = -1009;

    private final SdkCore sdk;

    public NetworkService(SdkCore sdk) {
        this.sdk = sdk;
    }

    public interface ResponseCallback<T> {
        void onFailure(int code, String message, T response);

        void onSuccess(T response, int code);
    }

    public static class RequestBuilder {
    }

    public static class StringResponseParser {
    }

    /** Sends the request on the core's task manager. */
    public <T> void submit(HttpRequest<T> request, Object parser, ResponseCallback<T> callback) {
        sdk.getTaskManager().execute(() -> send(request, null, callback));
    }

    public <T> void send(HttpRequest<T> request, RequestBuilder builder, ResponseCallback<T> callback) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // A method or header name left empty is not sent: the connection's default (GET, or POST with a body) stands.
            if (request.getMethod() != null && !request.getMethod().isEmpty()) {
                connection.setRequestMethod(request.getMethod());
            }
            connection.setConnectTimeout(request.getTimeoutMillis());
            connection.setReadTimeout(request.getReadTimeoutMillis());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                if (!header.getKey().isEmpty()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request.getBody() != null && !request.getBody().isEmpty()) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            String body = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
            T response = convert(body, request.getDefaultResponse());
            if (code >= 200 && code < 300) {
                callback.onSuccess(response, code);
            } else {
                callback.onFailure(code, body, response);
            }
        } catch (Exception e) {
            callback.onFailure(NO_CONNECTION, String.valueOf(e.getMessage()), request.getDefaultResponse());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(String body, T defaultResponse) throws Exception {
        if (body == null || body.isEmpty()) {
            return defaultResponse;
        }
        if (defaultResponse instanceof ResponseData) {
            return (T) JsonParser.parse(body, null);
        }
        if (defaultResponse instanceof JSONObject) {
            return (T) new JSONObject(body);
        }
        if (defaultResponse == null || defaultResponse instanceof String) {
            return (T) body;
        }
        return defaultResponse;
    }

    private static String read(InputStream in) throws Exception {
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
