/*
 * Starts loading a list of mediated ads in one of two modes chosen by a config setting. In chained
 * mode, each `SingleAdLoadTask` loads one ad and, in its completion callback, schedules a task for
 * the next ad after that ad's delay. Otherwise every ad is queued for loading at once. Before
 * either mode, a default provider name is set if none exists. An empty list does nothing, and any
 * throwable raised in `run` is logged rather than rethrown.
 */
package com.applovin.impl.mediation.signals;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.impl.mediation.ads.MediatedAdBase;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.settings.ConfigKeys;
import com.applovin.impl.sdk.task.SdkTask;
import com.applovin.impl.sdk.task.TaskManager;

import java.util.List;

import strings.StringDecoder;

public class WaterfallLoadTask extends SdkTask {

    private final Activity activity;
    private final List<MediatedAdBase> adQueue;

    public WaterfallLoadTask(final List<MediatedAdBase> adQueue, final Activity activity, SdkCore sdk) {
        super(StringDecoder.decode(""), sdk, true);

        this.adQueue = adQueue;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (this.adQueue.size() > 0) {
                if (Logger2.isEnabled()) {
                    logger.log(tag, StringDecoder.decode("") + adQueue.size() + StringDecoder.decode("") + ( sdk.getModeManager().isEnabled() ? StringDecoder.decode("") : "") + StringDecoder.decode(""));
                }

                // A default is set only when no name exists; a non-empty but invalid name is kept
                // and merely logged.
                if (TextUtils.isEmpty(sdk.getProviderName())) {
                    sdk.setProviderName(StringDecoder.decode(""));
                } else if (!sdk.hasValidProvider()) {
                    Logger2.i(StringDecoder.decode(""),
                            StringDecoder.decode("") + sdk.getProviderName());
                }

                // A null activity is still passed on to the loader; it is only logged here.
                if (activity == null) {
                    Logger2.i(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                }

                // Either load the ads one after another, each task scheduling the next, or all at once
                if (sdk.getSetting(ConfigKeys.legacyEnabled)) {
                    // The chain starts at the first element using its own delay; the whole list is
                    // passed along so each task can find its successor.
                    final MediatedAdBase firstAd = adQueue.get(0);

                    SingleAdLoadTask singleAdLoadTask = new SingleAdLoadTask(firstAd, adQueue, sdk, activity);
                    sdk.getTaskManager().schedule(singleAdLoadTask, TaskManager.QueueType.PRIMARY, firstAd.getScheduleDelay());
                } else {
                    // Each ad gets its own runnable with no delay or ordering between them, unlike
                    // the chained mode.
                    for (final MediatedAdBase ad : adQueue) {
                        sdk.getTaskManager().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (Logger2.isEnabled()) {
                                    logger.log(tag, StringDecoder.decode("") + ad);
                                }
                                sdk.getAdLoader().load(ad, activity);
                            }
                        });
                    }
                }
            }
        } catch (Throwable th) {
            if (Logger2.isEnabled()) {
                logger.logException(tag, StringDecoder.decode(""), th);
            }
        }
    }

    /**
     * Created only inside this file because its constructor is private; each instance loads one ad
     * and schedules the next.
     */
    public static class SingleAdLoadTask extends SdkTask {
        private final MediatedAdBase ad;
        private final List<MediatedAdBase> adList;
        private final Activity activity;

        private SingleAdLoadTask(MediatedAdBase ad, List<MediatedAdBase> adList, SdkCore sdk, Activity activity) {
            super(StringDecoder.decode("") + ad.getName(), sdk, true);
            this.activity = activity;
            this.ad = ad;
            this.adList = adList;
        }

        @Override
        public void run() {
            if (Logger2.isEnabled()) {
                logger.log(tag, StringDecoder.decode("") + ad + StringDecoder.decode(""));
            }
            sdk.getAdLoader().loadWithCallback(ad, activity, new Runnable() {
                @Override
                public void run() {
                    if (Logger2.isEnabled()) {
                        logger.log(tag, StringDecoder.decode("") + ad.getDescription() + StringDecoder.decode(""));
                    }
                    // The successor is found by position. With list A, B, C, finishing B gives
                    // index 1, which is less than 2, so C is scheduled; finishing C gives index 2,
                    // so the chain ends.
                    int adIndex = adList.indexOf(ad);

                    if (adIndex < adList.size() - 1) {
                        final MediatedAdBase nextAd = adList.get(adIndex + 1);

                        SingleAdLoadTask singleAdLoadTask = new SingleAdLoadTask(nextAd, adList, sdk, activity);
                        sdk.getTaskManager().schedule(singleAdLoadTask, TaskManager.QueueType.PRIMARY, nextAd.getScheduleDelay());
                    } else {
                        if (Logger2.isEnabled()) {
                            logger.log(tag, StringDecoder.decode(""));
                        }
                    }
                }
            });
        }
    }
}
