// Stand-in for the ad SDK's raw HTTP answer (not served): status, body and headers.
package com.mbridge.msdk.foundation.same.net.http;

import com.mbridge.msdk.foundation.same.net.bean.KeyValuePair;

import java.util.List;

public class NetResponse {
    public final int statusCode;
    public final byte[] body;
    /** The same body, under the name other callers read. */
    public final byte[] data;
    public final List<KeyValuePair> headers;

    public NetResponse(int statusCode, byte[] body, List<KeyValuePair> headers) {
        this.statusCode = statusCode;
        this.body = body;
        this.data = body;
        this.headers = headers;
    }

    public List<KeyValuePair> getHeaders() {
        return headers;
    }
}
