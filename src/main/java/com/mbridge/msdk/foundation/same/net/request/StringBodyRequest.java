/*
 * Request whose string body is sent as encoded bytes and whose response bytes are decoded into a
 * String, using the charset that HeaderUtils.findParamValue finds in the response headers.
 */
package com.mbridge.msdk.foundation.same.net.request;

import com.mbridge.msdk.foundation.same.net.DownloadResponse;
import com.mbridge.msdk.foundation.same.net.Request;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.error.DownloadError;
import com.mbridge.msdk.foundation.same.net.http.NetResponse;
import com.mbridge.msdk.foundation.same.net.helper.HeaderUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.io.UnsupportedEncodingException;

import strings.StringDecoder;

/**
 * Custom Request which add post data.
 *
 */
public class StringBodyRequest extends Request<String> {

    private static final String TAG = StringBodyRequest.class.getSimpleName();

    private String body;


    public StringBodyRequest(int method, String url, String body, ResponseListener<String> responseListener) {
        super(method, url, responseListener);
        this.body = body;
    }

    @Override
    protected final DownloadResponse<String> parseNetworkResponse(NetResponse response) {
        String parsed;
        try {
            // An unsupported charset name is logged and turned into a DownloadError with code 8
            // that carries the raw response.
            parsed = new String(response.data,
                    HeaderUtils.findParamValue(response.headers));
            return DownloadResponse.success(parsed, response);
        } catch (UnsupportedEncodingException e) {
            Logger2.error(TAG, e.getMessage());
        }
        return DownloadResponse.error(new DownloadError(8, response));
    }


    @Override
    public final byte[] getBody() {
        byte[] bytes = null;
        try {
            // A null body or an unsupported charset gives a null array rather than an exception.
            bytes = (body == null) ? null : body.getBytes(StringDecoder.decode(""));
        } catch (UnsupportedEncodingException uee) {
        }
        return bytes;
    }
}
