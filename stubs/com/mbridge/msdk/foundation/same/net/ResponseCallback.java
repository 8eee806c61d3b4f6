// Stand-in base of the ad SDK's request callbacks (not served): start, typed answer or error, and how the answer's text is read.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.error.DownloadError;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseCallback<T> implements ResponseListener<T> {
    public void onPreExecute() {
    }

    @Override
    public void onSuccess(DownloadResponse<T> response) {
    }

    @Override
    public abstract void onError(DownloadError error);

    /** Turns the answer's text into the result type; JSON unless a subclass reads it otherwise. */
    @SuppressWarnings("unchecked")
    public T parse(String body) throws JSONException {
        return (T) new JSONObject(body);
    }
}
