/*
 * Loads a mediated ad by trying the entries of a waterfall one at a time, in array order. The
 * constructor turns each element of a JSON array in adSpec into an ad object. run starts the
 * clock, may show a one-time alert, and then either queues a NetworkAdLoadTask for index 0 or
 * reports no fill, possibly after a configured delay. Each NetworkAdLoadTask records its outcome
 * in the shared responseInfos list. On success it reports the ad; on failure it queues the next
 * index, and after the last entry it reports error -5001.
 */
package com.applovin.impl.mediation.signals;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.applovin.impl.mediation.MaxAdWaterfallInfoImpl;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.mediation.MaxMediatedNetworkInfoImpl;
import com.applovin.impl.mediation.MaxNetworkResponseInfoImpl;
import com.applovin.impl.sdk.e.o_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.k_2;
import com.applovin.impl.sdk.y_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.sdk.AppLovinSdkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public class WaterfallLoadTask2
    extends com.applovin.impl.sdk.e.a_2
{
    /**
     * Because this flag is static, the alert appears at most once across all instances in the
     * process, and compareAndSet keeps concurrent runs from both showing it.
     */
    private static final AtomicBoolean alertShown = new AtomicBoolean();

    /**
     * Held weakly so the task does not keep the context alive. If it is cleared or is not an
     * Activity, the load falls back to f.x().
     */
    private final WeakReference<Context> contextRef;
    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private final JSONObject adSpec;
    private final com.applovin.mediation.MaxAdListener listener;

    private final List<com.applovin.impl.mediation.a.a_2> ads;
    private final List<MaxNetworkResponseInfo> responseInfos;
    /**
     * Set in run. Both notify methods subtract it, so they are only meaningful after run has
     * started.
     */
    private long startTime;

    public WaterfallLoadTask2(String adUnitId, MaxAdFormat adFormat, Map<String, Object> userExtraParameters, JSONObject adSpec, Context context, p_2 sdk, com.applovin.mediation.MaxAdListener listener)
    {
        super(StringDecoder.decode("") + adUnitId + StringDecoder.decode("") + adFormat.getLabel(), sdk);

        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.adSpec = adSpec;
        this.listener = listener;
        this.contextRef = new WeakReference<>(context);

        // A missing array becomes empty, which leads to the no-fill path in run. A non-object
        // element is passed as null, together with its index.
        JSONArray ads = JsonUtils.getJSONArray(adSpec, StringDecoder.decode(""), new JSONArray());
        this.ads = new ArrayList<>(ads.length());
        for (int i = 0; i < ads.length(); i++) {
            this.ads.add(com.applovin.impl.mediation.a.a_2.a(i, userExtraParameters, JsonUtils.getJSONObject(ads, i, null), adSpec, sdk));
        }

        this.responseInfos = new ArrayList<>(this.ads.size());
    }

    @Override
    public void run()
    {
        startTime = SystemClock.elapsedRealtime();

        if (adSpec.optBoolean(StringDecoder.decode(""), false) && !f.av().a()) {
            // The alert is shown at most once
            if (alertShown.compareAndSet(false, true)) {
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    public void run()
                    {
                        String message = StringDecoder.decode("");
                        Utils.showAlert(StringDecoder.decode(""), message, f.x());
                    }
                });
            }
        }

        // Only the first entry is queued here. Each later entry is queued by the previous entry's
        // failure callback.
        if (ads.size() > 0) {
            if (y_2.a()) h.b(g, StringDecoder.decode("") + ads.size() + StringDecoder.decode(""));

            NetworkAdLoadTask loadTask = new NetworkAdLoadTask(0, this.ads);
            f.M().a(loadTask);
        } else {
            if (y_2.a()) h.d(g, StringDecoder.decode(""));

            // An empty waterfall is treated as no fill.
            Utils.maybeHandleNoFillResponseForPublisher(adUnitId, adFormat, adSpec, f);

            final JSONObject noFillSettings = JsonUtils.getJSONObject(adSpec, StringDecoder.decode(""), new JSONObject());
            long delaySeconds = JsonUtils.getLong(noFillSettings, StringDecoder.decode(""), 0);
            final MaxError noFillError = new MaxErrorImpl(MaxErrorImpl.NO_FILL,
                    StringDecoder.decode(""));

            // For example, a delay of 3 becomes 3000 ms, and a boolean in the same settings object
            // picks which scheduler runs the failure. A zero, negative or missing delay reports
            // the failure at once.
            if (delaySeconds > 0) {
                long delayMillis = TimeUnit.SECONDS.toMillis(delaySeconds);
                Runnable delayedFailure = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        notifyAdLoadFailed(noFillError);
                    }
                };

                if (JsonUtils.getBoolean(noFillSettings, StringDecoder.decode(""), Boolean.FALSE)) {
                    com.applovin.impl.sdk.utils.f_2.a(delayMillis, f, delayedFailure);
                } else {
                    AppLovinSdkUtils.runOnUiThreadDelayed(delayedFailure, delayMillis);
                }
            } else {
                notifyAdLoadFailed(noFillError);
            }
        }
    }

    private void notifyAdLoaded(com.applovin.impl.mediation.a.a_2 ad)
    {
        f.at().a(ad);

        // Measured from run's start, so this covers every waterfall entry tried, not just the one
        // that loaded.
        long adLoadTimeMillis = SystemClock.elapsedRealtime() - startTime;
        if (y_2.a()) h.c(g, StringDecoder.decode("") + adLoadTimeMillis + StringDecoder.decode("") + ad.X());
        ad.a(new MaxAdWaterfallInfoImpl(ad, adLoadTimeMillis, responseInfos));

        k_2.a((MaxAdListener) listener, ad);
    }

    private void notifyAdLoadFailed(MaxError error)
    {
        // Three counters are kept apart: plain no fill, -5001 (the code created when every entry
        // failed), and any other code.
        if (error.getCode() == MaxErrorImpl.NO_FILL) {
            f.P().incrementCounter(com.applovin.impl.sdk.state.EventType.EVENT_18);
        } else if (error.getCode() == -5001) {
            f.P().incrementCounter(com.applovin.impl.sdk.state.EventType.EVENT_19);
        } else {
            f.P().incrementCounter(com.applovin.impl.sdk.state.EventType.EVENT_20);
        }

        // The summary numbers the failed entries from 1. For example, two failures produce blocks
        // "1…" and "2…", each giving the network name, the error code and the message on separate
        // lines.
        List<MaxNetworkResponseInfo> failedAdapterResponseInfos = new ArrayList<>(responseInfos.size());

        for (MaxNetworkResponseInfo response : responseInfos) {
            if (response.getAdLoadState() == MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD) {
                failedAdapterResponseInfos.add(response);
            }
        }

        if (failedAdapterResponseInfos.size() > 0) {
            StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
            builder.append("\n");

            for (int i = 0; i < failedAdapterResponseInfos.size(); i++) {
                MaxNetworkResponseInfo response = failedAdapterResponseInfos.get(i);

                builder.append(i + 1);
                builder.append(StringDecoder.decode(""));
                builder.append(response.getMediatedNetwork().getName());
                builder.append("\n");

                builder.append(StringDecoder.decode(""));
                builder.append(response.getError().getCode());
                builder.append("\n");

                builder.append(StringDecoder.decode(""));
                builder.append(response.getError().getMessage());
                builder.append("\n");
            }

            ((MaxErrorImpl) error).setAdLoadFailureInfo(builder.toString());
        }

        long loadTimeMs = SystemClock.elapsedRealtime() - startTime;
        if (y_2.a()) h.c(g, StringDecoder.decode("") + loadTimeMs + StringDecoder.decode("") + error);

        // No ad is attached on failure. The two string fields come from adSpec and default to
        // empty.
        MaxAdWaterfallInfoImpl waterfallInfo = new MaxAdWaterfallInfoImpl(null, JsonUtils.getString(adSpec, StringDecoder.decode(""), ""), JsonUtils.getString(adSpec, StringDecoder.decode(""), ""), loadTimeMs, responseInfos);
        ((MaxErrorImpl) error).setWaterfall(waterfallInfo);

        k_2.a(listener, adUnitId, error);
    }

    private class NetworkAdLoadTask
        extends com.applovin.impl.sdk.e.a_2
    {
        private final List<com.applovin.impl.mediation.a.a_2> ads;
        private final int index;
        /**
         * Set when the task is built, not when it runs, so the durations it records include time
         * spent waiting in the queue.
         */
        private final long startTime = SystemClock.elapsedRealtime();
        private final com.applovin.impl.mediation.a.a_2 ad;

        NetworkAdLoadTask(int index, List<com.applovin.impl.mediation.a.a_2> ads)
        {
            super(WaterfallLoadTask2.this.g, WaterfallLoadTask2.this.f);
            this.index = index;
            // index must be a valid position in ads. Callers only pass 0 for a non-empty list, or
            // index + 1 while entries remain.
            this.ad = ads.get(index);
            this.ads = ads;
        }

        @Override
        public void run()
        {
            if (y_2.a()) h.b(g, StringDecoder.decode("") + (index + 1) + StringDecoder.decode("") + ads.size() + StringDecoder.decode("") + ad.X());
            logEvent(StringDecoder.decode(""));

            Context context = contextRef.get();
            Activity activity = (context instanceof Activity) ? (Activity) context : f.x();
            f.ap().loadThirdPartyMediatedAd(adUnitId, ad, activity, new com.applovin.impl.mediation.d.a_2(listener)
            {
                @Override
                public void onAdLoaded(final MaxAd maxAd)
                {
                    logEvent(StringDecoder.decode(""));

                    long fetchAdLoadMillis = SystemClock.elapsedRealtime() - startTime;
                    if (y_2.a()) NetworkAdLoadTask.this.h.b(NetworkAdLoadTask.this.g, StringDecoder.decode("") + fetchAdLoadMillis + StringDecoder.decode(""));

                    recordNetworkResponse((com.applovin.impl.mediation.a.a_2) maxAd, MaxNetworkResponseInfo.AdLoadState.AD_LOADED, fetchAdLoadMillis, null);
                    // Entries after the winner are recorded as not attempted, with duration -1.
                    // With four ads and a success at index 1, responseInfos reads failed, loaded,
                    // not attempted, not attempted.
                    for (int i = 1 + index; i < ads.size(); i++) {
                        com.applovin.impl.mediation.a.a_2 ad = ads.get(i);
                        recordNetworkResponse(ad, MaxNetworkResponseInfo.AdLoadState.AD_LOAD_NOT_ATTEMPTED, -1, null);
                    }

                    notifyAdLoaded((com.applovin.impl.mediation.a.a_2) maxAd);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error)
                {
                    long fetchAdLoadMillis = SystemClock.elapsedRealtime() - startTime;
                    if (y_2.a()) NetworkAdLoadTask.this.h.b(NetworkAdLoadTask.this.g, StringDecoder.decode("") + fetchAdLoadMillis + StringDecoder.decode("") + error);
                    logEvent(StringDecoder.decode("") + error.getCode());

                    recordNetworkResponse(ad, MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD, fetchAdLoadMillis, error);

                    // The next entry's task is queued with a priority derived from the ad format.
                    if (index < ads.size() - 1) {
                        NetworkAdLoadTask nextLoadTask = new NetworkAdLoadTask(index + 1, ads);
                        o_2.a_2 adPriority = com.applovin.impl.mediation.d.c_2.a(adFormat);
                        NetworkAdLoadTask.this.f.M().a(nextLoadTask, adPriority);
                    } else {
                        // Reached only when the last entry fails, so -5001 means the whole
                        // waterfall was exhausted.
                        MaxErrorImpl waterfallAdFetchFailureError = new MaxErrorImpl(-5001,
                                StringDecoder.decode(""));
                        notifyAdLoadFailed(waterfallAdFetchFailureError);
                    }
                }
            });
        }

        private void recordNetworkResponse(com.applovin.impl.mediation.a.a_2 ad, MaxNetworkResponseInfo.AdLoadState state, long adLoadDurationMillis, @Nullable MaxError error)
        {
            // An entry counts as bidding when ad.k() is a valid string.
            boolean isBidding = AppLovinSdkUtils.isValidString(ad.k());
            JSONObject adapterSpec = com.applovin.impl.mediation.d.c_2.a(ad.W(), f);
            MaxMediatedNetworkInfoImpl mediatedNetworkInfo = new MaxMediatedNetworkInfoImpl(adapterSpec);

            MaxNetworkResponseInfoImpl responseInfo = new MaxNetworkResponseInfoImpl(state, mediatedNetworkInfo, ad.j(), isBidding, adLoadDurationMillis, error);

            // Entries are appended in waterfall order, because each next task is queued only from
            // the previous entry's failure callback.
            responseInfos.add(responseInfo);
        }

        private void logEvent(String name)
        {
        }
    }
}
