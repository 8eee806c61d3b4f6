/*
 * Requests interstitial ads for one unit and reports the result on the main thread through a
 * listener. load() first checks the unit's config and the local store, and reports a hit at once.
 * On a miss it builds a request from config, counters, session data and local ads, then sends it.
 * The response is filtered, MRAID markup is written to files, and the kept ads are saved to the
 * store on a background thread. A show counter and a session id are kept per unit in
 * InterstitialCache across loads, and the listener should be set before load() so that no result
 * is dropped.
 */
package com.mbridge.msdk.interstitial.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.cache.AdConfig;
import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;
import com.mbridge.msdk.c.file.ConfigCache;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.db.FrequencyDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.entity.FrequencyEntry;
import com.mbridge.msdk.foundation.same.GlobalConfig;
import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.same.store.UnitValueStore;
import com.mbridge.msdk.foundation.same.net.DownloadCallback;
import com.mbridge.msdk.foundation.same.net.helper.HeaderUtils;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.report.ReportUtils;
import com.mbridge.msdk.foundation.tools.ContentUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.SysInfo;
import com.mbridge.msdk.interstitial.controller.InterstitialCache;
import com.mbridge.msdk.interstitial.request.InterstitialLoadCallback;
import com.mbridge.msdk.interstitial.request.InterstitialRequest;
import com.mbridge.msdk.interstitial.store.InterstitialAdStore;
import com.safedk.android.internal.partials.MintegralFilesBridge;

import strings.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public final class InterstitialAdLoader {
    /**
     * Bound to the main looper, so every result reaches the listener on the UI thread, whichever
     * thread sent it.
     */
    private Handler handler;
    Context context;
    String unitId;
    private String placementId;
    private String extraParam;
    private boolean bidding;
    /**
     * Most ads to request and keep per load, taken from the config's height type and at least 1;
     * also read by the response callback.
     */
    int batchSize;
    /**
     * Running show counter read from InterstitialCache before the request and advanced by
     * batchSize after a response.
     */
    int showCount;
    private InterstitialCache.LoadListener listener;
    /**
     * Per-unit config; the constructor falls back to a minimal config built from the unit id when
     * the cache has none.
     */
    private AdConfig unitSetting;

    public InterstitialAdLoader(Context context, String unitId, String placementId, String extraParam, boolean bidding) {
        this.context = context;
        this.unitId = unitId;
        this.placementId = placementId;
        this.extraParam = extraParam;
        this.bidding = bidding;
        String appId = AppInfoCache.getInstance().getAppId();

        // The cached config for this app and unit, if present, sets the batch size and ad type
        // count later used by load().
        this.unitSetting = CacheManager.getInstance().getEntryMarkingRead(appId, unitId);
        if (this.unitSetting == null) {
            this.unitSetting = AdConfig.createMinimal(this.unitId);
        }

        // what 3: load succeeded, what 4: load failed; obj carries the request id or the error message
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                // A message with a missing or non-String obj, or one sent while no listener is
                // set, is dropped without a callback.
                try {
                    switch (message.what) {
                        case 3:
                            if (listener != null && message.obj != null && message.obj instanceof String) {
                                listener.onLoadSuccess(bidding, (String) message.obj);
                                return;
                            }
                            return;
                        case 4:
                            if (listener != null && message.obj != null && message.obj instanceof String) {
                                listener.onLoadFail(bidding, (String) message.obj);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        };
    }

    public final boolean isBidding() {
        return this.bidding;
    }

    /**
     * Results are always posted through the handler, never returned, so the caller learns the
     * outcome only through the listener.
     */
    public final void load() {
        if (context == null) {
            notifyError(StringDecoder.decode(""));
            return;
        }

        if (TextUtils.isEmpty(unitId)) {
            notifyError(StringDecoder.decode(""));
            return;
        }

        if (this.unitSetting == null) {
            notifyError(StringDecoder.decode(""));
            return;
        }

        // Width type is the ad type count sent in the request; a value of zero or less ends the
        // load with an error before any network work.
        if (this.unitSetting.getWidthType() <= 0) {
            notifyError(StringDecoder.decode(""));
            return;
        }

        // The store's expiry is refreshed before the query, so the cache lookup below uses the
        // current timeout from the SDK settings.
        updateCacheTimeout();

        List<CampaignEx> cache = getCachedAds();

        // A cache hit ends the load without a request and reports the first stored ad's request
        // id, or an empty string if that ad is null.
        if (cache != null && cache.size() > 0) {
            CampaignEx ad = cache.get(0);
            notifyLoaded(ad != null ? ad.getRequestId() : "");
            return;
        }


        try {
            if (this.context == null) {
                notifyError(StringDecoder.decode(""));

                return;
            }

            if (TextUtils.isEmpty(this.unitId)) {
                notifyError(StringDecoder.decode(""));
                return;
            }

            if (this.unitSetting == null) {
                notifyError(StringDecoder.decode(""));
                return;
            }

            final String appId = AppInfoCache.getInstance().getAppId();

            // Sign header is the MD5 of the app id followed by the device id.
            final String sign = SameMD5.getMD5(AppInfoCache.getInstance().getAppId() + AppInfoCache.getInstance().getDeviceId());
            // Bidding loads send 3 and normal loads send 2 in this header.
            final int nativeType = this.bidding ? 3 : 2;

            this.batchSize = 1;
            // Example: a height type of 3 makes batchSize 3, so the request asks for 3 ads and
            // filterAds keeps at most 3; a height type of 0 leaves it at 1.
            if (this.unitSetting.getHeightType() > 0) {
                this.batchSize = this.unitSetting.getHeightType();
            }

            // Width type was checked to be above zero earlier in load(), so adTypeCount always
            // ends up equal to it.
            int adTypeCount = 1;
            if (this.unitSetting.getWidthType() > 0) {
                adTypeCount = this.unitSetting.getWidthType();
            }

            String imei = StringDecoder.decode("");
            String oaid = StringDecoder.decode("");
            final String gu = UnitValueStore.get(unitId, StringDecoder.decode(""));

            // Read before the request so the header below carries the counter from earlier loads,
            // reset to 0 if it went past the show limit.
            this.showCount = getCurrentCount();
            // Session id the last response stored in InterstitialCache, or an empty string before
            // any response has returned one.
            final String sessionId = getSessionId();

            if (TextUtils.isEmpty(extraParam)) {
                extraParam = StringDecoder.decode("");
            }

            final NetRequest request = new NetRequest();
            HeaderUtils.putHeader(request, StringDecoder.decode(""), appId);

            HeaderUtils.putHeader(request, StringDecoder.decode(""), unitId);
            // The placement header is sent only when a placement id is present.
            if (!TextUtils.isEmpty(placementId)) {
                HeaderUtils.putHeader(request, MBridgeConstans.PLACEMENT_ID, placementId);
            }
            HeaderUtils.putHeader(request, StringDecoder.decode(""), sign);

            HeaderUtils.putHeader(request, StringDecoder.decode(""), extraParam);
            HeaderUtils.putHeader(request, StringDecoder.decode(""), nativeType + "");
            HeaderUtils.putHeader(request, StringDecoder.decode(""), adTypeCount + "");
            HeaderUtils.putHeader(request, StringDecoder.decode(""), this.batchSize + "");
            HeaderUtils.putHeader(request, StringDecoder.decode(""), imei + "");
            HeaderUtils.putHeader(request, StringDecoder.decode(""), oaid);
            HeaderUtils.putHeader(request, NetRequest.KEY_UNIT_PARAM, gu);
            // Ads already on the device for this unit, as a JSON string, or an empty string if
            // there are none or reading fails.
            HeaderUtils.putHeader(request, NetRequest.KEY_LOCAL_ADS, getLocalAdsJson());
            HeaderUtils.putHeader(request, StringDecoder.decode(""), 1 + "");
            HeaderUtils.putHeader(request, NetRequest.KEY_SESSION_ID, sessionId);
            HeaderUtils.putHeader(request, StringDecoder.decode(""), 279 + "");

            HeaderUtils.putHeader(request, StringDecoder.decode(""), this.showCount + "");

            // Mini card ids are put straight on the request rather than through HeaderUtils, and
            // only when non-empty.
            String miniCardIds = SysInfo.getMiniCardIds(unitId);
            if (!TextUtils.isEmpty(miniCardIds)) {
                request.put(StringDecoder.decode(""), miniCardIds);
            }

            BaseRequest baseRequest = new InterstitialRequest(this.context);

            // Callback for the request: a completed load is filtered, counted and cached, and a
            // failure reports the message and resets the show counter.
            DownloadCallback callback = new InterstitialLoadCallback() {
                @Override
                public final void onLoadCompleted(CampaignUnit unit) {
                    try {
                        // A null unit or an empty ad list is reported as an error right away, and
                        // the show counter is left unchanged in that case.
                        if (unit != null && unit.getAds() != null && unit.getAds().size() > 0) {
                            final ArrayList<CampaignEx> ads = unit.getAds();

                            final List<CampaignEx> filtered = filterAds(ads);

                            String sessionId = unit.getSessionId();
                            if (!TextUtils.isEmpty(sessionId)) {
                                Logger2.debug(StringDecoder.decode(""), StringDecoder.decode("") + sessionId);
                                // Stored in shared static state, so the next load() of any unit
                                // sends this session id.
                                InterstitialCache.sessionId = sessionId;

                            }

                            try {
                                // Example: batchSize 2, limit 5 and a counter of 4 give 6, which
                                // is over the limit, so the counter goes back to 0; a counter of 2
                                // would become 4 and be kept.
                                showCount += batchSize;
                                int showLimit = getShowLimit();

                                if (showCount > showLimit) {
                                    showCount = 0;
                                }

                                if (!TextUtils.isEmpty(unitId)) {
                                    InterstitialCache.setShowCount(unitId, showCount);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // File writes and store inserts run off the callback's thread; the
                            // result is posted from here through the handler.
                            new Thread(new Runnable() {
                                @Override
                                public final void run() {
                                    if (filtered != null && filtered.size() > 0) {
                                        // Returns only ads whose MRAID file was written and can be
                                        // read, plus every non-MRAID ad, so it may be shorter than
                                        // filtered.
                                        List<CampaignEx> cached = cacheMraidResources(filtered);

                                        if (InterstitialAdStore.getInstance() != null) {
                                            InterstitialAdStore store = InterstitialAdStore.getInstance();
                                            try {
                                                if (!TextUtils.isEmpty(unitId) && cached != null && cached.size() > 0) {
                                                    for (CampaignEx ad : cached) {
                                                        store.saveAd(ad, unitId);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // The reported request id comes from the first filtered
                                        // ad, even if MRAID caching dropped it from the saved
                                        // list.
                                        String rid = "";
                                        CampaignEx first = filtered.get(0);
                                        if (first != null) {
                                            rid = first.getRequestId();
                                        }
                                        if (cached.size() > 0) {
                                            notifyLoaded(rid);
                                        } else {
                                            notifyError(StringDecoder.decode(""));
                                        }
                                    } else {
                                        notifyError(StringDecoder.decode(""));
                                    }

                                    // Runs whether filtering kept ads or not, and is followed by
                                    // frequency rows for the whole response, not only the kept
                                    // ads.
                                    FrequencyDao.getInstance(DatabaseManager.getInstance(context)).cleanUp();

                                    if (ads != null && ads.size() > 0) {
                                        if (context != null && ads != null && ads.size() != 0) {
                                            FrequencyDao dao = FrequencyDao.getInstance(DatabaseManager.getInstance(context));
                                            for (int i = 0; i < ads.size(); i++) {
                                                CampaignEx ad = ads.get(i);
                                                // Only ads with no existing row get one, so repeated
                                                // responses never reset an ad's stored impression
                                                // and click counts.
                                                if (ad != null && dao != null && !dao.exists(ad.getId())) {
                                                    FrequencyEntry entry = new FrequencyEntry();
                                                    entry.setId(ad.getId());
                                                    entry.setFca(ad.getFca());
                                                    entry.setFcb(ad.getFcb());
                                                    entry.setImpressionCount(0);
                                                    entry.setClickCount(0);
                                                    entry.setTimestamp(System.currentTimeMillis());
                                                    dao.insert(entry);
                                                }
                                            }
                                        }

                                    }
                                }
                            }).start();
                        } else {
                            notifyError(StringDecoder.decode(""));
                        }
                    } catch (Exception exception) {
                        // An exception while handling the response is reported as an error and
                        // clears the show counter.
                        exception.printStackTrace();
                        notifyError(StringDecoder.decode(""));
                        resetCount();
                    }
                }

                @Override
                public final void onLoadFailed(int code, String msg) {
                    Logger2.error(StringDecoder.decode(""), msg);
                    notifyError(msg);
                    resetCount();
                }
            };
            callback.setUnitId(this.unitId);
            callback.setPlacementId(this.placementId);
            // The same ad type value is sent in a request header above.
            callback.setAdType(279);
            baseRequest.choiceV3OrV5BySetting(1, request, callback, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            notifyError(StringDecoder.decode(""));
            resetCount();
        }
    }

    /**
     * Walks only the first batchSize ads of the response, so an ad that is dropped is not replaced
     * by one further down the list.
     */
    private List<CampaignEx> filterAds(List<CampaignEx> ads) {
        List<CampaignEx> filtered = new ArrayList<>();
        try {
            if (ads != null && ads.size() > 0) {
                int max = this.batchSize;

                for (int i = 0; (i < ads.size() && i < this.batchSize); i++) {

                    if (filtered.size() >= max) {
                        break;
                    }

                    CampaignEx ad = ads.get(i);

                    // An ad is kept only if it is non-null, has an HTML URL or is MRAID, is not
                    // offer type 99, and, when its offer type is 1, also has an encoded video URL.
                    if ((ad == null || ad.getOfferType() != 1 || !TextUtils.isEmpty(ad.getVideoUrlEncode()))
                            && (ad != null && (!TextUtils.isEmpty(ad.getHtmlUrl()) || ad.isMraid()))
                            && ad.getOfferType() != 99) {
                        // For retarget ads the rtins type is set to 1 when the app is installed
                        // and 2 when it is not.
                        if (SysInfo.isRetarget(ad)) {
                            ad.setRtinsType(SysInfo.isAppInstalled(this.context, ad.getPackageName()) ? 1 : 2);
                        }

                        // An ad for an app already on the device is kept only if it is a retarget
                        // ad or its wtick is 1; otherwise it is reported as installed and dropped.
                        if (ad.getWtick() != 1 && SysInfo.isAppInstalled(this.context, ad.getPackageName())) {
                            if (SysInfo.isRetarget(ad)) {
                                filtered.add(ad);
                            } else {
                                SysInfo.reportInstalled(this.unitId, ad, GlobalConfig.REPORT_INSTALLED);
                            }
                        } else {
                            filtered.add(ad);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return filtered;
    }

    /**
     * Returns the first cached ad that has an HTML URL or non-empty MRAID content, or null if the
     * unit id is empty, nothing qualifies or the lookup throws.
     */
    public final CampaignEx getReadyAd() {
        try {
            if (TextUtils.isEmpty(this.unitId)) {
                return null;
            } else {
                updateCacheTimeout();
                List<CampaignEx> ads = getCachedAds();
                if (ads != null && ads.size() > 0) {
                    for (int i = 0; i < ads.size(); i++) {
                        CampaignEx ad = ads.get(i);
                        if (ad != null && (!TextUtils.isEmpty(ad.getHtmlUrl()) || !TextUtils.isEmpty(ad.getMraid()))) {
                            return ad;
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * May return null when the store is absent or the query throws; callers check for both null
     * and empty lists.
     */
    private List<CampaignEx> getCachedAds() {
        List<CampaignEx> campaignExes = null;
        try {
            if (InterstitialAdStore.getInstance() != null) {
                campaignExes = InterstitialAdStore.getInstance().queryAds(this.unitId, 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return campaignExes;
    }

    /**
     * The SDK setting is given in seconds and the store takes milliseconds: a timeout of 3600
     * becomes 3,600,000. Default settings are used when none are cached for the app.
     */
    private void updateCacheTimeout() {
        try {
            if (InterstitialAdStore.getInstance() != null) {
                SdkConfig cfg = CacheManager.getInstance().loadSetting(AppInfoCache.getInstance().getAppId());
                if (cfg == null) {
                    cfg = CacheManager.getInstance().createDefaultSetting();
                }

                long expire = cfg.getTimeoutSeconds() * 1000L;
                InterstitialAdStore.getInstance().setTimeout(expire, this.unitId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Per-unit limit from InterstitialCache.limits; a missing entry, a value of zero or less, or
     * an exception all give 1.
     */
    final int getShowLimit() {
        int i = 1;
        try {
            Map<String, Integer> limits = InterstitialCache.limits;
            int limit;
            if (!TextUtils.isEmpty(this.unitId) && limits != null && limits.containsKey(this.unitId)) {
                limit = limits.get(this.unitId).intValue();
            } else {
                limit = 1;
            }

            if (limit > 0) {
                i = limit;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Called on every failure path of a load, so a failed load starts the next request from a
     * counter of 0.
     */
    final void resetCount() {
        try {
            if (!TextUtils.isEmpty(this.unitId)) {
                InterstitialCache.setShowCount(this.unitId, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stored counter above the show limit becomes 0: with a limit of 1, a stored 2 is sent as 0.
     */
    private int getCurrentCount() {
        int mIntCount = 0;
        try {
            if (!TextUtils.isEmpty(this.unitId)) {
                mIntCount = InterstitialCache.getShowCount(this.unitId);
            }

            if (mIntCount > this.getShowLimit()) {
                mIntCount = 0;
            }

            Logger2.debug(StringDecoder.decode(""), StringDecoder.decode("") + mIntCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mIntCount;
    }

    private String getSessionId() {
        String sessionId = "";
        try {
            if (!TextUtils.isEmpty(InterstitialCache.sessionId)) {
                sessionId = InterstitialCache.sessionId;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return sessionId;
    }

    /**
     * If reading the local ads throws, for example on a null array, the exception is caught and an
     * empty string is returned.
     */
    private String getLocalAdsJson() {
        String ads = "";
        try {
            JSONArray array = SysInfo.getLocalAds(this.context, this.unitId);
            if (array.length() > 0) {
                ads = SysInfo.arrayToString(array);
            }
            Logger2.debug(StringDecoder.decode(""), StringDecoder.decode("") + ads);

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return ads;
    }

    /**
     * Posts a what-4 message, which the handler passes to onLoadFail when a listener is set.
     */
    private void notifyError(String errorMsg) {
        try {
            if (this.handler != null) {
                Message message = Message.obtain();
                message.obj = errorMsg;
                message.what = 4;
                this.handler.sendMessage(message);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Posts a what-3 message carrying the request id, which the handler passes to onLoadSuccess.
     */
    private void notifyLoaded(String requestId) {
        if (this.handler != null) {
            Message message = Message.obtain();
            message.obj = requestId;
            message.what = 3;
            this.handler.sendMessage(message);
        }
    }

    public final void setListener(InterstitialCache.LoadListener listener) {
        this.listener = listener;
    }

    /**
     * Non-MRAID ads and MRAID ads with empty content pass through unchanged. Each MRAID ad's
     * markup is written to a file and the ad then points at that file's path.
     */
    private List<CampaignEx> cacheMraidResources(List<CampaignEx> ads) {
        List<CampaignEx> cached = new ArrayList<>(ads.size());

        for (CampaignEx ad : ads) {
            if (ad.isMraid() && !TextUtils.isEmpty(ad.getMraid())) {
                FileOutputStream fileOutputStream = null;
                try {
                    String dir = DirectoryManager.getDirectoryPath(DirectoryType.MRAID);
                    String mraid = ad.getMraid();

                    // The file name is the MD5 of the encoded markup, so identical markup maps to
                    // the same file and the file is overwritten on each load.
                    String hash = ContentUtils.encode(mraid);
                    hash = SameMD5.getMD5(hash);

                    // If hashing yields nothing, the current time in milliseconds is used as the
                    // file name instead.
                    if (TextUtils.isEmpty(hash)) {
                        hash = String.valueOf(System.currentTimeMillis());
                    }

                    hash = hash.concat(StringDecoder.decode(""));

                    File file = new File(dir, hash);
                    fileOutputStream = MintegralFilesBridge.fileOutputStreamCtor(file);
                    StringBuilder content = new StringBuilder();
                    // When the config cache has content, it is written ahead of the ad's markup
                    // between two fixed strings.
                    String mraidLcContent = ConfigCache.getInstance().getContent();
                    if (!TextUtils.isEmpty(mraidLcContent)) {
                        content.append(StringDecoder.decode(""));
                        content.append(mraidLcContent);
                        content.append(StringDecoder.decode(""));
                    }
                    content.append(mraid);
                    byte[] bytes = content.toString().getBytes();
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                    // From here on the ad's MRAID field holds a file path rather than markup, and
                    // this is what the store saves.
                    ad.setMraid(file.getAbsolutePath());
                    ReportUtils.reportMraidCache(ad, "", this.unitId, StringDecoder.decode(""));
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // On failure the MRAID field is cleared, so the file check below fails and the
                    // ad is left out of the result.
                    ad.setMraid("");
                    ReportUtils.reportMraidCache(ad, exception.getMessage(), this.unitId, StringDecoder.decode(""));
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                // Only a readable regular file at the stored path lets an MRAID ad through; any
                // other case skips it.
                File file2 = new File(ad.getMraid());
                if (!file2.exists() || !file2.isFile() || !file2.canRead()) {
                    continue;
                }
            }

            cached.add(ad);
        }

        return cached;
    }
}
