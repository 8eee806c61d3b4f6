/*
 * Describes what a session measures, in one of two forms: an HTML creative backed by a WebView, or
 * a native creative identified by a custom id and a list of verification scripts. Both factories
 * validate the partner and cap contentUrl at 256 characters, then call the private constructor.
 * The constructor copies the scripts into a list and into a map keyed by fresh random UUIDs.
 * AdSessionImpl reads the creative type to pick its driver and hands the script map and custom id
 * to the native driver.
 */
package adsession;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import strings.StringDecoder;
import app.device3.Preconditions;

public final class AdSessionConfiguration2 {

    private final Partner2 partner;
    private final WebView webView;
    private final CreativeType2 creativeType;
    /**
     * Keys are random UUID strings made at construction and are not derived from the script, so a
     * script passed twice gets two entries.
     */
    private final Map<String, VerificationScript> scriptsById = new HashMap<>();
    /**
     * Despite its name, this field holds the verification scripts in input order, duplicates
     * included.
     */
    private final List<VerificationScript> obstructions = new ArrayList<>();
    @Nullable
    private final String customReferenceData;
    private final String contentUrl;
    private final String customId;

    private AdSessionConfiguration2(Partner2 partner,
                                    WebView webView,
                                    String customId,
                                    List<VerificationScript> verificationScripts,
                                    @Nullable String customReferenceData,
                                    String contentUrl,
                                    CreativeType2 creativeType) {

        this.partner = partner;
        this.webView = webView;
        this.customId = customId;
        this.creativeType = creativeType;
        // Null only on the WebView path, which leaves both collections empty.
        if (verificationScripts != null) {
            obstructions.addAll(verificationScripts);
            for (VerificationScript script : verificationScripts) {
                // Each call makes a new key, so two configurations built from the same list have
                // different keys.
                scriptsById.put(UUID.randomUUID().toString(), script);
            }
        }
        this.customReferenceData = customReferenceData;
        this.contentUrl = contentUrl;
    }

    public static AdSessionConfiguration2 createForWebView(Partner2 partner,
                                                           WebView webView,
                                                           @Nullable String customReferenceData,
                                                           String contentUrl) {
        Preconditions.checkNotNull(partner, StringDecoder.a(""));
        Preconditions.checkNotNull(webView, StringDecoder.a(""));
        // contentUrl is optional, and only a non-null value is length-checked: a 300-character URL
        // is rejected, while null passes.
        if (contentUrl != null) {
            Preconditions.checkMaxLength(contentUrl, 256, StringDecoder.a(""));
        }
        // WebView configurations carry no custom id and no scripts, so getCustomId returns null
        // and both script collections are empty.
        return new AdSessionConfiguration2(partner, webView, null, null, customReferenceData, contentUrl, CreativeType2.HTML);
    }

    public static AdSessionConfiguration2 createForNative(Partner2 partner,
                                                          String customId,
                                                          List<VerificationScript> verificationScripts,
                                                          @Nullable String customReferenceData,
                                                          String contentUrl) {
        Preconditions.checkNotNull(partner, StringDecoder.a(""));
        Preconditions.checkNotNull(customId, StringDecoder.a(""));
        Preconditions.checkNotNull(verificationScripts, StringDecoder.a(""));
        if (contentUrl != null) {
            Preconditions.checkMaxLength(contentUrl, 256, StringDecoder.a(""));
        }
        // Native configurations have no WebView, so getWebView returns null.
        return new AdSessionConfiguration2(partner, null, customId, verificationScripts, customReferenceData, contentUrl, CreativeType2.NATIVE);
    }

    @SuppressWarnings("WeakerAccess")
    public CreativeType2 getCreativeType() {
        return creativeType;
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    public String getCustomReferenceData() {
        return customReferenceData;
    }

    @SuppressWarnings("WeakerAccess")
    public String getContentUrl() {
        return contentUrl;
    }

    public Map<String, VerificationScript> getVerificationScriptMap() {
        // Read-only view of the private map, which is filled only in the constructor.
        return Collections.unmodifiableMap(scriptsById);
    }

    public String getCustomId() {
        return customId;
    }

    public Partner2 getPartner() {
        return partner;
    }

    public List<VerificationScript> getVerificationScripts() {
        // Read-only view of the scripts in constructor order.
        return Collections.unmodifiableList(obstructions);
    }

    public WebView getWebView() {
        return webView;
    }
}
