// Stand-in for the ad SDK's JS bridge (not served): answers a call by running the page's callback with the result.
package com.mbridge.msdk.mbsignalcommon.windvane;

import org.json.JSONObject;

public final class WindVaneBridge {
    private static final WindVaneBridge INSTANCE = new WindVaneBridge();

    private WindVaneBridge() {
    }

    public static WindVaneBridge getInstance() {
        return INSTANCE;
    }

    /** Raises a named event in the page. */
    public void fireEvent(android.webkit.WebView webView, String event, String data) {
        if (webView != null) {
            webView.evaluateJavascript("javascript:window.bridgeEvent(" + JSONObject.quote(event) + "," + JSONObject.quote(data) + ");", null);
        }
    }

    public void sendEvent(Object target, String event, String data) {
        if (target instanceof WindVaneCallContext) {
            fireEvent(((WindVaneCallContext) target).webView, event, data);
        } else if (target instanceof android.webkit.WebView) {
            fireEvent((android.webkit.WebView) target, event, data);
        }
    }

    /** Answers a call with its result; the same as a callback. */
    public void sendResult(Object callContext, String data) {
        sendCallback(callContext, data);
    }

    /** Hands a named value to the page. */
    public void send(android.webkit.WebView webView, String name, String data) {
        fireEvent(webView, name, data);
    }

    public void sendCallback(Object callContext, String data) {
        if (!(callContext instanceof WindVaneCallContext)) {
            return;
        }
        WindVaneCallContext context = (WindVaneCallContext) callContext;
        if (context.webView != null) {
            context.webView.evaluateJavascript("javascript:window.bridgeCallback(" + JSONObject.quote(context.callbackId)
                    + "," + JSONObject.quote(data) + ");", null);
        }
    }
}
