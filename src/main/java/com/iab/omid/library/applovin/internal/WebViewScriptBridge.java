/*
 * Turns event calls into script strings and loads them into a WebView. Each publish method packs
 * its arguments into an Object array and passes it, with a decoded event name, to dispatchEvent.
 * dispatchEvent wraps the name and the arguments formatted by appendArguments in fixed prefix and
 * suffix text, then hands the script to executeScript. executeScript loads the script at once or
 * posts it to the WebView's handler thread. A single eagerly created instance is shared, and it
 * holds no state.
 */
package com.iab.omid.library.applovin.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.applovin.adsession.ErrorType;
import com.iab.omid.library.applovin.utils.LogUtils;
import com.safedk.android.internal.partials.OpenMeasurementNetworkBridge;

import org.json.JSONObject;

import strings.StringDecoder;

public class WebViewScriptBridge {
    /**
     * Assigned only in the static initializer when the class loads, so getInstance never returns
     * null.
     */
    private static WebViewScriptBridge INSTANCE;

    static {
        INSTANCE = new WebViewScriptBridge();
    }

    private WebViewScriptBridge() {
    }

    public static final WebViewScriptBridge getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false without loading when the WebView is null or the URL is null or empty.
     * Otherwise it prepends fixed text to the URL and reports true, whether or not the load later
     * succeeds.
     */
    public boolean loadUrl(WebView webView, String url) {
        boolean success;
        success = false;

        if (webView != null && !TextUtils.isEmpty(url)) {
            OpenMeasurementNetworkBridge.webviewLoadUrl(webView, StringDecoder.decode("") + url);
            success = true;
        }

        return success;
    }

    public void publishCompleteEvent(WebView webView) {
        Object[] args = new Object[0];
        dispatchEvent(webView, StringDecoder.decode(""), args);
    }

    public void publishDataEvent(WebView webView, @NonNull JSONObject jsonObject) {
        Object[] args = new Object[1];
        args[0] = jsonObject;
        this.dispatchEvent(webView, StringDecoder.decode(""), args);
    }

    public void publishErrorEvent(WebView webView, ErrorType errorType, String message) {
        Object[] args = new Object[2];
        args[0] = errorType.toString();
        args[1] = message;
        this.dispatchEvent(webView, StringDecoder.decode(""), args);
    }

    public void publishEvent(WebView webView) {
        Object[] args = new Object[0];
        dispatchEvent(webView, StringDecoder.decode(""), args);
    }

    /**
     * With a null object only the name is sent, so the script receives one argument instead of
     * two.
     */
    public void publishJsonEvent(WebView webView, String name, JSONObject jsonObject) {
        if (jsonObject != null) {
            this.dispatchEvent(webView, StringDecoder.decode(""), new Object[]{name, jsonObject});
        } else {
            this.dispatchEvent(webView, StringDecoder.decode(""), new Object[]{name});
        }
    }

    public void publishObjectEvent(WebView webView, JSONObject jsonObject) {
        Object[] args = new Object[1];
        args[0] = jsonObject;
        this.dispatchEvent(webView, StringDecoder.decode(""), args);
    }

    public void publishReadyEvent(WebView webView) {
        Object[] args = new Object[0];
        dispatchEvent(webView, StringDecoder.decode(""), args);
    }

    public void publishResultEvent(WebView webView, @NonNull JSONObject jsonObject) {
        Object[] args = new Object[1];
        args[0] = jsonObject;
        this.dispatchEvent(webView, StringDecoder.decode(""), args);
    }

    public void publishSessionEvent(WebView webView, String name, JSONObject first, JSONObject second, JSONObject third) {
        Object[] args = new Object[4];
        args[0] = name;
        args[1] = first;
        args[2] = second;
        args[3] = third;
        this.dispatchEvent(webView, StringDecoder.decode(""), args);
    }

    public void publishStateEvent(WebView webView, String value) {
        Object[] args = new Object[1];
        args[0] = value;
        this.dispatchEvent(webView, StringDecoder.decode(""), args);
    }

    public void publishStringEvent(WebView webView, String value) {
        Object[] args = new Object[1];
        args[0] = value;
        this.dispatchEvent(webView, StringDecoder.decode(""), args);
    }

    /**
     * The float is autoboxed and appended through its toString, so it reaches the script unquoted,
     * for example 0.5.
     */
    public void publishVolumeEvent(WebView webView, float volume) {
        Object[] args = new Object[1];
        args[0] = volume;
        this.dispatchEvent(webView, StringDecoder.decode(""), args);
    }

    // Nulls become empty quoted strings, strings are quoted unless they start with the raw marker.
    @VisibleForTesting
    void appendArguments(StringBuilder builder, Object[] args) {
        // Null or empty args leave the builder untouched, so the trailing-separator removal never
        // runs on an empty list. For example, {"id", null, 3} appends the quoted id, a pair of
        // quotes and 3, each followed by the separator, and the last separator is then removed.
        if (args != null && args.length > 0) {
            int i;
            for (i = 0; i < args.length; ++i) {
                Object arg = args[i];
                if (arg == null) {
                    builder.append('\"');
                    builder.append('\"');
                } else if (!(arg instanceof String)) {
                    // Values that are not strings, such as JSONObject or Float, are appended
                    // through toString, so a JSON object goes in as its literal object text.
                    builder.append(arg);
                } else {
                    String str = arg.toString();
                    if (str.startsWith(StringDecoder.decode(""))) {
                        builder.append(str);
                    } else {
                        builder.append('\"');
                        builder.append(str);
                        builder.append('\"');
                    }
                }

                builder.append(StringDecoder.decode(""));
            }

            // Drop the trailing separator.
            builder.setLength(builder.length() - 1);
        }
    }

    /**
     * With a null WebView no script runs; only the event name goes to logInfo, which prints it
     * only in debug mode. Otherwise the script is built in this order: fixed text, event name,
     * fixed text, arguments, fixed text. The capacity of 128 is only the starting size, and the
     * builder grows as needed.
     */
    @VisibleForTesting
    void dispatchEvent(final WebView webView, String eventName, Object... args) {
        StringBuilder scriptBuilder;
        scriptBuilder = null;

        if (webView != null) {
            scriptBuilder = new StringBuilder(128);
            scriptBuilder.append(StringDecoder.decode(""));
            scriptBuilder.append(eventName);
            scriptBuilder.append(StringDecoder.decode(""));
            appendArguments(scriptBuilder, args);
            scriptBuilder.append(StringDecoder.decode(""));
            executeScript(webView, scriptBuilder);
        } else {
            LogUtils.logInfo(StringDecoder.decode("") + eventName);
        }
    }

    /**
     * The script loads immediately when the WebView has no handler (for example, when it is not
     * attached to a window) or when the caller is already on the handler's looper. From any other
     * thread it is posted as a Runnable and loads asynchronously later. The string is taken before
     * posting, so later changes to the builder do not affect it.
     */
    @VisibleForTesting
    void executeScript(final WebView webView, final StringBuilder scriptBuilder) {
        final String script = scriptBuilder.toString();
        Handler handler = webView.getHandler();

        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            OpenMeasurementNetworkBridge.webviewLoadUrl(webView, script);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OpenMeasurementNetworkBridge.webviewLoadUrl(webView, script);
                }
            });
        }
    }

    /**
     * Fills a template by replacing two placeholders with key and value, then loads the result
     * through loadUrl. Nothing happens when key is null or value is null or empty; an empty key is
     * still accepted.
     */
    public void injectTemplate(WebView webView, String key, String value) {
        if (key != null && !TextUtils.isEmpty(value)) {
            this.loadUrl(webView, StringDecoder.decode("").replace(StringDecoder.decode(""), key).replace(StringDecoder.decode(""), value));
        }
    }
}
