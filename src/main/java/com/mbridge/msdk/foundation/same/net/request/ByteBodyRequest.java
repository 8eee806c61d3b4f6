/*
 * Abstract Request that keeps a string body and serves it as bytes in the charset named by the
 * decoded constant, leaving response parsing to subclasses.
 */
package com.mbridge.msdk.foundation.same.net.request;

import com.mbridge.msdk.foundation.same.net.Request;

import java.io.UnsupportedEncodingException;

import com.mbridge.msdk.foundation.same.net.ResponseListener;

import strings.StringDecoder;

/**
 * Custom Request which add post data.
 *
 */
public abstract class ByteBodyRequest<T> extends Request<T> {

    @SuppressWarnings("unused")
    private static final String TAG = ByteBodyRequest.class.getSimpleName();

    /**
     * Body for request.
     */
    private final String body;

    public ByteBodyRequest(int method, String url, String body, ResponseListener<T> responseListener) {
        super(method, url, responseListener);
        this.body = body;
    }


    @Override
    public final byte[] getBody() {
        byte[] bytes = null;
        try {
            // A null body, or a charset the platform does not support, yields a null array instead
            // of an exception.
            bytes = (body == null) ? null : body.getBytes(StringDecoder.decode(""));
        } catch (UnsupportedEncodingException uee) {
        }
        return bytes;
    }
}
