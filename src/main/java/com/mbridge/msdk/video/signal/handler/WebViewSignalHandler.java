/*
 * Forwards lifecycle events to JavaScript running in the given WebView by firing WindVaneBridge
 * events, after letting BaseSignalHandler handle each event first. It keeps its own state integer:
 * onStart sets it to 1, onStop sets it to 0, setState overwrites it, and getState reports it.
 * Orientation changes are sent as a Base64-encoded JSON object.
 */
package com.mbridge.msdk.video.signal.handler;

import android.content.res.Configuration;
import android.util.Base64;
import android.webkit.WebView;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;

import org.json.JSONObject;

/**
 * 传入一个WebView，会通过WebView来通知JS层
 *
 */
public final class WebViewSignalHandler extends BaseSignalHandler {

    private WebView webView;
    /**
     * Starts at 0, the same value that onStop restores.
     */
    private int state = 0;

    public WebViewSignalHandler(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.state = 1;
        // The event is sent with an empty payload.
        WindVaneBridge.getInstance().fireEvent(this.webView, StringDecoder.StringDecoder.decode(""), "");
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.state = 0;
        WindVaneBridge.getInstance().fireEvent(this.webView, StringDecoder.StringDecoder.decode(""), "");
    }

    @Override
    public final void onPause() {
        super.onPause();
        WindVaneBridge.getInstance().fireEvent(this.webView, StringDecoder.StringDecoder.decode(""), "");
    }

    @Override
    public final void onResume() {
        super.onResume();
        WindVaneBridge.getInstance().fireEvent(this.webView, StringDecoder.StringDecoder.decode(""), "");
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            JSONObject jsonObject = new JSONObject();
            // Only landscape takes the first branch; portrait and undefined orientations both fall
            // through to the else branch.
            if (newConfig.orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                jsonObject.put(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
            } else {
                jsonObject.put(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
            }

            // Flag 2 is Base64.NO_WRAP, so the encoded JSON reaches the bridge with no line
            // breaks. getBytes uses the platform default charset.
            String result = Base64.encodeToString(jsonObject.toString().getBytes(), 2);
            WindVaneBridge.getInstance().fireEvent(this.webView, StringDecoder.StringDecoder.decode(""), result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setState(int state) {
        super.setState(state);
        this.state = state;
    }

}
