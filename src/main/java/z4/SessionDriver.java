package z4;

import android.webkit.WebView;

import org.json.JSONObject;

import adsession.AdEvents;
import adsession.AdSessionConfiguration2;
import adsession.AdSessionContext2;
import adsession.AdSessionImpl;
import adsession.ErrorType2;
import app.device3.DeviceInfo;
import app.device3.JsonUtils2;
import app.tracking.WebViewBridge;
import strings.StringDecoder;
import y4.ViewRef;

/**
 * Drives one ad session's measurement scripts: it publishes the session's events
 * (start, loaded, impression, error, finish) and the device's volume and app state
 * into the web view that runs the scripts.
 */
public abstract class SessionDriver {

    protected final WebViewBridge bridge = WebViewBridge.getInstance();
    private ViewRef webViewRef = new ViewRef(null);
    private AdSessionContext2 sessionContext;
    private AdEvents adEvents;
    private Object listener;
    private float volume;
    private Boolean lastForeground;

    public abstract void init();

    public void release() {
        webViewRef.clear();
    }

    protected void setWebView(WebView webView) {
        webViewRef = new ViewRef(webView);
    }

    public WebView getWebView() {
        return (WebView) webViewRef.get();
    }

    public void setSessionContext(AdSessionContext2 sessionContext) {
        this.sessionContext = sessionContext;
    }

    public void setAdEvents(AdEvents adEvents) {
        this.adEvents = adEvents;
    }

    public AdEvents getAttachment() {
        return adEvents;
    }

    /** The media-event listener attached to the session, if any (one at most). */
    public void setListener(Object listener) {
        this.listener = listener;
    }

    public Object getListener() {
        return listener;
    }

    /** The device volume when the session starts. */
    public void setScale(float volume) {
        this.volume = volume;
    }

    public void startSession(AdSessionImpl session, AdSessionConfiguration2 configuration) {
        JSONObject options = new JSONObject();
        JsonUtils2.putValue(options, StringDecoder.decode(""), configuration.getPartner().getName());
        JsonUtils2.putValue(options, StringDecoder.decode(""), configuration.getPartner().getVersion());
        JsonUtils2.putValue(options, StringDecoder.decode(""), configuration.getCustomReferenceData());
        JsonUtils2.putValue(options, StringDecoder.decode(""), configuration.getContentUrl());
        JSONObject context = sessionContext != null ? sessionContext.toJson() : new JSONObject();
        bridge.invokeWithJsonArgs(getWebView(), session.getId(), options, DeviceInfo.toJson(), context);
        bridge.invokeFloat(getWebView(), volume);
    }

    public void setVolume(float volume) {
        this.volume = volume;
        bridge.invokeFloat(getWebView(), volume);
    }

    /** Publishes the app's state: in the foreground when {@code foreground} is true. */
    public void setBackground(boolean foreground) {
        if (lastForeground == null || lastForeground != foreground) {
            lastForeground = foreground;
            bridge.invokeString(getWebView(), Boolean.toString(foreground));
        }
    }

    /** The ad view changed: the app state is published again for the new view. */
    public void onAdViewChanged() {
        lastForeground = null;
    }

    public void sendLoaded() {
        bridge.invokeEmpty(getWebView());
    }

    public void sendLoadedWithData(JSONObject data) {
        bridge.invokeJson(getWebView(), data);
    }

    public void sendImpression() {
        bridge.invokeVoid(getWebView());
    }

    public void sendError(ErrorType2 errorType, String message) {
        bridge.invokeEvent(getWebView(), errorType, message);
    }

    public void sendFinish() {
        bridge.invokeDefault(getWebView());
    }
}
