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

    private DownloadResponse(T result, NetResponse networkResponse) {
        this.result = result;
        this.body = result;
        this.data = result;
        this.networkResponse = networkResponse;
        this.netResponse = networkResponse;
        this.meta = networkResponse;
    }

    public static <T> DownloadResponse<T> create(T result, NetResponse networkResponse) {
        return new DownloadResponse<>(result, networkResponse);
    }
}
