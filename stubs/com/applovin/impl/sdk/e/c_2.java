// Stand-in for the AppLovin SDK's resource cache task under its short names (the SDK is not served): ResourceCacheTask with the short names.
package com.applovin.impl.sdk.e;

import android.net.Uri;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.ad.AppLovinAdImpl2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.task.ResourceCacheTask;
import com.applovin.impl.sdk.y_2;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.List;

public abstract class c_2 extends ResourceCacheTask {
    protected final com.applovin.impl.sdk.ad.e_2 a;
    protected final p_2 f;
    protected final String g;
    protected final y_2 h;

    public c_2(String tag, com.applovin.impl.sdk.ad.e_2 ad, p_2 sdk, AppLovinAdLoadListener listener) {
        super(tag, ad, sdk, listener);
        this.a = ad;
        this.f = sdk;
        this.g = tag;
        this.h = (y_2) logger;
    }

    /** Whether a mediated ad took the ad's place, so caching stops. */
    protected boolean b() {
        return isMediationOverridden();
    }

    /** Notes the start of caching. */
    protected void c() {
        if (y_2.a()) {
            h.b(g, "Caching resources of ad #" + a.getAdIdNumber());
        }
    }

    /** Stops listening for mediated ads. */
    protected void a() {
        unregister();
    }

    protected Uri a(Uri uri, String label) {
        return resolveFromUri(uri, label);
    }

    protected Uri b(String url, List<String> fallbackUrls, boolean execute) {
        return cacheAndGetUri(url, fallbackUrls, execute);
    }

    protected Uri a(String url, List<String> fallbackUrls, boolean execute) {
        return cacheUri(url, fallbackUrls, execute);
    }

    protected String c(String url) {
        return fetchString(url);
    }

    protected String c(String url, List<String> fallbackUrls, boolean execute) {
        return cacheUrlToPath(url, fallbackUrls, execute);
    }

    protected String a(String html, List<String> cachePrefixes, AppLovinAdImpl2 ad) {
        return cacheHtmlResources(html, cachePrefixes, ad);
    }

    protected void a(AppLovinAdBase ad) {
        trackStats(ad);
    }

    void h() {
        notifyAdFailed();
    }

    void i() {
        notifyAdReceived();
    }
}
