// Stand-in for the ad SDK's open HTTP answer (not served): status, headers and the body stream.
package com.mbridge.msdk.foundation.same.net.http;

import com.mbridge.msdk.foundation.same.net.bean.KeyValuePair;

import java.io.InputStream;
import java.util.List;

public class HttpResponse {
    private final int statusCode;
    private final List<KeyValuePair> headers;
    private final InputStream content;

    public HttpResponse(int statusCode, List<KeyValuePair> headers, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<KeyValuePair> getHeaders() {
        return headers;
    }

    public InputStream getContent() {
        return content;
    }
}
