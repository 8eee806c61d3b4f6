/*
 * Assembles one ad from every tree gathered in the shared request, merging creative, title,
 * description, trackers, companions, video info and media file across the trees in order. Each
 * parse helper receives the value built so far, so a later tree can extend or replace what an
 * earlier one produced. TrackingUtils.resolveErrorCode then checks the assembled ad. On success
 * its tracker queue is fired and a follow-up task is scheduled with a type-based priority;
 * otherwise the load fails through TrackingUtils.failAdLoad.
 */
package com.applovin.impl.sdk.task;

import strings.StringDecoder;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.utils.Worker;
import com.applovin.impl.tracking.AdEventContext;
import com.applovin.impl.tracking.ErrorCode;
import com.applovin.impl.tracking.TrackingEvent;
import com.applovin.impl.tracking.TrackingUtils;
import com.applovin.impl.tracking.VastAd;
import com.applovin.impl.tracking.VastCompanionAdList;
import com.applovin.impl.tracking.VastCreative;
import com.applovin.impl.tracking.VastMediaFile;
import com.applovin.impl.tracking.VastVideoInfo;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdType;

import java.util.HashSet;

class AdPostbackTask extends SdkTask
{
    private final AppLovinAdLoadListener listener;
    private final AdEventContext request;

    AdPostbackTask(AdEventContext adEventContext, AppLovinAdLoadListener appLovinAdLoadListener, SdkCore appLovinSdk) {
        super(StringDecoder.decode(""), appLovinSdk);
        this.listener = appLovinAdLoadListener;
        this.request = adEventContext;
    }

    @Override
    public void run() {
        String childName;
        if (Logger2.isEnabled()) {
            this.logger.debug(this.tag, StringDecoder.decode(""));
        }
        int size = this.request.getChildren().size();
        // The tree count is only a capacity hint. Because these are sets, equal tracking events
        // gathered from several trees are kept once.
        HashSet<TrackingEvent> trackers = new HashSet<>(size);
        HashSet<TrackingEvent> otherTrackers = new HashSet<>(size);
        // Title and description start empty and are passed as defaults to getChildText, so a tree
        // without that element keeps the text from an earlier tree.
        String title = "";
        String description = title;
        VastCreative vastCreative = null;
        VastVideoInfo vastVideoInfo = null;
        VastMediaFile vastMediaFile = null;
        VastCompanionAdList vastCompanionAdList = null;
        for (Worker worker : this.request.getChildren()) {
            // Which element is looked up depends on the same child-element test that AdLoadTask2
            // uses to route trees.
            if (TrackingUtils.hasChildElement(worker)) {
                childName = StringDecoder.decode("");
            } else {
                childName = StringDecoder.decode("");
            }
            Worker adNode = worker.findChild(childName);
            // A tree lacking that element contributes nothing and is only logged.
            if (adNode != null) {
                Worker creativeNode = adNode.findChild(StringDecoder.decode(""));
                if (creativeNode != null) {
                    vastCreative = VastCreative.parse(creativeNode, vastCreative, this.sdk);
                }
                title = TrackingUtils.getChildText(adNode, StringDecoder.decode(""), title);
                description = TrackingUtils.getChildText(adNode, StringDecoder.decode(""), description);
                // Trackers come from two places, a list directly under the node and a list inside
                // an optional sub-node; both feed the same set.
                TrackingUtils.parseTrackers(adNode.getChildList(StringDecoder.decode("")), trackers, this.request, this.sdk);
                Worker trackersNode = adNode.getChild(StringDecoder.decode(""));
                if (trackersNode != null) {
                    TrackingUtils.parseTrackers(trackersNode.getChildList(StringDecoder.decode("")), trackers, this.request, this.sdk);
                }
                Worker companionsNode = adNode.findChild(StringDecoder.decode(""));
                if (companionsNode != null) {
                    vastCompanionAdList = VastCompanionAdList.parse(companionsNode, vastCompanionAdList, this.request, this.sdk);
                }
                // These go to a separate set, which the builder receives apart from the trackers
                // above.
                TrackingUtils.parseTrackers(adNode.getChildList(StringDecoder.decode("")), otherTrackers, this.request, this.sdk);
                Worker childrenNode = adNode.getChild(StringDecoder.decode(""));
                if (childrenNode != null) {
                    // Each child contributes either video info, when it has that element, or a
                    // media file found two levels down. A child with neither is logged and
                    // skipped.
                    for (Worker worker2 : childrenNode.getChildren()) {
                        Worker videoInfoNode = worker2.getChild(StringDecoder.decode(""));
                        if (videoInfoNode != null) {
                            vastVideoInfo = VastVideoInfo.parse(videoInfoNode, vastVideoInfo, this.request, this.sdk);
                        } else {
                            Worker mediaContainerNode = worker2.findChild(StringDecoder.decode(""));
                            if (mediaContainerNode != null) {
                                Worker mediaFileNode = mediaContainerNode.findChild(StringDecoder.decode(""));
                                if (mediaFileNode != null) {
                                    vastMediaFile = VastMediaFile.parse(mediaFileNode, vastMediaFile, this.request, this.sdk);
                                }
                            } else if (Logger2.isEnabled()) {
                                Logger2 taskLogger = this.logger;
                                String taskTag = this.tag;
                                StringBuilder sb = new StringBuilder();
                                sb.append(StringDecoder.decode(""));
                                sb.append(worker2);
                                taskLogger.error(taskTag, sb.toString());
                            }
                        }
                    }
                    continue;
                } else {
                    continue;
                }
            } else if (Logger2.isEnabled()) {
                Logger2 taskLogger = this.logger;
                String taskTag = this.tag;
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                sb.append(worker);
                taskLogger.error(taskTag, sb.toString());
            }
        }
        // The builder gets everything merged from the trees plus the request's JSON, settings, ad
        // and creation time. Fields that no tree supplied stay at their initial null or empty
        // values, and resolveErrorCode judges the result.
        VastAd build = new VastAd.Builder().setSdk(this.sdk).setAdJson(this.request.getAdJson()).setSettings(this.request.getSettings()).setAd(this.request.getAd()).setCreationTime(this.request.getCreationTime()).setTitle(title).setDescription(description).setCreative(vastCreative).setVideoInfo(vastVideoInfo).setMediaFile(vastMediaFile).setCompanions(vastCompanionAdList).setTrackers(trackers).setCompanions(vastCompanionAdList).setOtherTrackers(otherTrackers).build();
        ErrorCode resolveErrorCode = TrackingUtils.resolveErrorCode(build);
        // A null error code means the assembled ad passed the check.
        if (resolveErrorCode == null) {
            if (Logger2.isEnabled()) {
                Logger2 taskLogger = this.logger;
                String taskTag = this.tag;
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                sb.append(build);
                taskLogger.debug(taskTag, sb.toString());
            }
            // The tracker queue is fired only on this success path, before the follow-up task is
            // scheduled.
            build.getTrackerQueue().fire();
            com.applovin.impl.sdk.e.e_2 cacheTask = new com.applovin.impl.sdk.e.e_2(build, (com.applovin.impl.sdk.p_2) this.sdk, this.listener);
            TaskOptions.Priority priority = TaskOptions.Priority.DEFAULT;
            // Only the ad type is checked here, not its size as in AdFetchTask2. When the setting
            // is off or no type matches, DEFAULT is used.
            if (this.sdk.get(SettingKey.PRIORITY_BY_AD_TYPE).booleanValue()) {
                if (build.getType() == AppLovinAdType.REGULAR) {
                    priority = TaskOptions.Priority.REGULAR;
                } else if (build.getType() == AppLovinAdType.INCENTIVIZED) {
                    priority = TaskOptions.Priority.INCENTIVIZED;
                } else if (build.getType() == AppLovinAdType.NATIVE) {
                    priority = TaskOptions.Priority.NATIVE;
                }
            }
            this.sdk.getTaskManager().schedule(cacheTask, priority);
            return;
        }
        // The resolved code becomes the failure reason, passed with the same -6 value AdLoadTask2
        // uses.
        TrackingUtils.failAdLoad(this.request, this.listener, resolveErrorCode, -6, this.sdk);
    }
}
