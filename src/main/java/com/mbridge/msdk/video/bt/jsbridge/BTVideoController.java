/*
 * Runs playback commands from the web side against native video views registered under string ids,
 * reached from BTCommandDispatcher.dispatch. Views are added and removed by id in a static map
 * that every caller shares. handleCommand reads the view id from the first argument, picks the
 * command by name, and calls play, pause, stop, setVolume or setPlaybackParams on the view. Only
 * failures are reported back through sendResult; a command that reaches its view sends nothing
 * from here.
 */
package com.mbridge.msdk.video.bt.jsbridge;

import android.text.TextUtils;
import android.util.Base64;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.video.bt.module.MBridgeBTVideoView;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class BTVideoController {
    private static final String TAG = "";
    /**
     * Static and insertion-ordered; addView with an id already present replaces the earlier view.
     */
    private static LinkedHashMap<String, MBridgeBTVideoView> views = new LinkedHashMap<>();
    int errorCode = 1;
    private String namespace = StringDecoder.decode("");
    int successCode = 0;

    private static final class VideoControllerHolder {
        private static BTVideoController INSTANCE = new BTVideoController();
    }

    public static BTVideoController getInstance() {
        return VideoControllerHolder.INSTANCE;
    }

    public final void addView(String str, MBridgeBTVideoView mBTVideoView) {
        views.put(str, mBTVideoView);
    }

    public final void removeView(String str) {
        views.remove(str);
    }

    public final void handleCommand(Object obj, String str, JSONArray jSONArray, int i) {
        float f;
        float f2;
        try {
            String str2 = "";
            // The first argument must be an object whose type string matches a fixed value and
            // whose int field is 0; only then is its string value taken as the view id. The
            // fallback 7 for a missing int matches neither 0 nor the 3 checked for numeric
            // arguments, so an incomplete entry is rejected.
            if (!(jSONArray == null || jSONArray.length() <= 0 || jSONArray.optJSONObject(0) == null)) {
                JSONObject optJSONObject = jSONArray.optJSONObject(0);
                String optString = optJSONObject.optString(StringDecoder.decode(""));
                int optInt = optJSONObject.optInt(StringDecoder.decode(""), 7);
                if (StringDecoder.decode("").equalsIgnoreCase(optString) && optInt == 0) {
                    str2 = optJSONObject.optString(StringDecoder.decode(""));
                }
            }
            // Checks run in order: empty id, unregistered id, then the command name; each failure
            // sends the error code with its own message.
            if (TextUtils.isEmpty(str2)) {
                sendResult(this.errorCode, StringDecoder.decode(""), obj);
            } else if (!views.containsKey(str2)) {
                sendResult(this.errorCode, StringDecoder.decode(""), obj);
            } else if (StringDecoder.decode("").equalsIgnoreCase(str)) {
                MBridgeBTVideoView mBTVideoView = views.get(str2);
                // A registered id can still map to null if null was passed to addView, which is
                // why each branch rechecks the view.
                if (mBTVideoView != null) {
                    mBTVideoView.play();
                } else {
                    sendResult(this.errorCode, StringDecoder.decode(""), obj);
                }
            } else if (StringDecoder.decode("").equalsIgnoreCase(str)) {
                MBridgeBTVideoView mBTVideoView2 = views.get(str2);
                if (mBTVideoView2 != null) {
                    mBTVideoView2.pause();
                } else {
                    sendResult(this.errorCode, StringDecoder.decode(""), obj);
                }
            } else if (StringDecoder.decode("").equalsIgnoreCase(str)) {
                MBridgeBTVideoView mBTVideoView3 = views.get(str2);
                if (mBTVideoView3 != null) {
                    mBTVideoView3.stop();
                } else {
                    sendResult(this.errorCode, StringDecoder.decode(""), obj);
                }
            } else if (StringDecoder.decode("").equalsIgnoreCase(str)) {
                float f3 = 0.0f;
                // Volume needs at least three arguments, with index 1 and index 2 each giving one
                // float when their int field is 3. With only the id and one volume entry of 0.5,
                // both values stay 0 and the call is setVolume(0, 0). With valid entries of 0.5
                // and 0.8, the call is setVolume(0.5, 0.8).
                if (jSONArray == null || jSONArray.length() <= 2) {
                    f2 = 0.0f;
                    f = 0.0f;
                } else {
                    JSONObject optJSONObject2 = jSONArray.optJSONObject(1);
                    JSONObject optJSONObject3 = jSONArray.optJSONObject(2);
                    if (optJSONObject2 != null) {
                        String optString2 = optJSONObject2.optString(StringDecoder.decode(""));
                        int optInt2 = optJSONObject2.optInt(StringDecoder.decode(""), 7);
                        if (StringDecoder.decode("").equalsIgnoreCase(optString2) && optInt2 == 3) {
                            f = (float) optJSONObject2.optDouble(StringDecoder.decode(""));
                        } else {
                            f = 0.0f;
                        }
                    } else {
                        f = 0.0f;
                    }
                    if (optJSONObject3 != null) {
                        String optString3 = optJSONObject3.optString(StringDecoder.decode(""));
                        int optInt3 = optJSONObject3.optInt(StringDecoder.decode(""), 7);
                        if (StringDecoder.decode("").equalsIgnoreCase(optString3) && optInt3 == 3) {
                            f3 = (float) optJSONObject3.optDouble(StringDecoder.decode(""));
                        }
                        // An index-2 entry that fails the checks leaves f3 at 0, so each side
                        // falls back to 0 on its own.
                        f2 = f3;
                    } else {
                        f2 = 0.0f;
                    }
                }
                MBridgeBTVideoView mBTVideoView4 = views.get(str2);
                if (mBTVideoView4 != null) {
                    mBTVideoView4.setVolume(f, f2);
                } else {
                    sendResult(this.errorCode, StringDecoder.decode(""), obj);
                }
            } else if (StringDecoder.decode("").equalsIgnoreCase(str)) {
                // The playback rate defaults to 1.0 and changes only for a valid index-1 entry
                // with int field 3; e.g. an entry holding 1.5 gives setPlaybackParams(1.5).
                float f4 = 1.0f;
                if (!(jSONArray == null || jSONArray.length() <= 1 || jSONArray.optJSONObject(1) == null)) {
                    JSONObject optJSONObject4 = jSONArray.optJSONObject(1);
                    String optString4 = optJSONObject4.optString(StringDecoder.decode(""));
                    int optInt4 = optJSONObject4.optInt(StringDecoder.decode(""), 7);
                    if (StringDecoder.decode("").equalsIgnoreCase(optString4) && optInt4 == 3) {
                        f4 = (float) optJSONObject4.optDouble(StringDecoder.decode(""));
                    }
                }
                MBridgeBTVideoView mBTVideoView5 = views.get(str2);
                if (mBTVideoView5 != null) {
                    mBTVideoView5.setPlaybackParams(f4);
                } else {
                    sendResult(this.errorCode, StringDecoder.decode(""), obj);
                }
            } else {
                // An unrecognised command name still yields an error result, even after the view
                // id has passed its checks.
                sendResult(this.errorCode, StringDecoder.decode(""), obj);
            }
        } catch (Throwable th) {
            Logger2.logError(TAG, th.getMessage());
            // Any exception, including one thrown inside a view method, is reported as a fixed
            // prefix followed by the exception message.
            sendResult(this.errorCode, StringDecoder.decode("") + th.getMessage(), obj);
        }
    }

    // The result goes back to the web side as Base64-encoded JSON
    private void sendResult(int i, String str, Object obj) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(""), i);
            jSONObject.put(StringDecoder.decode(""), str);
            // NO_WRAP (flag 2) keeps the Base64 text on a single line, as in BTCommandDispatcher.
            WindVaneBridge.getInstance().sendCallback(obj, Base64.encodeToString(jSONObject.toString().getBytes(), 2));
        } catch (JSONException e) {
            Logger2.logError(TAG, e.getMessage());
        } catch (Throwable th) {
            Logger2.logError(TAG, th.getMessage());
        }
    }
}
