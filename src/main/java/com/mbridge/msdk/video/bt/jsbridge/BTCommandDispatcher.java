/*
 * Receives command objects from the web side and checks that they name a target and a method. It
 * acknowledges each valid command, then routes it to SignalReporter or BTVideoController. Every
 * outcome goes back through sendResult, which wraps a code and message in JSON and hands it to
 * WindVaneBridge for the caller identified by obj. One shared instance serves all calls.
 */
package com.mbridge.msdk.video.bt.jsbridge;

import android.text.TextUtils;
import android.util.Base64;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.mbsignalcommon.reporter.SignalReporter;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public final class BTCommandDispatcher {
    int errorCode = 1;
    private String namespace = StringDecoder.decode("");
    int successCode = 0;

    /**
     * Holder class: the instance is created on the first getInstance call, and class
     * initialisation makes that creation happen once.
     */
    private static final class DispatcherHolder {
        private static BTCommandDispatcher INSTANCE = new BTCommandDispatcher();
    }

    public static BTCommandDispatcher getInstance() {
        return DispatcherHolder.INSTANCE;
    }

    private BTCommandDispatcher() {
    }

    public final void dispatch(Object obj, JSONObject jSONObject) {
        try {
            if (jSONObject == null || TextUtils.isEmpty(jSONObject.toString())) {
                sendResult(this.errorCode, StringDecoder.decode(""), obj);
                return;
            }
            String optString = jSONObject.optString(StringDecoder.decode(""));
            String optString2 = jSONObject.optString(StringDecoder.decode(""));
            // Both the target string and the method string are required; if either is missing or
            // empty, the caller gets the error code and nothing is routed.
            if (TextUtils.isEmpty(optString) || TextUtils.isEmpty(optString2)) {
                sendResult(this.errorCode, StringDecoder.decode(""), obj);
                return;
            }
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(""));
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(""));
            // The optional object supplies an integer that defaults to 0 when the object is
            // missing or lacks the key.
            int optInt = (optJSONObject == null || TextUtils.isEmpty(optJSONObject.toString())) ? 0 : optJSONObject.optInt(StringDecoder.decode(""), 0);
            // Success is sent before routing, so BTVideoController reports its own errors in a
            // separate, later callback. A target matching neither branch below still receives this
            // success.
            sendResult(this.successCode, StringDecoder.decode(""), obj);
            if (optString.equalsIgnoreCase(StringDecoder.decode(""))) {
                SignalReporter.getInstance().report(obj, optString2, optJSONArray, optInt);
            } else if (optString.equalsIgnoreCase(StringDecoder.decode(""))) {
                BTVideoController.getInstance().handleCommand(obj, optString2, optJSONArray, optInt);
            }
        } catch (Exception e) {
            Logger2.logError(StringDecoder.decode(""), e.getMessage());
            sendResult(this.errorCode, e.getMessage(), obj);
        } catch (Throwable th) {
            Logger2.logError(StringDecoder.decode(""), th.getMessage());
            sendResult(this.errorCode, th.getMessage(), obj);
        }
    }

    // The result goes back to the web side as Base64-encoded JSON
    private void sendResult(int i, String str, Object obj) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(""), i);
            jSONObject.put(StringDecoder.decode(""), str);
            // Flag 2 is Base64.NO_WRAP, so the encoded string carries no line breaks.
            WindVaneBridge.getInstance().sendCallback(obj, Base64.encodeToString(jSONObject.toString().getBytes(), 2));
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(""), e.getMessage());
        } catch (Throwable th) {
            Logger2.logError(StringDecoder.decode(""), th.getMessage());
        }
    }
}
