// Stand-in for the ad SDK's text-response callback (not served): success with the body or failure with a message.
package com.mbridge.msdk.foundation.same.net.listener;

import com.mbridge.msdk.foundation.same.net.ResponseCallback;
import com.mbridge.msdk.foundation.same.net.DownloadResponse;
import com.mbridge.msdk.foundation.same.net.error.DownloadError;
import com.mbridge.msdk.foundation.same.net.helper.NetErrorMessages;

/**
 * onFailure gets NetErrorMessages' text, or the exception message when that text is null or empty.
 */
public abstract class StringResponseListener extends ResponseCallback<String> {
    @Override
    public String parse(String body) {
        return body;
    }

    @Override
    public final void onSuccess(DownloadResponse<String> response) {
        onSuccess(response.result);
    }

    @Override
    public final void onError(DownloadError error) {
        String message = NetErrorMessages.describeError(error);
        onFailure(message == null || message.isEmpty() ? error.getMessage() : message);
    }

    public abstract void onSuccess(String response);

    public abstract void onFailure(String message);
}
