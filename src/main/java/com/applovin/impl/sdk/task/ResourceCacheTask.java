/*
 * Downloads an ad's resources into the SDK file cache and rewrites the ad to point at the local
 * copies. Subclasses call these helpers from their own run after calling this run. For cacheable
 * ads, this run registers the task with the task manager, so onMediationResult can raise the
 * override flag that halts further HTML and video caching. HTML scanning, single-file caching and
 * remote text fetches all feed one RequestStats object, which trackStats reports at the end. The
 * load listener is held until the first success or failure notice and then cleared.
 */
package com.applovin.impl.sdk.task;

import android.net.Uri;
import android.text.TextUtils;

import com.applovin.impl.mediation.MediationAdNotifier.MediationAdCallback;
import com.applovin.impl.mediation.ads.MediatedAd;
import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.FileManager;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AppLovinAdImpl2;
import com.applovin.impl.sdk.network.HttpRequest;
import com.applovin.impl.sdk.network.NetworkService.ResponseCallback;
import com.applovin.impl.sdk.network.NetworkService.StringResponseParser;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.state.AdTracker;
import com.applovin.impl.sdk.state.RequestStats;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdkUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ResourceCacheTask extends SdkTask implements MediationAdCallback {

    protected final AppLovinAdImpl2 ad;
    /**
     * Set to null after the first delivered notice, so the listener receives at most one callback
     * from this task.
     */
    private AppLovinAdLoadListener adLoadListener;
    /**
     * Shared by every download path here and reported once through trackStats.
     */
    private final RequestStats cacheStats;
    /**
     * Characters that end a resource path while scanning HTML.
     */
    private final Collection<Character> delimiters;
    private final FileManager fileManager;
    /**
     * Set by a matching mediation result or a failed required URL; read by the HTML scan and by
     * subclasses to stop caching.
     */
    private boolean mediationOverride;

    /**
     * A null ad throws IllegalArgumentException before any field is set.
     */
    protected ResourceCacheTask(String taskName, AppLovinAdImpl2 ad2, SdkCore sdk2, AppLovinAdLoadListener listener) {
        super(taskName, sdk2);
        if (ad2 != null) {
            this.ad = ad2;
            this.adLoadListener = listener;
            this.fileManager = sdk2.getFileManager();
            this.delimiters = buildDelimiters();
            this.cacheStats = new RequestStats();
            return;
        }
        throw new IllegalArgumentException(StringDecoder.StringDecoder.decode(""));
    }

    /**
     * Adds every character of the delimiter setting plus the double quote, so a quoted attribute
     * value always ends at its closing quote. Repeated characters collapse in the set.
     */
    private Collection<Character> buildDelimiters() {
        Collection<Character> result = new HashSet<>();
        for (char delim : this.sdk.get(SettingKey.RESOURCE_DELIMITERS).toCharArray()) {
            result.add(delim);
        }
        result.add('\"');
        return result;
    }

    protected boolean isMediationOverridden() {
        return this.mediationOverride;
    }

    /**
     * Passes the ad's current video and closed caption URIs back through the file cache. A null
     * result leaves the previously cached value in place, so a failed lookup never clears an
     * existing URI.
     */
    void applyCachedUris() {
        if (Logger2.isEnabled()) {
            this.logger.d(this.tag, StringDecoder.StringDecoder.decode(""));
        }
        Uri videoUri = resolveFromUri(this.ad.getVideoUri(), StringDecoder.StringDecoder.decode(""));
        if (videoUri != null) {
            this.ad.setCachedVideoUri(videoUri);
        }
        Uri closedCaptionUri = resolveFromUri(this.ad.getClosedCaptionUri(), StringDecoder.StringDecoder.decode(""));
        if (closedCaptionUri != null) {
            this.ad.setCachedClosedCaptionUri(closedCaptionUri);
        }
        if (Logger2.isEnabled()) {
            this.logger.d(this.tag, StringDecoder.StringDecoder.decode("") + this.ad.getVideoUri() + StringDecoder.StringDecoder.decode("") + this.ad.getClosedCaptionUri());
        }
    }

    /**
     * Reports code -202 synchronously and drops the listener. A notifyAdReceived runnable that has
     * not yet run then finds null and does nothing.
     */
    protected void notifyAdFailed() {
        if (this.adLoadListener != null) {
            this.adLoadListener.failedToReceiveAd(-202);
            this.adLoadListener = null;
        }
    }

    protected void notifyAdReceived() {
        if (Logger2.isEnabled()) {
            this.logger.d(this.tag, StringDecoder.StringDecoder.decode("") + this.ad);
        }
        // Delivery is posted to the UI thread and the null check runs there, so whichever notice
        // reaches the listener first wins.
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ResourceCacheTask.this.adLoadListener != null) {
                    ResourceCacheTask.this.adLoadListener.adReceived(ResourceCacheTask.this.ad);
                    ResourceCacheTask.this.adLoadListener = null;
                }
            }
        });
    }

    @Override
    public void run() {
        // Only cacheable ads are registered; subclasses call unregister when they finish.
        if (this.ad.isCacheable()) {
            if (Logger2.isEnabled()) {
                this.logger.d(this.tag, StringDecoder.StringDecoder.decode(""));
            }
            this.sdk.getTaskManager().register(this);
        }
    }

    protected Uri resolveCachedUri(String resourceUri) {
        return cacheAndGetUri(resourceUri, this.ad.getResourceUrls(), true);
    }

    @Override
    public void onMediationResult(MediatedAd mediatedAd) {
        // Only a result whose name matches this ad's network name, ignoring case, sets the
        // override. The task unregisters either way, so it hears one mediation result.
        if (mediatedAd.getName().equalsIgnoreCase(this.ad.getNetworkName())) {
            if (Logger2.isEnabled()) {
                this.logger.e(this.tag, StringDecoder.StringDecoder.decode(""));
            }
            this.mediationOverride = true;
        }
        this.sdk.getTaskManager().unregister(this);
    }

    /**
     * Asks the file manager to cache the resource under the ad's cache prefix and returns a file
     * URI for it. Any Throwable, an invalid cached name or a missing file yields null without
     * failing the ad, unlike cacheUri.
     */
    protected Uri cacheAndGetUri(String resourceUri, List<String> resourceUrls, boolean shouldExecute) {
        try {
            String newResourceName = this.fileManager.cacheFile(getContext(), resourceUri, this.ad.getCachePrefix(), resourceUrls, shouldExecute, this.ad.shouldUrlEncodeResourcePath(), this.cacheStats);
            if (StringUtils.isValidString(newResourceName)) {
                File cachedFile = this.fileManager.getCachedFile(newResourceName, getContext());
                if (cachedFile != null) {
                    Uri cachedFileUri = Uri.fromFile(cachedFile);
                    if (cachedFileUri != null) {
                        return cachedFileUri;
                    }
                    if (Logger2.isEnabled()) {
                        this.logger.e(this.tag, StringDecoder.StringDecoder.decode(""));
                    }
                } else if (Logger2.isEnabled()) {
                    this.logger.e(this.tag, StringDecoder.StringDecoder.decode("") + newResourceName);
                }
            }
        } catch (Throwable th) {
            if (Logger2.isEnabled()) {
                this.logger.d(this.tag, StringDecoder.StringDecoder.decode("") + resourceUri, th);
            }
        }
        return null;
    }

    protected void unregister() {
        this.sdk.getTaskManager().unregister(this);
    }

    /**
     * Returns the text content of the URL. It reads the cached file when that file exists, and
     * otherwise downloads the URL into the cache first and then reads it.
     */
    protected String cacheUrlToPath(String urlString, List<String> fallbackUrls, boolean shouldExecute) {
        if (!StringUtils.isValidString(urlString)) {
            return null;
        }
        Uri uri = Uri.parse(urlString);
        if (uri == null) {
            if (Logger2.isEnabled()) {
                this.logger.d(this.tag, StringDecoder.StringDecoder.decode(""));
            }
            return null;
        }
        String resourceName = Utils.getFileName(uri);
        if (shouldExecute) {
            resourceName = StringUtils.encodeUriString(resourceName);
        }
        // Keeps prefix plus name within the length limit by dropping leading characters of the
        // name. Example: limit 10, prefix "pre" and name "abcdefghij" give 13, so substring(3)
        // leaves "defghij" and the key becomes "predefghij".
        int maxFileNameLength = this.sdk.get(SettingKey.MAX_FILE_NAME_LENGTH).intValue();
        int cacheKeyLength = StringUtils.emptyIfNull(resourceName).length() + StringUtils.emptyIfNull(this.ad.getCachePrefix()).length();
        if (cacheKeyLength > maxFileNameLength && StringUtils.isValidString(resourceName)) {
            resourceName = resourceName.substring(cacheKeyLength - maxFileNameLength);
        }
        if (StringUtils.isValidString(this.ad.getCachePrefix())) {
            resourceName = this.ad.getCachePrefix() + resourceName;
        }
        try {
            File cachedFile = this.fileManager.getCachedFile(resourceName, getContext());
            if (cachedFile != null && cachedFile.exists()) {
                return this.fileManager.readString(cachedFile);
            }
            InputStream fin = null;
            // The stream is closed on both the normal and the failing path. A failure is rethrown
            // to the outer catch, which logs it and returns null.
            try {
                fin = this.fileManager.openStream(urlString, fallbackUrls, true, this.cacheStats);
                if (fin != null) {
                    this.fileManager.writeStream(fin, cachedFile);
                }
            } catch (Throwable th) {
                Utils.close(fin, this.sdk);
                throw th;
            }
            Utils.close(fin, this.sdk);
            return this.fileManager.readString(cachedFile);
        } catch (Throwable th2) {
            if (Logger2.isEnabled()) {
                this.logger.d(this.tag, StringDecoder.StringDecoder.decode("") + urlString + StringDecoder.StringDecoder.decode(""), th2);
            }
        }
        return null;
    }

    Uri resolveUri(String resourceUri) {
        return cacheUri(resourceUri, this.ad.getResourceUrls(), true);
    }

    /**
     * A resourceUri that is not a valid string returns null without side effects. If the file
     * manager returns an invalid name, the whole ad fails through notifyAdFailed. File manager
     * exceptions are not caught here, unlike in cacheAndGetUri.
     */
    protected Uri cacheUri(String resourceUri, List<String> fallbackUris, boolean shouldExecute) {
        if (StringUtils.isValidString(resourceUri)) {
            if (Logger2.isEnabled()) {
                this.logger.d(this.tag, StringDecoder.StringDecoder.decode("") + resourceUri + StringDecoder.StringDecoder.decode(""));
            }
            String newResourceName = this.fileManager.cacheFile(getContext(), resourceUri, this.ad.getCachePrefix(), fallbackUris, shouldExecute, this.ad.shouldUrlEncodeResourcePath(), this.cacheStats);
            if (StringUtils.isValidString(newResourceName)) {
                File cachedFile = this.fileManager.getCachedFile(newResourceName, getContext());
                if (cachedFile != null) {
                    Uri cachedFileUri = Uri.fromFile(cachedFile);
                    if (cachedFileUri != null) {
                        if (Logger2.isEnabled()) {
                            this.logger.d(this.tag, StringDecoder.StringDecoder.decode("") + this.ad.getAdIdNumber() + StringDecoder.StringDecoder.decode("") + newResourceName);
                        }
                        return cachedFileUri;
                    }
                    if (Logger2.isEnabled()) {
                        this.logger.e(this.tag, StringDecoder.StringDecoder.decode("") + cachedFile);
                    }
                } else if (Logger2.isEnabled()) {
                    this.logger.e(this.tag, StringDecoder.StringDecoder.decode("") + resourceUri + StringDecoder.StringDecoder.decode(""));
                }
            } else {
                if (Logger2.isEnabled()) {
                    this.logger.e(this.tag, StringDecoder.StringDecoder.decode(""));
                }
                notifyAdFailed();
            }
        }
        return null;
    }

    /**
     * Null or empty URIs return null after a log that names the label. Any other URI is cached
     * through resolveCachedUri, using the ad's resource URL list as fallbacks.
     */
    protected Uri resolveFromUri(Uri uri, String label) {
        if (uri == null) {
            if (Logger2.isEnabled()) {
                this.logger.d(this.tag, StringDecoder.StringDecoder.decode("") + label + StringDecoder.StringDecoder.decode(""));
            }
            return null;
        }
        String uriString = uri.toString();
        if (TextUtils.isEmpty(uriString)) {
            if (Logger2.isEnabled()) {
                this.logger.d(this.tag, StringDecoder.StringDecoder.decode("") + label + StringDecoder.StringDecoder.decode(""));
            }
            return null;
        }
        if (Logger2.isEnabled()) {
            this.logger.d(this.tag, StringDecoder.StringDecoder.decode("") + label + StringDecoder.StringDecoder.decode(""));
        }
        return resolveCachedUri(uriString);
    }

    /**
     * Replaces each resource reference in the HTML with a local file URI. For every prefix it
     * finds each occurrence, extends it to the next delimiter, caches the text after the prefix
     * and splices in the local URI. Several cases return the untouched input and discard
     * replacements made so far: empty HTML, the setting switched off, a mediation override, an
     * unterminated reference, or an already shown ad with cancellation enabled.
     */
    protected String cacheHtmlResources(String html, List<String> cachePrefixes, AppLovinAdImpl2 ad2) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        if (!this.sdk.get(SettingKey.CACHE_HTML_RESOURCES).booleanValue()) {
            if (Logger2.isEnabled()) {
                this.logger.d(this.tag, StringDecoder.StringDecoder.decode(""));
            }
            return html;
        }
        StringBuilder stringBuilder = new StringBuilder(html);
        boolean shouldCancelHtmlCaching = ad2.shouldCancelHtmlCachingIfShown();
        boolean useCachedHtmlUri = ad2.shouldUseCachedHtmlUri();
        List<String> requiredUrls = ad2.getRequiredUrls();
        for (String prefix : cachePrefixes) {
            int startIndex = 0;
            int endIndex = 0;
            while (startIndex < stringBuilder.length()) {
                if (isMediationOverridden()) {
                    return html;
                }
                // Searching resumes from the end of the previous match, so one occurrence is not
                // picked up twice.
                startIndex = stringBuilder.indexOf(prefix, endIndex);
                if (startIndex == -1) {
                    break;
                }
                int totalLength = stringBuilder.length();
                // The resource path ends at the next delimiter character
                endIndex = startIndex;
                while (endIndex < totalLength && !this.delimiters.contains(stringBuilder.charAt(endIndex))) {
                    endIndex++;
                }
                // A reference with no delimiter before the end of the HTML counts as malformed and
                // aborts the whole rewrite.
                if (endIndex <= startIndex || endIndex == totalLength) {
                    if (Logger2.isEnabled()) {
                        this.logger.e(this.tag, StringDecoder.StringDecoder.decode(""));
                    }
                    return html;
                }
                String path = stringBuilder.substring(prefix.length() + startIndex, endIndex);
                if (StringUtils.isValidString(path)) {
                    if (!shouldCancelHtmlCaching || !ad2.hasShown()) {
                        // When cached HTML URIs are in use, the primary URL is skipped here and
                        // stays as written in the HTML.
                        if (!useCachedHtmlUri || !ad2.getPrimaryUrl().equals(prefix + path)) {
                            Uri newLocalUri = cacheResource(prefix, path);
                            if (newLocalUri != null) {
                                // A success records the URI on the ad and calls
                                // incrementRetryCount; a failure calls incrementRequestCount.
                                stringBuilder.replace(startIndex, endIndex, newLocalUri.toString());
                                ad2.addCachedUri(newLocalUri);
                                this.cacheStats.incrementRetryCount();
                            } else {
                                // Failing a required URL fails the ad and sets the override flag,
                                // so the next loop pass returns the original HTML.
                                if (requiredUrls.contains(prefix + path)) {
                                    notifyAdFailed();
                                    this.mediationOverride = true;
                                }
                                this.cacheStats.incrementRequestCount();
                            }
                        } else if (Logger2.isEnabled()) {
                            this.logger.d(this.tag, StringDecoder.StringDecoder.decode("") + path + StringDecoder.StringDecoder.decode(""));
                        }
                    } else {
                        if (Logger2.isEnabled()) {
                            this.logger.d(this.tag, StringDecoder.StringDecoder.decode(""));
                        }
                        this.cacheStats.markCompleted();
                        return html;
                    }
                } else if (Logger2.isEnabled()) {
                    this.logger.d(this.tag, StringDecoder.StringDecoder.decode("") + path);
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Submits a request with no retries and returns whatever body the success callback stored by
     * the time submit returns, or null if none was stored. The body length goes to the stats
     * through addElapsedTime.
     */
    protected String fetchString(final String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return null;
        }
        HttpRequest request = HttpRequest.builder(this.sdk).setUrl(urlString).setMethod(StringDecoder.StringDecoder.decode("")).setBody((Object) "").setRetryCount(0).build();
        final AtomicReference<String> result = new AtomicReference<>(null);
        this.sdk.getNetworkService().submit(request, new StringResponseParser(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response, int statusCode) {
                result.set(response);
            }

            @Override
            public void onFailure(int statusCode, String error, String responseBody) {
                if (Logger2.isEnabled()) {
                    ResourceCacheTask.this.logger.e(ResourceCacheTask.this.tag, StringDecoder.StringDecoder.decode("") + urlString + StringDecoder.StringDecoder.decode(""));
                }
            }
        });
        String html = result.get();
        if (html == null) {
            return html;
        }
        this.cacheStats.addElapsedTime(html.length());
        return html;
    }

    protected void trackStats(AppLovinAdBase ad2) {
        AdTracker.trackStatsForAd(this.cacheStats, ad2, this.sdk);
    }

    /**
     * Builds the local file name from the path with the ad's cache prefix and rejects names that
     * contain a parent-directory segment. An existing file is reused and its size added to the
     * stats. Otherwise it downloads baseUrl plus the path, with baseUrl as the fallback list.
     * Returns null on rejection or a failed download.
     */
    private Uri cacheResource(String baseUrl, String srcAttr) {
        String fileName = srcAttr.replace(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
        if (StringUtils.isValidString(this.ad.getCachePrefix())) {
            fileName = this.ad.getCachePrefix() + fileName;
        }
        if (hasParentReference(fileName)) {
            return null;
        }
        File outputFile = this.fileManager.getCachedFile(fileName, SdkCore.getApplicationContext());
        if (outputFile == null) {
            return null;
        }
        if (outputFile.exists()) {
            this.cacheStats.addBytesTransferred(outputFile.length());
            return Uri.parse(StringDecoder.StringDecoder.decode("") + outputFile.getAbsolutePath());
        }
        String sourceUrl = baseUrl + srcAttr;
        if (!this.fileManager.downloadTo(outputFile, sourceUrl, Arrays.asList(new String[]{baseUrl}), this.cacheStats)) {
            return null;
        }
        return Uri.parse(StringDecoder.StringDecoder.decode("") + outputFile.getAbsolutePath());
    }

    /**
     * Splits on forward and back slashes, so "a/../b" or "a\..\b" matches. "a..b" does not,
     * because only a whole segment equal to two dots counts.
     */
    private static boolean hasParentReference(String name) {
        for (String segment : name.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }
}
