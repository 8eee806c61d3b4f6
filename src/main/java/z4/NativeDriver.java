package z4;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import adsession.VerificationScript;
import sdk.SdkWrapper;

/**
 * Drives a session for native content: it makes a hidden web view of its own, loads the
 * verification scripts into it, and destroys it when the session is released.
 */
public class NativeDriver extends SessionDriver {

    private final Map<String, VerificationScript> scripts;
    private final String customId;
    private WebView webView;

    public NativeDriver(Map<String, VerificationScript> scripts, String customId) {
        this.scripts = new HashMap<>(scripts);
        this.customId = customId;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void init() {
        webView = new WebView(SdkWrapper.Holder.instance.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        setWebView(webView);
        for (Map.Entry<String, VerificationScript> script : scripts.entrySet()) {
            bridge.loadReplaced(webView, script.getKey(), script.getValue().getResourceUrl().toExternalForm());
        }
        bridge.invokeSingle(webView, customId);
    }

    @Override
    public void release() {
        super.release();
        final WebView old = webView;
        webView = null;
        if (old != null) {
            // Destroyed after the scripts already queued (the finish event) have run.
            new Handler(Looper.getMainLooper()).post(old::destroy);
        }
    }
}
