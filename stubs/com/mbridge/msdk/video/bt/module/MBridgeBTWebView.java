// Stand-in for the ad SDK's template web view (not served): a BTBaseView holding a bridge WebView that loads the given page.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

public class MBridgeBTWebView extends BTBaseView {
    private final WindVaneWebView webView;
    private String fileURL = "";
    private String filePath = "";
    private String html = "";
    private String webViewRid = "";

    public MBridgeBTWebView(Context context) {
        super(context);
        webView = new WindVaneWebView(context);
        addView(webView);
    }

    public WindVaneWebView getWebView() {
        return webView;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setWebViewRid(String rid) {
        this.webViewRid = rid;
        webView.setRid(rid);
    }

    /** Loads the page: the inline HTML, else the local file, else the URL. */
    public void preload() {
        if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else if (!TextUtils.isEmpty(filePath)) {
            webView.loadUrl("file://" + filePath);
        } else if (!TextUtils.isEmpty(fileURL)) {
            webView.loadUrl(fileURL);
        }
    }

    public void broadcast(String event, org.json.JSONObject data) {
        WindVaneBridge.getInstance().fireEvent(webView, event, data == null ? "" : data.toString());
    }

    private java.util.List<com.mbridge.msdk.foundation.entity.CampaignEx> campaigns;

    public void setCampaigns(java.util.List<com.mbridge.msdk.foundation.entity.CampaignEx> campaigns) {
        this.campaigns = campaigns;
    }

    /** Loads the page; option 1 reloads it fresh. */
    public void webviewLoad(int option) {
        if (option == 1) {
            webView.clearCache(false);
        }
        preload();
    }

    public boolean webviewReload() {
        webView.reload();
        return true;
    }

    public boolean webviewGoBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean webviewGoForward() {
        if (webView.canGoForward()) {
            webView.goForward();
            return true;
        }
        return false;
    }

    @Override
    public void onDestory() {
        webView.destroy();
        super.onDestory();
    }
}
