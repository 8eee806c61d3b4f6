/*
 * Turns calls into JavaScript strings and runs them in a WebView through loadUrl. Each public
 * invoke method picks a decoded function name and passes its arguments to invoke. invoke builds
 * decoded prefix, name, decoded separator, parameters and decoded suffix, then hands the result to
 * loadScript. loadScript runs the script on the WebView's handler thread. A null WebView is only
 * logged.
 */
package app.tracking;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import org.json.JSONObject;

import app.device3.Logger2;
import adsession.ErrorType2;
import strings.StringDecoder;

public class WebViewBridge {
    private static WebViewBridge instance = new WebViewBridge();

    private WebViewBridge() {
    }

    public static final WebViewBridge getInstance() {
        return instance;
    }

    public void invokeVoid(WebView webView) {
        invoke(webView, StringDecoder.decode(""), new Object[0]);
    }

    public void invokeFloat(WebView webView, float parameter) {
        invoke(webView, StringDecoder.decode(""), Float.valueOf(parameter));
    }

    /**
     * Needs a non-null bridgeName and a non-empty entryPoint. Both are put into a decoded
     * template, and String.replace swaps every occurrence of each placeholder.
     */
    public void loadReplaced(WebView webView, String bridgeName, String entryPoint) {
        if (bridgeName != null && !TextUtils.isEmpty(entryPoint)) {
            loadUrl(webView, StringDecoder.decode("").replace(StringDecoder.decode(""), bridgeName).replace(StringDecoder.decode(""), entryPoint));
        }
    }

    public void invokeWithJson(WebView webView, String signature, JSONObject options) {
        // With null options the call gets one argument; passing null would instead render as an
        // empty quoted string.
        if (options != null) {
            invoke(webView, StringDecoder.decode(""), signature, options);
        } else {
            invoke(webView, StringDecoder.decode(""), signature);
        }
    }

    public void invokeWithJsonArgs(WebView webView, String signature, JSONObject options, JSONObject configJson, JSONObject adContext) {
        invoke(webView, StringDecoder.decode(""), signature, options, configJson, adContext);
    }

    @VisibleForTesting
    void invoke(WebView webView, String signature, Object... parameters) {
        if (!(webView == null)) {
            // 128 is only the starting capacity; the builder grows as needed.
            StringBuilder stringBuilder = new StringBuilder(128);
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(signature);
            stringBuilder.append(StringDecoder.decode(""));
            appendParametersJS(stringBuilder, parameters);
            stringBuilder.append(StringDecoder.decode(""));
            loadScript(webView, stringBuilder);
            return;
        }
        Logger2.info(StringDecoder.decode("") + signature);
    }

    @VisibleForTesting
    void loadScript(WebView webView, StringBuilder stringBuilder) {
        String script = stringBuilder.toString();
        Handler handler = webView.getHandler();
        // With no handler (view not attached) or when already on the view's looper, the script
        // runs at once; otherwise it is posted to the view's handler thread.
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            webView.loadUrl(script);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(script);
                }
            });
        }
    }

    public void invokeJson(WebView webView, JSONObject json) {
        invoke(webView, StringDecoder.decode(""), json);
    }

    public void invokeEvent(WebView webView, ErrorType2 eventType, String value) {
        // The event type goes in as its toString text, then goes through the same string quoting
        // as value.
        invoke(webView, StringDecoder.decode(""), eventType.toString(), value);
    }

    @VisibleForTesting
    void appendParametersJS(StringBuilder stringBuilder, Object[] parameters) {
        // Null or empty parameters append nothing, so nothing is trimmed.
        if (parameters != null && parameters.length > 0) {
            for (Object value : parameters) {
                // A null parameter becomes an empty quoted string.
                if (value == null) {
                    stringBuilder.append('\"');
                    stringBuilder.append('\"');
                } else if (value instanceof String) {
                    String text = value.toString();
                    // Text that starts with a decoded marker is appended raw, as script.
                    if (text.startsWith(StringDecoder.decode(""))) {
                        stringBuilder.append(text);
                    } else {
                        // Quoted and escaped so the text cannot break out of the JS string literal.
                        stringBuilder.append(JSONObject.quote(text));
                    }
                } else {
                    // Non-strings use their toString text; a Float 0.5 gives 0.5, and a JSONObject
                    // gives its JSON text.
                    stringBuilder.append(value);
                }
                stringBuilder.append(StringDecoder.decode(""));
            }
            // Removes one character, the separator added after the last parameter.
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
    }

    /**
     * True only when a call was made, meaning a non-null view and non-empty url; the url gets a
     * decoded prefix.
     */
    public boolean loadUrl(WebView webView, String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(StringDecoder.decode("") + url);
            return true;
        }
        return false;
    }

    public void invokeEmpty(WebView webView) {
        invoke(webView, StringDecoder.decode(""), new Object[0]);
    }

    public void invokeString(WebView webView, String id) {
        invoke(webView, StringDecoder.decode(""), id);
    }

    public void invokeObject(WebView webView, @NonNull JSONObject json) {
        invoke(webView, StringDecoder.decode(""), json);
    }

    public void invokeDefault(WebView webView) {
        invoke(webView, StringDecoder.decode(""), new Object[0]);
    }

    public void invokeSingle(WebView webView, String id) {
        invoke(webView, StringDecoder.decode(""), id);
    }
}
