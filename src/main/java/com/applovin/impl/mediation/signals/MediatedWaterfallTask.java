/*
 * Walks a waterfall of mediated ad entries built from the unit's JSON config. The constructor
 * turns a JSON array into a FIFO queue and registers a broadcast receiver. run(), or a matching
 * broadcast, claims one entry, either the first that reports ready through l() or the queue head,
 * and schedules an AdLoadTask. Each AdLoadTask asks the mediation layer to load its entry. When a
 * fallback-enabled load fails, it polls the next entry and schedules another task; once the queue
 * is empty it fails with -5001. Every attempt is appended to networkResponses. The finished flag
 * lets only the first of completeWithAd or failWithError notify the listener and unregister the
 * receiver.
 */
package com.applovin.impl.mediation.signals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.applovin.impl.mediation.MaxAdWaterfallInfoImpl;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.mediation.MaxMediatedNetworkInfoImpl;
import com.applovin.impl.mediation.MaxNetworkResponseInfoImpl;
import com.applovin.impl.sdk.AppLovinBroadcastManager;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediatedWaterfallTask
        extends com.applovin.impl.sdk.e.a_2
        implements AppLovinBroadcastManager.Receiver
{

    /**
     * Static, so it is shared by every instance: the alert in run() can be shown at most once per
     * loaded class, not once per task.
     */
    private static final AtomicBoolean alertShown = new AtomicBoolean();

    private final String  adUnitId;
    private final MaxAdFormat adFormat;
    /**
     * Fixed at construction from the queue size and used only as the total in log lines, so it
     * does not shrink as entries are polled.
     */
    private final int     adCount;
    private final JSONObject adConfig;

    private final com.applovin.mediation.MaxAdListener listener;
    /**
     * Held weakly so the task does not keep an Activity alive. AdLoadTask falls back to f.x() when
     * the reference is cleared or does not hold an Activity.
     */
    private final WeakReference<Context>           contextRef;

    /**
     * Gets one entry per load result, plus not-attempted entries after a success. The whole list
     * goes into the waterfall info on both success and failure.
     */
    private final List<MaxNetworkResponseInfo> networkResponses;
    /**
     * Guards pendingAds in takeReadyAd and pollNextAd, so each queued entry is removed by only one
     * caller.
     */
    private final Object queueLock = new Object();
    private       Queue<com.applovin.impl.mediation.a.a_2> pendingAds;

    /**
     * loading is claimed by the ready-ad path, whether from run() or a broadcast, so the two
     * cannot take ready entries at the same time. finished is set once by whichever terminal
     * method runs first.
     */
    private final AtomicBoolean loading  = new AtomicBoolean();
    private final AtomicBoolean finished = new AtomicBoolean();

    /**
     * Set at the start of run(); both terminal methods report elapsed time from it.
     */
    private long loadStartTime;

    public MediatedWaterfallTask(
            String adUnitId,
            MaxAdFormat adFormat,
            Map<String, Object> targetingData,
            JSONObject adConfig,
            Context activity,
            p_2 sdk,
            com.applovin.mediation.MaxAdListener listener)
    {
        // Task name is a decoded prefix, the unit id, a decoded separator and the format label.
        super(strings.StringDecoder.decode("") + adUnitId + strings.StringDecoder.decode("") + adFormat.getLabel(), sdk);

        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.adConfig = adConfig;

        this.listener = listener;
        this.contextRef = new WeakReference<>(activity);

        // Initialize queue from ad config
        JSONArray orderArray = JsonUtils.getJSONArray(adConfig, strings.StringDecoder.decode(""), new JSONArray());
        pendingAds = new LinkedList<>();

        // Each array index becomes one queue entry in array order, and a missing object at index i
        // is passed as null to a_2.a. A config array of 3 gives a queue of 3 and an adCount of 3,
        // while a missing array gives an empty queue.
        for (int i = 0; i < orderArray.length(); i++) {
            final com.applovin.impl.mediation.a.a_2 ad =
                    com.applovin.impl.mediation.a.a_2.a(i, targetingData, JsonUtils.getJSONObject(orderArray, i, null), adConfig, sdk);
            pendingAds.add(ad);
        }

        this.adCount = pendingAds.size();
        this.networkResponses = new ArrayList<>(adCount);

        // Stays registered until completeWithAd or failWithError runs; they are the only places it
        // is unregistered.
        AppLovinBroadcastManager.registerReceiver(this, new IntentFilter(strings.StringDecoder.decode("")));
    }

    @Override
    public void onReceive(final Intent intent, @Nullable final Map<String, Object> arguments)
    {
        // Handles the broadcast only when the action matches, arguments are present and the unit
        // id matches ignoring case.
        if (!strings.StringDecoder.decode("").equalsIgnoreCase(intent.getAction())) return;
        if (arguments == null) return;

        final String adUnitIdentifier = (String) arguments.get(strings.StringDecoder.decode(""));
        if (!adUnitId.equalsIgnoreCase(adUnitIdentifier)) return;

        // We're already loading -- don't do anything here.
        if (!loading.compareAndSet(false, true)) return;

        // Returning here leaves loading set, so later broadcasts and run()'s ready path skip their
        // work.
        final com.applovin.impl.mediation.a.a_2 readyAd = takeReadyAd();
        if (readyAd == null) return;

        // allowFallback is false, so a failure of this load does not walk further down the queue.
        // The task is submitted with priority o_2.a_2.k.
        final AdLoadTask loadTask = new AdLoadTask(readyAd, /* allowFallback */ false);
        f.M().a(loadTask, o_2.a_2.k);
    }

    @Override
    public void run()
    {
        loadStartTime = SystemClock.elapsedRealtime();

        // The alert needs the config flag true and f.av().a() false. compareAndSet is evaluated
        // last, so short-circuiting keeps the once-only flag unconsumed when either earlier
        // condition fails.
        if (adConfig.optBoolean(strings.StringDecoder.decode(""), false) && !f.av().a() && alertShown.compareAndSet(false, true)) {
            AppLovinSdkUtils.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Utils.showAlert(strings.StringDecoder.decode(""), strings.StringDecoder.decode(""), f.x());
                }
            });
        }

        com.applovin.impl.mediation.a.a_2 readyAd = null;

        // See if there's an ad ready to go
        if (f.au().d(adUnitId) && loading.compareAndSet(false, true)) {
            readyAd = takeReadyAd();
        }

        // If no ready entry was claimed, takes the queue head in config order and clears loading.
        // When takeReadyAd did return an entry, loading stays set.
        if (readyAd == null) {
            readyAd = pollNextAd();
            loading.set(false);
        }

        if (readyAd != null) {
            if (y_2.a()) h.b(g, strings.StringDecoder.decode("") + adCount + strings.StringDecoder.decode(""));

            // allowFallback is true here, so each failure schedules the next queued entry until
            // the queue is empty.
            final AdLoadTask loadTask = new AdLoadTask(readyAd, /* allowFallback */ true);
            f.M().a(loadTask);
        } else {
            if (y_2.a()) h.d(g, strings.StringDecoder.decode(""));

            // Reached when the queue was empty at run time, for example when the config has no
            // array.
            Utils.maybeHandleNoFillResponseForPublisher(adUnitId, adFormat, adConfig, f);

            // Report the no-fill error, optionally after a configured delay
            final JSONObject settings = JsonUtils.getJSONObject(adConfig, strings.StringDecoder.decode(""), new JSONObject());
            // The configured value is treated as seconds and converted on the next branch: 3
            // becomes 3000 ms. A value of 0 or less fails immediately.
            final long delayMillis = JsonUtils.getLong(settings, strings.StringDecoder.decode(""), 0L);

            final MaxError error = new MaxErrorImpl(MaxErrorImpl.NO_FILL, strings.StringDecoder.decode(""));

            if (delayMillis > 0) {
                final long delayMillis2 = TimeUnit.SECONDS.toMillis(delayMillis);
                final Runnable errorTask = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        failWithError(error);
                    }
                };

                // A config boolean picks the scheduling path: f_2.a with the sdk, or a delayed
                // post to the UI thread.
                if (JsonUtils.getBoolean(settings, strings.StringDecoder.decode(""), Boolean.FALSE)) {
                    com.applovin.impl.sdk.utils.f_2.a(delayMillis2, f, errorTask);
                } else {
                    AppLovinSdkUtils.runOnUiThreadDelayed(errorTask, delayMillis2);
                }
            } else {
                failWithError(error);
            }
        }
    }

    // Private Methods

    /**
     * Returns the first ready ad in the queue, and removes it from the queue.
     *
     * @return the ad or null if none.
     */
    private com.applovin.impl.mediation.a.a_2 takeReadyAd()
    {
        // Scans in queue order and takes the first entry whose l() is true. It is removed under
        // the lock so no other path can load it again.
        synchronized (queueLock) {
            com.applovin.impl.mediation.a.a_2 readyAd = null;
            for (com.applovin.impl.mediation.a.a_2 ad : pendingAds) {
                if (!ad.l()) continue;

                readyAd = ad;
                break;
            }

            if (readyAd != null) {
                pendingAds.remove(readyAd);
                return readyAd;
            }

            return null;
        }
    }

    /**
     * Returns the next ad to load, and removes it from the queue.
     *
     * @return the ad or null if none.
     */
    private com.applovin.impl.mediation.a.a_2 pollNextAd()
    {
        // Peeks before removing because Queue.remove() throws on an empty queue, so an empty queue
        // yields null instead.
        synchronized (queueLock) {
            final com.applovin.impl.mediation.a.a_2 ad = pendingAds.peek();
            if (ad != null) {
                pendingAds.remove();
            }

            return ad;
        }
    }

    private void completeWithAd(final com.applovin.impl.mediation.a.a_2 loadedAd)
    {
        // Only the first terminal call proceeds; later successes or failures return without
        // notifying the listener twice.
        if (!finished.compareAndSet(false, true)) return;

        // Success!
        f.at().a(loadedAd);

        long timeTaken = SystemClock.elapsedRealtime() - loadStartTime;

        if (y_2.a()) h.c(g, strings.StringDecoder.decode("") + timeTaken + strings.StringDecoder.decode("") + loadedAd.X());

        // Waterfall info is attached to the ad before the listener sees it.
        loadedAd.a(new MaxAdWaterfallInfoImpl(loadedAd, timeTaken, networkResponses));
        k_2.a((MaxAdListener) this.listener, (MaxAd) loadedAd);

        AppLovinBroadcastManager.unregisterReceiver(this);
    }

    private void failWithError(final MaxError error)
    {
        // Same once-only guard as completeWithAd, shared through the finished flag.
        if (!finished.compareAndSet(false, true)) return;

        // Track the kind of failure
        if (error.getCode() == MaxErrorImpl.NO_FILL) {
            f.P().incrementCounter(com.applovin.impl.sdk.state.EventType.EVENT_18);
        } else if (error.getCode() == -5001) {
            f.P().incrementCounter(com.applovin.impl.sdk.state.EventType.EVENT_19);
        } else {
            f.P().incrementCounter(com.applovin.impl.sdk.state.EventType.EVENT_20);
        }

        // Update error info to contain latest waterfall info
        List<MaxNetworkResponseInfo> failedNetworkResponses = new ArrayList<>(networkResponses.size());
        // Only FAILED_TO_LOAD entries go into the failure text; other load states are left out.
        for (final MaxNetworkResponseInfo networkResponse : networkResponses) {
            if (networkResponse.getAdLoadState() == MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD) {
                failedNetworkResponses.add(networkResponse);
            }
        }

        if (failedNetworkResponses.size() > 0) {
            StringBuilder adLoadFailureInfo = new StringBuilder(strings.StringDecoder.decode(""));

            adLoadFailureInfo.append("\n");
            for (int i = 0; i < failedNetworkResponses.size(); i++) {
                final MaxNetworkResponseInfo networkResponse = failedNetworkResponses.get(i);
                // Entries are numbered from 1. Two failures produce blocks 1 and 2, each holding a
                // name line, a code line and a message line.
                adLoadFailureInfo.append(i + 1).append(strings.StringDecoder.decode("")).append(networkResponse.getMediatedNetwork().getName())
                          .append("\n").append(strings.StringDecoder.decode("")).append(networkResponse.getError().getCode())
                          .append("\n").append(strings.StringDecoder.decode("")).append(networkResponse.getError().getMessage())
                          .append("\n");
            }

            ((MaxErrorImpl) error).setAdLoadFailureInfo(adLoadFailureInfo.toString());
        }

        final long timeTaken = SystemClock.elapsedRealtime() - loadStartTime;
        if (y_2.a()) h.c(g, strings.StringDecoder.decode("") + timeTaken + strings.StringDecoder.decode("") + error);

        ((MaxErrorImpl) error).setWaterfall(
                new MaxAdWaterfallInfoImpl(null, JsonUtils.getString(adConfig, strings.StringDecoder.decode(""), ""),
                                                  JsonUtils.getString(adConfig, strings.StringDecoder.decode(""), ""), timeTaken,
                                                  networkResponses));
        // The listener is notified only after the error carries its failure text and waterfall
        // info.
        k_2.a(listener, adUnitId, error);

        AppLovinBroadcastManager.unregisterReceiver(this);
    }

    private class AdLoadTask
            extends com.applovin.impl.sdk.e.a_2
    {
        private final com.applovin.impl.mediation.a.a_2 ad;
        private final boolean allowFallback;
        /**
         * Initialized at construction, so measured times include any wait in the task queue before
         * run().
         */
        private final long    startTimeMs = SystemClock.elapsedRealtime();

        AdLoadTask(com.applovin.impl.mediation.a.a_2 ad, boolean allowFallback)
        {
            super(MediatedWaterfallTask.this.g, MediatedWaterfallTask.this.f);
            this.ad = ad;
            this.allowFallback = allowFallback;
        }

        @Override
        public void run()
        {
            if (y_2.a()) {
                // B() is shifted by one for a 1-based position out of adCount.
                h.b(g, strings.StringDecoder.decode("") + (ad.B() + 1) + strings.StringDecoder.decode("") + adCount + strings.StringDecoder.decode("") + ad.X());
            }
            logStage(strings.StringDecoder.decode(""));

            final Context context = contextRef.get();
            final Activity activity = context instanceof Activity ? (Activity) context : f.x();

            f.ap().loadThirdPartyMediatedAd(adUnitId, ad, activity,
                                              new com.applovin.impl.mediation.d.a_2(listener)
                                              {
                                                  @Override
                                                  public void onAdLoadFailed(final String adUnitIdentifier, final MaxError adError)
                                                  {
                                                      long timeTaken = SystemClock.elapsedRealtime() - startTimeMs;
                                                      if (y_2.a()) {
                                                          AdLoadTask.this.h.b(AdLoadTask.this.g, strings.StringDecoder.decode("") + timeTaken + strings.StringDecoder.decode("") + adError);
                                                      }
                                                      logStage(strings.StringDecoder.decode("") + adError.getCode());

                                                      // Recorded before the finished check, so failures
                                                      // that arrive late still appear in networkResponses.
                                                      recordNetworkResponse(ad, MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD,
                                                                            timeTaken, adError);

                                                      if (finished.get()) {
                                                          // Already succeeded or failed
                                                          return;
                                                      }

                                                      // A load without fallback stops here. It releases
                                                      // loading only when setting Y is enabled; otherwise
                                                      // the flag stays set.
                                                      if (!allowFallback) {
                                                          // Release the loading flag when the setting is enabled
                                                          if (AdLoadTask.this.f.a(com.applovin.impl.sdk.c.a_2.Y)) {
                                                              loading.compareAndSet(true, false);
                                                          }

                                                          return;
                                                      }

                                                      // Continues in queue order, with the priority
                                                      // derived from the ad format.
                                                      final com.applovin.impl.mediation.a.a_2 nextAd = pollNextAd();
                                                      if (nextAd != null) {
                                                          final AdLoadTask nextLoadTask = new AdLoadTask(nextAd, /* allowFallback */ true);
                                                          o_2.a_2 priority = com.applovin.impl.mediation.d.c_2.a(adFormat);
                                                          AdLoadTask.this.f.M().a(nextLoadTask, priority);
                                                      } else {
                                                          // No ads left in the waterfall
                                                          final MaxErrorImpl noneReadyError
                                                                  = new MaxErrorImpl(-5001, strings.StringDecoder.decode(""));
                                                          failWithError(noneReadyError);
                                                      }
                                                  }

                                                  @Override
                                                  public void onAdLoaded(final MaxAd maxAd)
                                                  {
                                                      logStage(strings.StringDecoder.decode(""));

                                                      long timeTaken = SystemClock.elapsedRealtime() - startTimeMs;
                                                      if (y_2.a()) {
                                                          AdLoadTask.this.h.b(AdLoadTask.this.g, strings.StringDecoder.decode("") + timeTaken + strings.StringDecoder.decode(""));
                                                      }

                                                      // The loaded MaxAd is cast back to a_2 both for
                                                      // recording and for completion.
                                                      recordNetworkResponse((com.applovin.impl.mediation.a.a_2) maxAd,
                                                                            MaxNetworkResponseInfo.AdLoadState.AD_LOADED, timeTaken, null);

                                                      // Record the remaining ads as not attempted
                                                      for (com.applovin.impl.mediation.a.a_2 exhaustedAd : pendingAds) {
                                                          recordNetworkResponse(exhaustedAd,
                                                                                MaxNetworkResponseInfo.AdLoadState.AD_LOAD_NOT_ATTEMPTED, -1, null);
                                                      }

                                                      completeWithAd((com.applovin.impl.mediation.a.a_2) maxAd);
                                                  }
                                              });
        }

        private void logStage(final String message)
        {
            // No-op
        }

        private void recordNetworkResponse(final com.applovin.impl.mediation.a.a_2 ad, final MaxNetworkResponseInfo.AdLoadState adLoadState, long timeTaken, @Nullable MaxError error)
        {
            // An entry counts as bidding when ad.k() is a valid string.
            final boolean isBidding = AppLovinSdkUtils.isValidString(ad.k());
            final JSONObject adapterNetworkInfo = com.applovin.impl.mediation.d.c_2.a(ad.W(), f);
            final MaxMediatedNetworkInfoImpl mediatedNetwork = new MaxMediatedNetworkInfoImpl(adapterNetworkInfo);
            final MaxNetworkResponseInfoImpl networkResponse
                    = new MaxNetworkResponseInfoImpl(adLoadState, mediatedNetwork, ad.j(), isBidding, timeTaken, error);
            networkResponses.add(networkResponse);
        }
    }
}
