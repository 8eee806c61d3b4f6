/*
 * Prepares the ad held in vastAd by passing its media file, companion resource and HTML through
 * the base class's fetch helpers, then writing the URIs or HTML they return back onto the ad. run
 * drives everything. After the base setup, c() and m() run first. Then j(), k(), l() and the base
 * i() run in an order chosen by the ad's f(), m() and l() values. Finally the time since the ad
 * was created is recorded and the ad is handed to a(vastAd). Each of j, k and l returns at once
 * when b() returns true. The ad and its creative objects are the state the steps share.
 */
package com.applovin.impl.sdk.e;

import android.net.Uri;
import android.webkit.URLUtil;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinAdLoadListener;

import strings.StringDecoder;

import java.util.Collections;

public class e_2 extends c_2
{
    /**
     * Same object that is passed to super, kept with its declared type so the ad-specific
     * accessors below can be called without casts.
     */
    private final com.applovin.impl.c.a_2 vastAd;

    public e_2( final com.applovin.impl.c.a_2 ad,  final com.applovin.impl.sdk.p_2 sdk, final AppLovinAdLoadListener listener) {
        super(StringDecoder.decode(""), ad, sdk, listener);
        this.vastAd = ad;
    }

    /**
     * Handles the media info of the creative from aQ(). A source that is neither a valid URL nor
     * valid content is only logged. Type a_2.b goes through b(...). Type a_2.d is fetched or taken
     * inline and passed through a(...). Type a_2.c is only logged. vastAd.a(true) is set only when
     * a replacement is actually stored.
     */
    private void j() {
        if (this.b()) {
            return;
        }
        if (this.vastAd.aW()) {
            final com.applovin.impl.c.d_2 creative = this.vastAd.aQ();
            if (creative != null) {
                final com.applovin.impl.c.i_2 mediaInfo = creative.b();
                if (mediaInfo != null) {
                    final Uri uri = mediaInfo.b();
                    String string;
                    if (uri != null) {
                        string = uri.toString();
                    }
                    else {
                        // A null URI becomes an empty string so the checks below need no null
                        // test; URLUtil.isValidUrl rejects it.
                        string = "";
                    }
                    final String content = mediaInfo.c();
                    // Both checks must fail to skip, so a null URI with valid inline content still
                    // reaches the type checks below.
                    if (!URLUtil.isValidUrl(string) && !StringUtils.isValidString(content)) {
                        if (com.applovin.impl.sdk.y_2.a()) {
                            this.h.d(this.g, StringDecoder.decode(""));
                        }
                    }
                    else if (mediaInfo.a() == com.applovin.impl.c.i_2.a_2.b) {
                        if (com.applovin.impl.sdk.y_2.a()) {
                            this.h.b(this.g, StringDecoder.decode("") + string + StringDecoder.decode(""));
                        }
                        // When b(...) returns null the original URI stays on the media info and
                        // the ad flag is left as it was.
                        final Uri cacheAndGetUri = this.b(string, Collections.emptyList(), false);
                        if (cacheAndGetUri != null) {
                            mediaInfo.a(cacheAndGetUri);
                            this.vastAd.a(true);
                        }
                        else if (com.applovin.impl.sdk.y_2.a()) {
                            this.h.e(this.g, StringDecoder.decode(""));
                        }
                    }
                    else if (mediaInfo.a() == com.applovin.impl.c.i_2.a_2.d) {
                        // A URL string takes precedence over inline content: its text is fetched
                        // with c(string) and used only if non-empty, otherwise the content from
                        // mediaInfo.c() is used directly.
                        if (StringUtils.isValidString(string)) {
                            if (com.applovin.impl.sdk.y_2.a()) {
                                this.h.b(this.g, StringDecoder.decode("") + string + StringDecoder.decode(""));
                            }
                            final String fetchString = this.c(string);
                            if (StringUtils.isValidString(fetchString)) {
                                if (com.applovin.impl.sdk.y_2.a()) {
                                    this.h.b(this.g, StringDecoder.decode(""));
                                }
                                // The result of a(...) replaces what the media info held; when the
                                // fetch returns nothing, the media info is left unchanged and only
                                // an error is logged.
                                mediaInfo.a(this.a(fetchString, Collections.emptyList(), this.vastAd));
                                this.vastAd.a(true);
                            }
                            else if (com.applovin.impl.sdk.y_2.a()) {
                                this.h.e(this.g, StringDecoder.decode("") + string);
                            }
                        }
                        else {
                            if (com.applovin.impl.sdk.y_2.a()) {
                                this.h.b(this.g, StringDecoder.decode("") + content);
                            }
                            mediaInfo.a(this.a(content, Collections.emptyList(), this.vastAd));
                            this.vastAd.a(true);
                        }
                    }
                    else if (mediaInfo.a() == com.applovin.impl.c.i_2.a_2.c && com.applovin.impl.sdk.y_2.a()) {
                        this.h.b(this.g, StringDecoder.decode(""));
                    }
                }
                else if (com.applovin.impl.sdk.y_2.a()) {
                    this.h.e(this.g, StringDecoder.decode(""));
                }
            }
            else if (com.applovin.impl.sdk.y_2.a()) {
                this.h.b(this.g, StringDecoder.decode(""));
            }
        }
        else if (com.applovin.impl.sdk.y_2.a()) {
            this.h.b(this.g, StringDecoder.decode(""));
        }
    }
    
    /**
     * Companion step: runs only when aX() is true and aO() is non-null. The URI of aP() is passed
     * to a(..., false) and replaced only by a non-null result. A null resource or URI is skipped
     * without logging.
     */
    private void k() {
        if (this.b()) {
            return;
        }
        if (this.vastAd.aX()) {
            if (this.vastAd.aO() != null) {
                final com.applovin.impl.c.o_2 resource = this.vastAd.aP();
                if (resource != null) {
                    final Uri uri = resource.b();
                    if (uri != null) {
                        final Uri cacheUri = this.a(uri.toString(), Collections.emptyList(), false);
                        if (cacheUri != null) {
                            if (com.applovin.impl.sdk.y_2.a()) {
                                this.h.b(this.g, StringDecoder.decode("") + cacheUri);
                            }
                            resource.a(cacheUri);
                        }
                        else if (com.applovin.impl.sdk.y_2.a()) {
                            this.h.e(this.g, StringDecoder.decode("") + resource);
                        }
                    }
                }
            }
        }
        else if (com.applovin.impl.sdk.y_2.a()) {
            this.h.b(this.g, StringDecoder.decode(""));
        }
    }
    
    /**
     * Builds the ad's HTML either by fetching the text at aV() with I() and the ad's URL-encoding
     * setting, or by taking the HTML already on the ad from aU(). Empty HTML leaves the ad
     * untouched.
     */
    private void l() {
        if (this.b()) {
            return;
        }
        String html;
        if (this.vastAd.aV() != null) {
            if (com.applovin.impl.sdk.y_2.a()) {
                this.h.b(this.g, StringDecoder.decode("") + this.vastAd.aV() + StringDecoder.decode(""));
            }
            html = this.c(this.vastAd.aV().toString(), this.vastAd.I(), this.vastAd.shouldUrlEncodeResourcePath());
        }
        else {
            html = this.vastAd.aU();
        }
        if (StringUtils.isValidString(html)) {
            final String cacheHtmlResources = this.a(html, this.vastAd.I(), this.a);
            String finalHtml = cacheHtmlResources;
            // The extra rewrite through f.ag().a(...) applies only when both q() and
            // isOpenMeasurementEnabled() are true; otherwise the output of the first pass is
            // stored as is.
            if (this.vastAd.q()) {
                finalHtml = cacheHtmlResources;
                if (this.vastAd.isOpenMeasurementEnabled()) {
                    finalHtml = f.ag().a(cacheHtmlResources);
                }
            }
            this.vastAd.a(finalHtml);
            if (com.applovin.impl.sdk.y_2.a()) {
                this.h.b(this.g, StringDecoder.decode("") + this.vastAd.aU() + StringDecoder.decode("") + this.vastAd.getAdIdNumber());
            }
        }
        else if (com.applovin.impl.sdk.y_2.a()) {
            this.h.b(this.g, StringDecoder.decode(""));
        }
    }
    
    /**
     * Resolves the base class's aC() and aD() URIs through a(uri, ...) and replaces each only on a
     * non-null result, so a failed resolution keeps the previous value; unlike j, k and l it does
     * not check b() first.
     */
    private void m() {
        if (com.applovin.impl.sdk.y_2.a()) {
            this.h.b(this.g, StringDecoder.decode(""));
        }
        final Uri resolveFromUri = this.a(this.a.aC(), StringDecoder.decode(""));
        if (resolveFromUri != null) {
            this.a.c(resolveFromUri);
        }
        final Uri resolveFromUri2 = this.a(this.a.aD(), StringDecoder.decode(""));
        if (resolveFromUri2 != null) {
            this.a.d(resolveFromUri2);
        }
        if (com.applovin.impl.sdk.y_2.a()) {
            this.h.b(this.g, StringDecoder.decode("") + this.a.aC() + StringDecoder.decode("") + this.a.aD());
        }
    }
    
    /**
     * Both overrides call a method on vastAd.g() before delegating to the base implementation: e()
     * here, c() in i().
     */
    @Override
    void h() {
        this.vastAd.g().e();
        super.h();
    }
    
    @Override
    void i() {
        this.vastAd.g().c();
        super.i();
    }
    
    @Override
    public void run() {
        super.run();
        // f() chooses between the two-phase ordering below and the fixed j, k, l, i order.
        final boolean staged = this.vastAd.f();
        if (com.applovin.impl.sdk.y_2.a()) {
            final String tag = this.g;
            final StringBuilder sb = new StringBuilder();
            final String first = StringDecoder.decode("");
            String part;
            if (staged) {
                part = StringDecoder.decode("");
            }
            else {
                part = "";
            }
            this.h.b(tag, sb.append(first).append(part).append(StringDecoder.decode("")).append(this.a.getAdIdNumber()).append(StringDecoder.decode("")).toString());
        }
        // c() and m() run on every path before any resource work.
        this.c();
        this.m();
        if (staged) {
            // The configured order decides which resources are cached before the ad is reported as received
            if (this.vastAd.m()) {
                // m() decides whether the base i() runs before or after the first resource group.
                this.i();
            }
            // Worked orders: with m() false and l() equal to b_2.a the steps run j, l, i, k; with
            // m() true and any other l() they run i, k, j, l.
            if (this.vastAd.l() == com.applovin.impl.c.a_2.b_2.a) {
                this.j();
                this.l();
            }
            else {
                this.k();
            }
            if (!this.vastAd.m()) {
                this.i();
            }
            if (this.vastAd.l() == com.applovin.impl.c.a_2.b_2.a) {
                this.k();
            }
            else {
                this.j();
                this.l();
            }
        }
        else {
            // Without staging every step runs once, with the base i() last.
            this.j();
            this.k();
            this.l();
            this.i();
        }
        if (com.applovin.impl.sdk.y_2.a()) {
            this.h.b(this.g, StringDecoder.decode("") + this.vastAd.getAdIdNumber());
        }
        // Elapsed milliseconds from the ad's creation to the end of preparation, e.g. created at
        // 1,000 and finished at 4,500 gives 3,500; passed to d_2.a with the ad.
        final long n = System.currentTimeMillis() - this.vastAd.getCreatedAtMillis();
        com.applovin.impl.sdk.d.d_2.a(this.vastAd, this.f);
        com.applovin.impl.sdk.d.d_2.a(n, this.vastAd, this.f);
        // The ad is handed on only after every step has finished; vastAd.b() and the base a() run
        // last.
        this.a(this.vastAd);
        this.vastAd.b();
        this.a();
    }
}
