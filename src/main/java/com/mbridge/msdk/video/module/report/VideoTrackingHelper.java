/*
 * Sends the tracking URLs that a CampaignEx carries for video events through
 * ClickHelper.sendTracking. It also posts free-form report content and builds a reward callback
 * URL. The progress-based senders remove each URL from the campaign's own maps once it is sent, so
 * those maps shrink as playback advances and a URL fires at most once. sentIdsByUnit is the only
 * shared state: sendDeduplicatedTracking records campaign ids per unit in it, and
 * clearCampaignRecords drops a unit so its campaigns can fire again. The map is a plain HashMap
 * with no locking, so callers on different threads share it unguarded.
 */
package com.mbridge.msdk.video.module.report;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.click.ClickHelper;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.report.ReportUtils;
import com.mbridge.msdk.foundation.same.report.request.ReportCallback;
import com.mbridge.msdk.foundation.same.report.request.ReportRequest;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.NameResolver;
import com.mbridge.msdk.video.module.request.RewardRequest;
import com.mbridge.msdk.videocommon.config.UnitConfig;
import com.mbridge.msdk.videocommon.setting.SettingsCache;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import strings.StringDecoder;

public final class VideoTrackingHelper {
    /**
     * Maps a campaign unit id to the campaign ids whose deduplicated URLs were already sent. It is
     * public and mutable, so any code can change what counts as already sent.
     */
    public static HashMap<String, ArrayList<String>> sentIdsByUnit = new HashMap<>();

    /**
     * Removing a unit resets deduplication for all of its campaigns, and removing an unknown unit
     * does nothing.
     */
    public static void clearCampaignRecords(String unitId) {
        sentIdsByUnit.remove(unitId);
    }

    /**
     * Close, skip, end, failed and impression tracking all follow this pattern. They check only
     * that the campaign, its tracking object and the URL array are non-null, then pass the whole
     * array on with both flags false. An empty array is still handed to sendTracking.
     */
    public static void sendCloseTracking(Context context, CampaignEx campaignEx) {
        if (campaignEx != null && campaignEx.getNativeVideoTracking() != null && campaignEx.getNativeVideoTracking().getCloseUrls() != null) {
            ClickHelper.sendTracking(context, campaignEx, campaignEx.getCampaignUnitId(), campaignEx.getNativeVideoTracking().getCloseUrls(), false, false);
        }
    }

    public static void sendSkipTracking(Context context, CampaignEx campaignEx) {
        if (campaignEx != null && campaignEx.getNativeVideoTracking() != null && campaignEx.getNativeVideoTracking().getSkipUrls() != null) {
            ClickHelper.sendTracking(context, campaignEx, campaignEx.getCampaignUnitId(), campaignEx.getNativeVideoTracking().getSkipUrls(), false, false);
        }
    }

    public static void sendDeduplicatedTracking(Context context, CampaignEx campaignEx) {
        if (campaignEx != null && campaignEx.getNativeVideoTracking() != null && campaignEx.getNativeVideoTracking().getDeduplicatedUrls() != null) {
            String campaignUnitId = campaignEx.getCampaignUnitId();
            // The per-unit list is created on first use and stored before the check, so a unit
            // gets an entry even if nothing is ever sent for it.
            ArrayList<String> sentIds = sentIdsByUnit.get(campaignUnitId);
            if (sentIds == null) {
                sentIds = new ArrayList<>();
                sentIdsByUnit.put(campaignUnitId, sentIds);
            }
            // sent only once per campaign within a unit
            if (!sentIds.contains(campaignEx.getId())) {
                ClickHelper.sendTracking(context, campaignEx, campaignEx.getCampaignUnitId(), campaignEx.getNativeVideoTracking().getDeduplicatedUrls(), false, false);
                // The id is recorded only after sendTracking returns. If the send throws, the id
                // stays unrecorded and the next call tries again.
                sentIds.add(campaignEx.getId());
            }
        }
    }

    public static void sendEndTracking(Context context, CampaignEx campaignEx) {
        if (campaignEx != null && campaignEx.getNativeVideoTracking() != null && campaignEx.getNativeVideoTracking().getEndUrls() != null) {
            ClickHelper.sendTracking(context, campaignEx, campaignEx.getCampaignUnitId(), campaignEx.getNativeVideoTracking().getEndUrls(), false, false);
        }
    }

    public static void sendFailedTracking(Context context, CampaignEx campaignEx) {
        if (campaignEx != null && campaignEx.getNativeVideoTracking() != null && campaignEx.getNativeVideoTracking().getFailedUrls() != null) {
            ClickHelper.sendTracking(context, campaignEx, campaignEx.getCampaignUnitId(), campaignEx.getNativeVideoTracking().getFailedUrls(), false, false);
        }
    }

    /**
     * Unlike ReportHelper, this always posts directly and never consults ReportManager. It needs a
     * cached app context, non-empty content and a non-empty unitId. The response from either
     * callback outcome is only logged.
     */
    public static void reportToServer(String content, String unitId) {
        try {
            if (AppInfoCache.getInstance().getContext() != null && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(unitId)) {
                BaseRequest reportRequest = new ReportRequest(AppInfoCache.getInstance().getContext());
                NetRequest buildRequest = ReportUtils.buildRequest(content, AppInfoCache.getInstance().getContext(), unitId);
                String reportUrl = SettingsCache.getInstance().getSettings().getSign();
                buildRequest.addParam(StringDecoder.decode(""), reportUrl);
                reportRequest.post(0, HostManager.getInstance().analyticsHost, buildRequest, new ReportCallback() {
                    @Override
                    public final void onFailed(String response) {
                        Logger2.d(StringDecoder.decode(""), response);
                    }

                    @Override
                    public final void onSuccess(String response) {
                        Logger2.d(StringDecoder.decode(""), response);
                    }
                });
            }
        } catch (Exception e) {
            // Failures are printed and logged, never rethrown.
            e.printStackTrace();
            Logger2.d(StringDecoder.decode(""), e.getMessage());
        }
    }

    public static void sendImpressionTracking(Context context, CampaignEx campaignEx) {
        if (campaignEx != null && campaignEx.getNativeVideoTracking() != null) {
            if (campaignEx.getNativeVideoTracking().getImpressionUrls() != null) {
                ClickHelper.sendTracking(context, campaignEx, campaignEx.getCampaignUnitId(), campaignEx.getNativeVideoTracking().getImpressionUrls(), false, false);
            }
        }
    }

    /**
     * Rebuilds each playback-time URL and sends them all in one call with the last flag true.
     * Errors of any kind, including a null campaign or tracking object, end in the catch and are
     * logged.
     */
    public static void sendPlaybackTimeTracking(Context context, CampaignEx campaignEx, int playTime, int trackType) {
        try {
            String[] urls = campaignEx.getNativeVideoTracking().getPlaybackTimeUrls();
            if (campaignEx.getNativeVideoTracking() != null) {
                if (urls != null) {
                    String[] trackedUrls = new String[urls.length];
                    for (int i = 0; i < urls.length; i++) {
                        String url = urls[i];
                        JSONObject json = new JSONObject();
                        // playTime goes into a one-field JSON object under a decoded key, and the
                        // object's text is then passed through NameResolver.resolve.
                        json.put(StringDecoder.decode(""), playTime);
                        String params = json.toString();
                        if (!TextUtils.isEmpty(params)) {
                            params = NameResolver.resolve(params);
                        }
                        if (!TextUtils.isEmpty(params)) {
                            // The one-argument URLEncoder.encode uses the platform default
                            // charset.
                            url = url + StringDecoder.decode("") + URLEncoder.encode(params);
                        }
                        // The spare-offer flag decides which decoded constants frame the cbt value
                        // and trackType appended to the URL.
                        if (campaignEx.getSpareOfferFlag() == 1) {
                            trackedUrls[i] = url + StringDecoder.decode("") + campaignEx.getCbt() + StringDecoder.decode("") + trackType;
                        } else {
                            trackedUrls[i] = url + StringDecoder.decode("") + campaignEx.getCbt() + StringDecoder.decode("") + trackType;
                        }
                    }
                    ClickHelper.sendTracking(context, campaignEx, campaignEx.getCampaignUnitId(), trackedUrls, false, true);
                }
            }
        } catch (Throwable unused) {
            Logger2.d(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    public static void sendProgressTracking(Context context, CampaignEx campaignEx, int current, int duration, int trackType) {
        String url;
        // A zero duration returns early, which keeps the percentage division below from dividing
        // by zero.
        if (duration != 0 && context != null && campaignEx != null) {
            try {
                List<Map<Integer, String>> progressUrls = campaignEx.getNativeVideoTracking().getProgressUrls();
                // progress in percent
                int progress = ((current + 1) * 100) / duration;
                // Progress is computed with integer division. For example, current 14 and duration
                // 30 give 15*100/30 = 50. Each map key is a percent threshold, and every entry at
                // or below the current progress is sent once and removed from the campaign's own
                // map. With {25: u1, 75: u2} at progress 50, u1 is sent and removed while u2 waits
                // for a later call.
                if (progressUrls != null) {
                    for (int i = 0; i < progressUrls.size(); i++) {
                        Map<Integer, String> map = progressUrls.get(i);
                        if (map != null && map.size() > 0) {
                            Iterator<Map.Entry<Integer, String>> it = map.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<Integer, String> entry = it.next();
                                int intValue = entry.getKey().intValue();
                                String value = entry.getValue();
                                if (campaignEx.getSpareOfferFlag() == 1) {
                                    url = value + StringDecoder.decode("") + campaignEx.getCbt() + StringDecoder.decode("") + trackType;
                                } else {
                                    url = value + StringDecoder.decode("") + campaignEx.getCbt() + StringDecoder.decode("") + trackType;
                                }
                                if (intValue <= progress && !TextUtils.isEmpty(url)) {
                                    String[] urls = {url};
                                    ClickHelper.sendTracking(context, campaignEx, campaignEx.getCampaignUnitId(), urls, false, true);
                                    // Removal goes through the iterator, so the map can be changed
                                    // while it is being walked without a
                                    // ConcurrentModificationException.
                                    it.remove();
                                    if (map.isEmpty()) {
                                        // A map left empty is dropped from the list and i is
                                        // stepped back, so the map that shifts into index i is not
                                        // skipped.
                                        progressUrls.remove(i);
                                        i--;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable unused) {
                Logger2.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
    }

    /**
     * Fires only on an exact key match with progress, unlike the threshold test in
     * sendProgressTracking. Each match is sent with the cached app context and the given unitId,
     * then removed from the caller's map.
     */
    public static void sendTrackingAtProgress(CampaignEx campaignEx, Map<Integer, String> map, String unitId, int progress) {
        try {
            if (campaignEx != null && map != null && map.size() > 0) {
                Iterator<Map.Entry<Integer, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, String> entry = it.next();
                    Integer key = entry.getKey();
                    String value = entry.getValue();
                    if (progress == key.intValue() && !TextUtils.isEmpty(value)) {
                        ClickHelper.sendTracking(AppInfoCache.getInstance().getContext(), campaignEx, unitId, value, false, false);
                        it.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every non-empty ad URL on its own. Nothing is removed, so calling this again sends the
     * same URLs again.
     */
    public static void sendAdUrls(CampaignEx campaignEx, String unitId) {
        try {
            if (campaignEx != null && campaignEx.getAdUrlList() != null) {
                if (campaignEx.getAdUrlList().size() > 0) {
                    for (String adUrl : campaignEx.getAdUrlList()) {
                        if (!TextUtils.isEmpty(adUrl)) {
                            ClickHelper.sendTracking(AppInfoCache.getInstance().getContext(), campaignEx, unitId, adUrl, false, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendRewardReport(CampaignEx campaignEx, UnitConfig unitConfig, String rewardType, String userId, String extraData) {
        if (campaignEx != null && unitConfig != null) {
            try {
                RewardRequest rewardRequest = new RewardRequest(AppInfoCache.getInstance().getContext());
                // Query parameters are resolved userId, a fixed decoded value, the unit name, the
                // unit type as text, rewardType and the campaign's requestIdNotice. extraData is
                // added only when it is non-empty.
                NetRequest netRequest = new NetRequest();
                netRequest.addParam(StringDecoder.decode(""), NameResolver.resolve(userId));
                netRequest.addParam(StringDecoder.decode(""), StringDecoder.decode(""));
                netRequest.addParam(StringDecoder.decode(""), unitConfig.getName());
                netRequest.addParam(StringDecoder.decode(""), unitConfig.getType() + "");
                netRequest.addParam(StringDecoder.decode(""), rewardType);
                netRequest.addParam(StringDecoder.decode(""), campaignEx.getRequestIdNotice());
                if (!TextUtils.isEmpty(extraData)) {
                    netRequest.addParam(StringDecoder.decode(""), extraData);
                }
                // rewardRequest.addExtraParams receives the request with an empty first argument
                // before the parameters are serialized below.
                rewardRequest.addExtraParams("", netRequest);
                String url = campaignEx.getHost() + StringDecoder.decode("");
                String trim = netRequest.buildParams().trim();
                if (!TextUtils.isEmpty(trim)) {
                    // If url already ends with either decoded ending, it is used as is. Otherwise
                    // one of two decoded joiners is appended, chosen by whether url contains a
                    // decoded marker, and then the trimmed parameters follow.
                    String prefix = (url.endsWith(StringDecoder.decode("")) || url.endsWith(StringDecoder.decode(""))) ? url : url + (url.contains(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""));
                    url = prefix + trim;
                } else {
                    // When no parameters serialize, url becomes empty, and that empty string is
                    // still passed to sendTracking.
                    url = "";
                }
                Logger2.d(StringDecoder.decode(""), StringDecoder.decode("") + url);
                ClickHelper.sendTracking(AppInfoCache.getInstance().getContext(), campaignEx, campaignEx.getCampaignUnitId(), url, false, false);
            } catch (Throwable th) {
                // Any Throwable during building or sending is logged with its message and not
                // rethrown.
                Logger2.error(StringDecoder.decode(""), th.getMessage(), th);
            }
        }
    }
}
