/*
 * Implements the bridge's web view listener with callbacks that each write one fixed log entry and
 * ignore all their arguments. No state is kept and no call order is needed. The one callback with
 * a return value, shouldOverrideUrlLoading, always returns true whatever URL it gets. Several
 * callbacks are final, so a subclass cannot add behaviour to them.
 */
package com.mbridge.msdk.mbsignalcommon.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebViewListener;

public class LoggingWebViewClient implements WindVaneWebViewListener {
    /**
     * Both onMessage overloads log the same way and ignore obj and msg.
     */
    public void onMessage(Object obj) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    public void onMessage(Object obj, String msg) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String msg) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
        return true;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    /**
     * Ignores all five arguments; only the log line is written.
     */
    public void onWebViewEvent(WebView webView, String url, String data, int type, int code) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public final void onStateChanged(WebView view, int progress) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public final void onStatusChanged(WebView view, int progress) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }
}
