// Stand-in for the ad SDK's template container (not served): a BTBaseView with its bridge WebView, campaign, reward state and ad container.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.videocommon.config.UnitConfig;

public class MBTempContainer extends BTBaseView {
    public static final String TAG = "MBTempContainer";
    public WindVaneWebView windVaneWebView;
    public CampaignEx campaign;
    public MBridgeContainerView containerView;
    private boolean paused;
    private boolean bigOffer;
    private int mute;
    private UnitConfig reward;
    private String rewardId;
    private String userId;
    private String developerExtraData;
    private boolean campaignExpired;
    private final int[] notchPadding = new int[5];
    private boolean loaded;

    public MBTempContainer(Context context) {
        super(context);
        windVaneWebView = new WindVaneWebView(context);
        containerView = new MBridgeContainerView(context);
        addView(containerView);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void setCampaign(CampaignEx campaign) {
        super.setCampaign(campaign);
        this.campaign = campaign;
        containerView.setCampaign(campaign);
    }

    @Override
    public void setUnitId(String unitId) {
        super.setUnitId(unitId);
        containerView.setUnitID(unitId);
    }

    public void setBigOffer(boolean bigOffer) {
        this.bigOffer = bigOffer;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public void setReward(UnitConfig reward) {
        this.reward = reward;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeveloperExtraData(String developerExtraData) {
        this.developerExtraData = developerExtraData;
    }

    public void setCampaignExpired(boolean campaignExpired) {
        this.campaignExpired = campaignExpired;
    }

    public void setNotchPadding(int left, int top, int right, int bottom, int extra) {
        notchPadding[0] = left;
        notchPadding[1] = top;
        notchPadding[2] = right;
        notchPadding[3] = bottom;
        notchPadding[4] = extra;
        setPadding(left, top, right, bottom);
    }

    /** Marks the container ready to show its campaign. */
    public void preload() {
        loaded = campaign != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void onDestroy() {
        windVaneWebView.destroy();
        onDestory();
    }
}
