/*
 * Manages the two OMID script texts held in MBridgeConstans. It downloads them from their
 * configured URLs, saves them as files in the HTML directory, and reloads them from those files
 * when the in-memory copy is empty. The scripts then feed ad-verification sessions, either for
 * HTML ads shown in a WebView or for native ads with verification resources parsed from JSON.
 * Failures are logged and reported through ReportSender rather than thrown.
 */
package com.mbridge.msdk.a;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.DomainNameUtils;
import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.same.report.ReportSender;
import com.mbridge.msdk.foundation.tools.FileUtils;
import com.mbridge.msdk.foundation.same.net.listener.StringResponseListener;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.tools.Logger2;

import d5.AdSession;
import d5.AdSessionConfiguration;
import d5.AdSessionContext;
import d5.Partner;
import d5.VerificationScriptResource;
import d5.f_2;
import d5.i_2;
import d5.k_2;

import strings.StringDecoder;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OmidHelper {
    /**
     * Substituted into H5 HTML by injectH5Script.
     */
    public static final String VERIFICATION_URL = DomainNameUtils.VERIFICATION_URL;

    // Downloads the OMID service script and caches it on success.
    public static void downloadServiceScript(Context context) {
        // With no service URL configured, the in-memory script is cleared and a status is reported
        // instead of making a request.
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_URL)) {
            MBridgeConstans.OMID_JS_SERVICE_CONTENT = "";
            new ReportSender(context).sendStatus("", "", "", "", StringDecoder.decrypt(""));
            return;
        }
        if (context == null) return;
        try {
            // The script content is set only inside onSuccess, which also starts the background
            // file write.
            new BaseRequest(context.getApplicationContext()).get(0, MBridgeConstans.OMID_JS_SERVICE_URL, null, new StringResponseListener() {
                @Override
                public final void onSuccess(String result) {
                    MBridgeConstans.OMID_JS_SERVICE_CONTENT = result;
                    Logger2.d(StringDecoder.decrypt(""), StringDecoder.decrypt("") + result);
                    OmidHelper.saveServiceScript(result);
                }

                @Override
                public final void onFailure(String message) {
                    Logger2.d(StringDecoder.decrypt(""), StringDecoder.decrypt("") + message);
                    new ReportSender(context).sendStatus("", "", "", "", StringDecoder.decrypt(""));
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while setting up the request are only logged.
            Logger2.d(StringDecoder.decrypt(""), e.getMessage());
        }
    }

    // Downloads the OMID H5 script and caches it on success.
    public static void downloadH5Script(Context context) {
        // Follows the same steps as downloadServiceScript, but with the H5 URL, the H5 content
        // field and the H5 file.
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_H5_URL)) {
            MBridgeConstans.OMID_JS_H5_CONTENT = "";
            new ReportSender(context).sendStatus("", "", "", "", StringDecoder.decrypt(""));
            return;
        }
        if (context == null) return;
        try {
            new BaseRequest(context.getApplicationContext()).get(0, MBridgeConstans.OMID_JS_H5_URL, null, new StringResponseListener() {
                @Override
                public final void onSuccess(String result) {
                    MBridgeConstans.OMID_JS_H5_CONTENT = result;
                    Logger2.d(StringDecoder.decrypt(""), StringDecoder.decrypt("") + result);
                    OmidHelper.saveH5Script(result);
                }

                @Override
                public final void onFailure(String message) {
                    Logger2.d(StringDecoder.decrypt(""), StringDecoder.decrypt("") + message);
                    new ReportSender(context).sendStatus("", "", "", "", StringDecoder.decrypt(""));
                }
            });
        } catch (Exception e) {
            Logger2.d(StringDecoder.decrypt(""), e.getMessage());
        }
    }

    /**
     * Activates the OMID runtime only if it isn't already active, so repeated session creation
     * calls it harmlessly.
     */
    private static void activateOmid(Context context) {
        if (!env.Omid.isActive()) {
            env.Omid.activate(context);
        }
    }

    // Substitutes the H5 script content and the verification URL into the given HTML.
    public static String injectH5Script(String html) {
        // The cached file is read before html is checked, so the content gets loaded even for
        // empty input.
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_H5_CONTENT)) {
            MBridgeConstans.OMID_JS_H5_CONTENT = readH5Script();
        }
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        // String.replace substitutes every occurrence of each decoded placeholder. If the H5
        // content is still empty, the first placeholder is simply removed.
        html = html.replace(StringDecoder.decrypt(""), MBridgeConstans.OMID_JS_H5_CONTENT);
        return html.replace(StringDecoder.decrypt(""), VERIFICATION_URL);
    }

    /**
     * Builds one verification resource per array element. When parameters are present, the vendor
     * key, URL and parameters are used; otherwise only the URL is used.
     */
    private static List<VerificationScriptResource> parseVerificationResources(String verificationScriptResources, Context context, String customRefId, String requestId, String unitId, String requestIdNotice) {
        List<VerificationScriptResource> resources = new ArrayList<>();
        try {
            // Any JSON, URL or argument error stops the loop after being logged and reported, and
            // the resources collected so far are returned.
            JSONArray verificationScriptResourcesArray = new JSONArray(verificationScriptResources);
            if (verificationScriptResources != null) {
                for (int i = 0; i < verificationScriptResourcesArray.length(); i++) {
                    JSONObject jsonObject = verificationScriptResourcesArray.optJSONObject(i);
                    String vendorKey = jsonObject.optString(StringDecoder.decrypt(""), "");
                    URL url = new URL(jsonObject.optString(StringDecoder.decrypt(""), ""));
                    String params = jsonObject.optString(StringDecoder.decrypt(""), "");
                    if (TextUtils.isEmpty(params)) {
                        if (TextUtils.isEmpty(vendorKey)) {
                            resources.add(VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url));
                        } else {
                            resources.add(VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url));
                        }
                    } else {
                        resources.add(VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, url, params));
                    }
                }
            }

        } catch (IllegalArgumentException e) {
            Logger2.d(StringDecoder.decrypt(""), e.getMessage());
            new ReportSender(context).sendStatus(customRefId, requestIdNotice, requestId, unitId, StringDecoder.decrypt("") + e.getMessage());
        } catch (MalformedURLException e) {
            Logger2.d(StringDecoder.decrypt(""), e.getMessage());
            new ReportSender(context).sendStatus(customRefId, requestIdNotice, requestId, unitId, StringDecoder.decrypt("") + e.getMessage());
        } catch (JSONException e) {
            Logger2.d(StringDecoder.decrypt(""), e.getMessage());
            new ReportSender(context).sendStatus(customRefId, requestIdNotice, requestId, unitId, StringDecoder.decrypt("") + e.getMessage());
        }
        return resources;
    }

    // Writes the H5 script to the cache directory on a background thread.
    public static void saveH5Script(final String jsContent) {
        // Each save starts a new thread, deletes any existing file first and writes the bytes in
        // the platform default charset. Errors are only logged.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    String cacheJsDir = DirectoryManager.getDirectoryPath(DirectoryType.HTML);
                    File file = new File(cacheJsDir, StringDecoder.decrypt(""));
                    if (file.exists()) file.delete();
                    FileUtils.writeBytes(jsContent.getBytes(), file);
                } catch (Exception e) {
                    Logger2.d(StringDecoder.decrypt(""), e.getMessage());
                }
            }
        }).start();
    }

    // Reads the cached H5 script; empty when it is missing or unreadable.
    private static String readH5Script() {
        // The file is read only when it exists, and any exception leaves the empty default.
        String js = "";
        try {
            String cacheJsDir = DirectoryManager.getDirectoryPath(DirectoryType.HTML);
            File file = new File(cacheJsDir, StringDecoder.decrypt(""));
            if (file.exists()) {
                js = FileUtils.readFile(file);
            }
        } catch (Exception e) {
            Logger2.d(StringDecoder.decrypt(""), e.getMessage());
        }
        return js;
    }

    /**
     * Reloads both scripts from file if they are missing, but only the service script and the
     * campaign's omid value decide whether a session is made. If either is empty, it reports a
     * status and returns null.
     */
    public static AdSession createHtmlSession(Context context, WebView webView, String customRefId, CampaignEx ad) {
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_CONTENT)) {
            MBridgeConstans.OMID_JS_SERVICE_CONTENT = readServiceScript();
        }
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_H5_CONTENT)) {
            MBridgeConstans.OMID_JS_H5_CONTENT = readH5Script();
        }

        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_CONTENT) || TextUtils.isEmpty(ad.getOmid())) {
            Logger2.d(StringDecoder.decrypt(""), StringDecoder.decrypt("") + TextUtils.isEmpty(ad.getOmid()) + StringDecoder.decrypt("") + TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_CONTENT));
            new ReportSender(context).sendStatus(ad.getRequestId(), ad.getRequestIdNotice(), ad.getId(), ad.getCampaignUnitId(), StringDecoder.decrypt(""));
            return null;
        }

        // The configuration uses fixed values and a partner named by decoded strings. The session
        // is tied to the WebView, which is registered as the ad view before the session is
        // returned.
        f_2 impressionOwner = f_2.c;
        activateOmid(context);
        i_2 mediaEventsOwner = i_2.e;
        k_2 creativeType = k_2.d;
        f_2 owner = f_2.d;
        AdSessionConfiguration adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(impressionOwner, mediaEventsOwner, creativeType, k_2.e, false);
        Partner partner = Partner.createPartner(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
        AdSessionContext adSessionContext = AdSessionContext.createHtmlAdSessionContext(partner, webView, null, null);
        AdSession session = AdSession.createAdSession(adSessionConfiguration, adSessionContext);
        session.registerAdView(webView);
        return session;
    }

    /**
     * Unlike the HTML path, only the service script is reloaded here. The verification parameters
     * must be non-empty, and they are parsed as a JSON array of resources.
     */
    public static AdSession createNativeSession(Context context, boolean isNativeVideo, String verificationParameters, String customRefId, String requestId, String unitId, String campaignId, String requestIdNotice) {
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_CONTENT)) {
            MBridgeConstans.OMID_JS_SERVICE_CONTENT = readServiceScript();
        }
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_CONTENT) || TextUtils.isEmpty(verificationParameters)) {

            Logger2.d(StringDecoder.decrypt(""), StringDecoder.decrypt("") + TextUtils.isEmpty(verificationParameters) + StringDecoder.decrypt("") + TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_CONTENT));
            new ReportSender(context).sendStatus(customRefId, requestIdNotice, requestId, unitId, StringDecoder.decrypt(""));
            return null;
        } else {
            AdSession adSession = null;
            try {
                activateOmid(context);
                Partner partner = Partner.createPartner(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
                f_2 impressionOwner = f_2.e;
                i_2 mediaEventsOwner = i_2.d;
                k_2 creativeType = k_2.c;
                // A native video passes k_2.e as the fourth argument; otherwise k_2.c is passed,
                // the same value as the third argument.
                k_2 videoCreativeType = isNativeVideo ? k_2.e : k_2.c;
                AdSessionConfiguration adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(impressionOwner, mediaEventsOwner, creativeType, videoCreativeType, false);
                // A malformed parameter string doesn't stop session creation.
                // parseVerificationResources reports it and returns what it parsed, possibly an
                // empty list.
                List<VerificationScriptResource> resources = parseVerificationResources(verificationParameters, context, customRefId, requestId, unitId, requestIdNotice);
                AdSessionContext adSessionContext = AdSessionContext.createNativeAdSessionContext(partner, MBridgeConstans.OMID_JS_SERVICE_CONTENT, resources, campaignId, customRefId);
                adSession = AdSession.createAdSession(adSessionConfiguration, adSessionContext);
                Logger2.d(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
            } catch (IllegalArgumentException illegalArgument) {
                Logger2.d(StringDecoder.decrypt(""), illegalArgument.getMessage());
                new ReportSender(context).sendStatus(customRefId, requestIdNotice, requestId, unitId, StringDecoder.decrypt("") + illegalArgument.getMessage());
            } catch (Exception exception) {
                Logger2.d(StringDecoder.decrypt(""), exception.getMessage());
                new ReportSender(context).sendStatus(customRefId, requestIdNotice, requestId, unitId, StringDecoder.decrypt("") + exception.getMessage());
            }
            return adSession;
        }
    }

    // Writes the service script to the cache directory on a background thread.
    public static void saveServiceScript(final String jsContent) {
        // Uses the same write-on-a-new-thread steps as saveH5Script, but targets the service
        // script's file name.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    String cacheJsDir = DirectoryManager.getDirectoryPath(DirectoryType.HTML);
                    File file = new File(cacheJsDir, StringDecoder.decrypt(""));
                    if (file.exists()) file.delete();
                    FileUtils.writeBytes(jsContent.getBytes(), file);
                } catch (Exception e) {
                    Logger2.d(StringDecoder.decrypt(""), e.getMessage());
                }
            }
        }).start();
    }

    // Reads the cached service script; empty when it cannot be read.
    private static String readServiceScript() {
        // Unlike readH5Script, there is no existence check, so a missing or unreadable file is
        // left to FileUtils.readFile. Any exception it throws is logged and the result stays
        // empty.
        String js = "";
        try {
            String cacheJsDir = DirectoryManager.getDirectoryPath(DirectoryType.HTML);
            File file = new File(cacheJsDir, StringDecoder.decrypt(""));
            js = FileUtils.readFile(file);
        } catch (Exception e) {
            Logger2.d(StringDecoder.decrypt(""), e.getMessage());
        }
        return js;
    }
}
