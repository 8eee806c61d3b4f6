/*
 * Accumulates measurements for a request across attempts. Elapsed time and bytes are summed,
 * request and retry counts go up by one per call, and completion, status code and the last error
 * are simply set. Nothing is synchronized.
 */
package com.applovin.impl.sdk.state;

public final class RequestStats {
    private long elapsedTime;
    private long bytesTransferred;
    private boolean completed;
    private long retryCount;
    private long requestCount;
    private int statusCode;
    private Exception error;

    public void addElapsedTime(long elapsedTime) {
        this.elapsedTime += elapsedTime;
    }

    public void addBytesTransferred(long bytesTransferred) {
        this.bytesTransferred += bytesTransferred;
    }

    public void incrementRequestCount() {
        this.requestCount++;
    }

    @Override
    public String toString() {
        // Prints five fields; statusCode and error do not appear.
        return v0.a_2.a("") + elapsedTime +
                v0.a_2.a("") + bytesTransferred +
                v0.a_2.a("") + completed +
                v0.a_2.a("") + retryCount +
                v0.a_2.a("") + requestCount +
                '}';
    }

    public void markCompleted() {
        completed = true;
    }

    public void incrementRetryCount() {
        retryCount++;
    }

    /**
     * A later call replaces any earlier error.
     */
    public void setError(Exception error) {
        this.error = error;
    }

    public void setStatusCode(int responseStatusCode) {
        this.statusCode = responseStatusCode;
    }
}
