// Stand-in for the ad SDK's template container (not served): a BTBaseView holding the reward state and the sub-views put into it.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.videocommon.config.UnitConfig;

import org.json.JSONObject;

public class MBridgeBTContainer extends BTBaseView {
    private UnitConfig reward;
    private String userId;
    private String rewardId;
    private boolean campaignExpired;
    private String developerExtraData;
    private boolean closed;

    public MBridgeBTContainer(Context context) {
        super(context);
    }

    /** Puts the sub-view into the container at the given place (-999 = unset). */
    public void appendSubView(MBridgeBTContainer container, MBTempContainer subView, JSONObject rect) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (rect != null) {
            params.leftMargin = rect.optInt("left", 0);
            params.topMargin = rect.optInt("top", 0);
            params.rightMargin = rect.optInt("right", 0);
            params.bottomMargin = rect.optInt("bottom", 0);
        }
        container.addView(subView, params);
    }

    public void setReward(UnitConfig reward) {
        this.reward = reward;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setCampaignExpired(boolean campaignExpired) {
        this.campaignExpired = campaignExpired;
    }

    public void setDeveloperExtraData(String developerExtraData) {
        this.developerExtraData = developerExtraData;
    }

    public void onAdClose() {
        closed = true;
        setVisibility(GONE);
    }

    public boolean isClosed() {
        return closed;
    }
}
