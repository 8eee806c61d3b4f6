/*
 * Sends a native ad campaign's impression tracking at most once per campaign object and notifies
 * the app's listener. Under a lock on the class, it marks the campaign as reported. It then sends
 * several URLs through ClickSender: the main impression URL (while updating the stored impression
 * record on a background thread), the video impression URL, the only-impression URL, each entry of
 * the ad URL list and each pv URL. The listener is called either when the only-impression URL is
 * first sent, or once at the end if the setting's open mode is not 1.
 * NativeController.onlyImpressionTimes is state shared across campaigns that keeps an
 * only-impression URL from being sent twice.
 */
package com.mbridge.msdk.mbnative.tracking;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;
import com.mbridge.msdk.click.ClickSender;
import com.mbridge.msdk.click.tracking.TrackingType;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.db.ImpressionDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.mbnative.callback.ImpressionListener;
import com.mbridge.msdk.mbnative.controller.NativeController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import strings.StringDecoder;

public final class ImpressionTracker {
    /**
     * Both the synchronized modifier and the inner block lock the class object, so two calls
     * cannot both pass the isReport check for the same campaign.
     */
    public static synchronized void trackImpression(CampaignEx campaignEx, Context context, String str, ImpressionListener impressionListener) {
        List<String> list;
        List<String> list2;
        synchronized (ImpressionTracker.class) {
            if (campaignEx == null) {
                return;
            }
            SdkConfig loadSetting = CacheManager.getInstance().loadSetting(AppInfoCache.getInstance().getAppId());
            // with no setting, the listener is notified when the only-impression URL is reported
            boolean callbackOnOnlyImpression = loadSetting != null ? loadSetting.getOpenMode() == 1 : true;
            // isReport makes every URL send happen only once per campaign object; later calls go
            // straight to the listener check at the end.
            if (!campaignEx.isReport()) {
                campaignEx.setReport(true);
                AppInfoCache.getInstance().setContext(context);
                if (!TextUtils.isEmpty(campaignEx.getImpressionURL())) {
                    // The database update runs on the default executor so the disk work happens
                    // off the calling thread; a failure there is only logged.
                    ThreadPools.getDefaultExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ImpressionDao.getInstance(DatabaseManager.getInstance(context)).updateImpression(campaignEx.getId());
                            } catch (Exception unused) {
                                Logger2.d(StringDecoder.decode(""), StringDecoder.decode(""));
                            }
                        }
                    });
                    ClickSender.sendClick(context, campaignEx, str, campaignEx.getImpressionURL(), false, true, TrackingType.IMPRESSION);
                }
                // The video impression URL is sent only when str is non-empty and the campaign has
                // video tracking with an impression URL.
                if (!TextUtils.isEmpty(str) && !(campaignEx.getNativeVideoTracking() == null || campaignEx.getNativeVideoTracking().getImpressionUrl() == null)) {
                    ClickSender.sendClick(context, campaignEx, str, campaignEx.getNativeVideoTracking().getImpressionUrl(), false, false, 0);
                }
                if (!TextUtils.isEmpty(campaignEx.getOnlyImpressionURL())) {
                    // The URL is the key for deduplication: if the map is null or already holds
                    // this URL, neither the listener call nor the send happens. Example: two
                    // campaigns sharing one only-impression URL produce one send, for whichever
                    // arrives first.
                    if (NativeController.onlyImpressionTimes != null && !NativeController.onlyImpressionTimes.containsKey(campaignEx.getOnlyImpressionURL())) {
                        // When open mode is 1, or no setting exists, this is the only place the
                        // listener hears of the impression, and it receives the ad type.
                        if (callbackOnOnlyImpression && impressionListener != null) {
                            try {
                                impressionListener.onLoggingImpression(campaignEx.getAdType());
                            } catch (Exception e2) {
                                Log.e(StringDecoder.decode(""), e2.getMessage());
                            }
                        }
                        NativeController.onlyImpressionTimes.put(campaignEx.getOnlyImpressionURL(), Long.valueOf(System.currentTimeMillis()));
                        ClickSender.sendClick(context, campaignEx, str, campaignEx.getOnlyImpressionURL(), false, true, TrackingType.ONLY_IMPRESSION);
                    }
                }
                list = new ArrayList<>();
                if (campaignEx != null) {
                    String ad_url_list = campaignEx.getAd_url_list();
                    if (!TextUtils.isEmpty(ad_url_list)) {
                        try {
                            // Malformed JSON throws here before any entry is added, so the stack
                            // trace is printed and the list stays empty, meaning no ad URLs are
                            // sent.
                            JSONArray jsonArray = new JSONArray(ad_url_list);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add((String) jsonArray.get(i));
                            }
                        } catch (JSONException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                if (!(list == null || list.size() == 0)) {
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        String str2 = list.get(i2);
                        if (!TextUtils.isEmpty(str2)) {
                            ClickSender.sendClick(context, campaignEx, str, str2, false, false, 0);
                        }
                    }
                }
                try {
                    // Any throwable from the pv URL loop is logged, so the listener step below
                    // still runs.
                    if (!(campaignEx == null || (list2 = campaignEx.getPv_urls()) == null || list2.size() <= 0)) {
                        for (String url : list2) {
                            ClickSender.sendClick(context, campaignEx, str, url, false, true, 0);
                        }
                    }
                } catch (Throwable th) {
                    Logger2.log(StringDecoder.decode(""), th.getMessage());
                }
            }
            // This check runs even for campaigns already reported, so a listener passed on a later
            // call can still be notified; isCallBackImpression limits it to one notification per
            // campaign.
            if (impressionListener != null && !campaignEx.isCallBackImpression()) {
                // In open mode 1 the listener is skipped here but the flag is still set, so no
                // later call notifies it either; this call passes getType, not the getAdType used
                // above.
                if (!callbackOnOnlyImpression) {
                    try {
                        impressionListener.onLoggingImpression(campaignEx.getType());
                    } catch (Exception e4) {
                        Log.e(StringDecoder.decode(""), e4.getMessage());
                    }
                }
                campaignEx.setCallBackImpression(true);
            }
        }
    }
}
