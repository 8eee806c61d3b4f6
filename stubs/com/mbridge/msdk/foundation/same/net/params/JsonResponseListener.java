// Stand-in for the ad SDK's JSON-response callback (not served): hands on the parsed object, or the failure.
package com.mbridge.msdk.foundation.same.net.params;

import com.mbridge.msdk.foundation.same.net.ResponseCallback;
import com.mbridge.msdk.foundation.same.net.DownloadResponse;
import com.mbridge.msdk.foundation.same.net.error.DownloadError;
import com.mbridge.msdk.foundation.same.net.helper.NetErrorMessages;

import org.json.JSONObject;

public abstract class JsonResponseListener extends ResponseCallback<JSONObject> {
    // private, so the callers' anonymous listeners still see their own unitId
    private String unitId;

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    @Override
    public final void onSuccess(DownloadResponse<JSONObject> response) {
        onSuccess(response.result);
    }

    @Override
    public final void onError(DownloadError error) {
        String message = NetErrorMessages.describeError(error);
        onFailure(message == null || message.isEmpty() ? error.getMessage() : message);
    }

    public abstract void onSuccess(JSONObject response);

    /** Failure callback; callers override either this spelling or onFailed. */
    public void onFailure(String message) {
        onFailed(message);
    }

    public void onFailed(String message) {
    }
}
