// Stand-in for the ad SDK's JSON-response callback (not served): parses the body and hands on the object.
package com.mbridge.msdk.foundation.same.net.params;

import com.mbridge.msdk.foundation.same.net.listener.StringResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseListener extends StringResponseListener {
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
