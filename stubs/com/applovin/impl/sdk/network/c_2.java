// Stand-in for the AppLovin SDK's HTTP request under its short names (the SDK is not served): HttpRequest with the short names.
package com.applovin.impl.sdk.network;

import android.net.Uri;

import com.applovin.impl.sdk.p_2;

import org.json.JSONObject;

import java.util.Map;

public class c_2<T> extends HttpRequest<T> {
    protected c_2(HttpRequest.Builder<T> builder) {
        super(builder);
    }

    public static <T> a_2<T> a(p_2 sdk) {
        return new a_2<>();
    }

    /** The URL. */
    public String a() {
        return getUrl();
    }

    public static class a_2<T> extends HttpRequest.Builder<T> {
        private String url;
        private Map<String, String> query;

        /** The URL. */
        public a_2<T> a(String url) {
            this.url = url;
            return this;
        }

        /** The backup URL. */
        public a_2<T> c(String backupUrl) {
            setBackupUrl(backupUrl);
            return this;
        }

        /** The method. */
        public a_2<T> b(String method) {
            setMethod(method);
            return this;
        }

        /** Query parameters added to the URL. */
        public a_2<T> a(Map<String, String> query) {
            this.query = query;
            return this;
        }

        /** Headers. */
        public a_2<T> b(Map<String, String> headers) {
            setHeaders(headers);
            return this;
        }

        /** The JSON body. */
        public a_2<T> a(JSONObject body) {
            setBody(body);
            return this;
        }

        /** The default response, which also says how the answer is read. */
        public a_2<T> a(Object defaultResponse) {
            @SuppressWarnings("unchecked") T response = (T) defaultResponse;
            setDefaultResponse(response);
            return this;
        }

        /** The timeout in milliseconds. */
        public a_2<T> a(int timeoutMillis) {
            setTimeout(timeoutMillis);
            return this;
        }

        /** The number of attempts. */
        public a_2<T> b(int attempts) {
            setAttempts(attempts);
            return this;
        }

        /** The delay between attempts in milliseconds. */
        public a_2<T> c(int retryDelayMillis) {
            setRetryDelayMillis(retryDelayMillis);
            return this;
        }

        /** Whether a failed answer may be retried whatever its code. */
        public a_2<T> a(boolean retryable) {
            setRetryable(retryable);
            return this;
        }

        /** Whether retries back off exponentially. */
        public a_2<T> b(boolean exponentialBackoff) {
            setExponentialBackoff(exponentialBackoff, 1);
            return this;
        }

        /** Whether a failure is retried at all. */
        public a_2<T> c(boolean shouldRetry) {
            setShouldRetry(shouldRetry);
            return this;
        }

        /** Whether the body is compressed. */
        public a_2<T> d(boolean compressed) {
            setCompressed(compressed);
            return this;
        }

        /** Builds the request. */
        public c_2<T> a() {
            String full = url;
            if (query != null && url != null) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (Map.Entry<String, String> entry : query.entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
                full = builder.build().toString();
            }
            setUrl(full);
            return new c_2<>(this);
        }
    }
}
