// Stand-in for the ad SDK's JSON-response callback (not served): parses the body and hands on the object.
package com.mbridge.msdk.foundation.same.net.params;

import com.mbridge.msdk.foundation.same.net.listener.StringResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseListener extends StringResponseListener {
    private String unitId;

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    /** Failure callback; callers override either this spelling or onFailed. */
    @Override
    public void onFailure(String message) {
        onFailed(message);
    }

    public void onFailed(String message) {
    }
    @Override
    public final void onSuccess(String response) {
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            onFailure(e.getMessage());
            return;
        }
        onSuccess(json);
    }

    public abstract void onSuccess(JSONObject response);
}
