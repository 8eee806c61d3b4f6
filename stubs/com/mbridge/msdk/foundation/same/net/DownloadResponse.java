// Stand-in for the ad SDK's typed answer (not served): the parsed result and the raw response.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.http.NetResponse;

public class DownloadResponse<T> {
    public final T result;
    /** The same result, under the names other callers read. */
    public final T body;
    public final T data;
    public final NetResponse networkResponse;
    /** The same raw response, under the names other callers read. */
    public final NetResponse netResponse;
    public final NetResponse meta;
    public final com.mbridge.msdk.foundation.same.net.error.DownloadError error;

    private DownloadResponse(T result, NetResponse networkResponse) {
        this(result, networkResponse, null);
    }

    private DownloadResponse(T result, NetResponse networkResponse, com.mbridge.msdk.foundation.same.net.error.DownloadError error) {
        this.error = error;
        this.result = result;
        this.body = result;
        this.data = result;
        this.networkResponse = networkResponse;
        this.netResponse = networkResponse;
        this.meta = networkResponse;
    }

    public static <T> DownloadResponse<T> success(T result, NetResponse networkResponse) {
        return new DownloadResponse<>(result, networkResponse);
    }

    public static <T> DownloadResponse<T> error(com.mbridge.msdk.foundation.same.net.error.DownloadError error) {
        return new DownloadResponse<>(null, error.response, error);
    }

    public static <T> DownloadResponse<T> create(T result, NetResponse networkResponse) {
        return new DownloadResponse<>(result, networkResponse);
    }
}
