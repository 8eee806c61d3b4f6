/*
 * Implements WebViewListener with callbacks that each write one fixed log entry and ignore their
 * arguments. No state is kept and the order of calls doesn't matter. shouldOverrideUrlLoading
 * always returns true, and three callbacks are final.
 */
package com.mbridge.msdk.mbsignalcommon.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.mbsignalcommon.windvane.WebViewListener;

public class LoggingWebViewListener implements WebViewListener {

    @Override
    public void onStatusChanged(WebView view, int progress) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public final void onStateChanged(WebView view, int progress) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger2.log(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
    }
}
