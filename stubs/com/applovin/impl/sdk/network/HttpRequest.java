// Stand-in for the AppLovin SDK's HTTP request description (the SDK is not served): URL, method, body, headers and retry state.
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.SdkCore;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest<T> {
    private String url;
    private final String backupUrl;
    private final String method;
    private final Map<String, String> headers;
    private String body;
    private final JSONObject payload;
    private final T defaultResponse;
    private final int timeoutMillis;
    private final int readTimeoutMillis;
    private int attemptsRemaining;
    private final long retryDelayMillis;
    private final boolean retryable;
    private final boolean exponentialBackoff;
    private final int backoffExponent;

    protected HttpRequest(Builder<T> builder) {
        this.url = builder.url;
        this.backupUrl = builder.backupUrl;
        this.method = builder.method;
        this.headers = builder.headers;
        this.body = builder.body;
        this.payload = builder.payload;
        this.defaultResponse = builder.defaultResponse;
        this.timeoutMillis = builder.timeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        this.attemptsRemaining = builder.shouldRetry ? builder.attempts : 0;
        this.retryDelayMillis = builder.retryDelayMillis;
        this.retryable = builder.retryable;
        this.exponentialBackoff = builder.exponentialBackoff;
        this.backoffExponent = builder.backoffExponent;
    }

    public static <T> Builder<T> builder(SdkCore sdk) {
        return new Builder<>();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public T getDefaultResponse() {
        return defaultResponse;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getReadTimeoutMillis() {
        return readTimeoutMillis;
    }

    public int getAttemptsRemaining() {
        return attemptsRemaining;
    }

    public void setAttemptsRemaining(int attemptsRemaining) {
        this.attemptsRemaining = attemptsRemaining;
    }

    public long getRetryDelayMillis() {
        return retryDelayMillis;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public boolean isExponentialBackoff() {
        return exponentialBackoff;
    }

    public int getBackoffExponent() {
        return backoffExponent;
    }

    public static class Builder<T> {
        private String url;
        private String backupUrl;
        private String method = "GET";
        private Map<String, String> headers = new HashMap<>();
        private String body;
        private JSONObject payload;
        private T defaultResponse;
        private int timeoutMillis = 30000;
        private int readTimeoutMillis = 30000;
        private int attempts = 1;
        private boolean shouldRetry = true;
        private long retryDelayMillis;
        private boolean retryable;
        private boolean exponentialBackoff;
        private int backoffExponent;
        private boolean compressed;
        private boolean requiresConsent;

        public Builder<T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> setBackupUrl(String backupUrl) {
            this.backupUrl = backupUrl;
            return this;
        }

        public Builder<T> setEndpoint(String endpoint) {
            return setUrl(endpoint);
        }

        public Builder<T> setCompressionEnabled(boolean compressed) {
            return setCompressed(compressed);
        }

        /** Whether the request may only be sent with the user's consent. */
        public Builder<T> setRequiresConsent(boolean requiresConsent) {
            this.requiresConsent = requiresConsent;
            return this;
        }

        public Builder<T> setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder<T> setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder<T> setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder<T> setBody(Object body) {
            this.body = body != null ? body.toString() : null;
            return this;
        }

        public Builder<T> setBodyObject(JSONObject payload) {
            this.payload = payload;
            return this;
        }

        public Builder<T> setDefaultResponse(T defaultResponse) {
            this.defaultResponse = defaultResponse;
            return this;
        }

        public Builder<T> setEmptyResponse(T emptyResponse) {
            return setDefaultResponse(emptyResponse);
        }

        public Builder<T> setTimeout(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public Builder<T> setTimeoutMillis(long timeoutMillis) {
            return setTimeout((int) timeoutMillis);
        }

        public Builder<T> setReadTimeout(int readTimeoutMillis) {
            this.readTimeoutMillis = readTimeoutMillis;
            return this;
        }

        public Builder<T> setAttempts(int attempts) {
            this.attempts = attempts;
            return this;
        }

        public Builder<T> setMaxAttempts(int maxAttempts) {
            return setAttempts(maxAttempts);
        }

        public Builder<T> setRetryCount(int retries) {
            return setAttempts(retries + 1);
        }

        public Builder<T> setShouldRetry(boolean shouldRetry) {
            this.shouldRetry = shouldRetry;
            return this;
        }

        public Builder<T> setRetryDelayMillis(long retryDelayMillis) {
            this.retryDelayMillis = retryDelayMillis;
            return this;
        }

        public Builder<T> setRetryable(boolean retryable) {
            this.retryable = retryable;
            return this;
        }

        public Builder<T> setExponentialBackoff(boolean exponentialBackoff, int backoffExponent) {
            this.exponentialBackoff = exponentialBackoff;
            this.backoffExponent = backoffExponent;
            return this;
        }

        public Builder<T> setCompressed(boolean compressed) {
            this.compressed = compressed;
            return this;
        }

        // Every request is also the one under the short names (c_2).
        public HttpRequest<T> build() {
            return new c_2<>(this);
        }
    }
}
