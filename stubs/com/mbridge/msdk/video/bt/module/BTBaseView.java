// Stand-in for the ad SDK's template-driven view base (not served): a plain FrameLayout with its instance, unit, campaign and placement.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

public class BTBaseView extends FrameLayout {
    private String instanceId = "";
    private String unitId = "";
    private CampaignEx campaign;
    private Rect rect = new Rect(-999, -999, -999, -999);
    private int viewWidth;
    private int viewHeight;
    private WindVaneWebView createWebView;
    private boolean destroyed;
    private com.mbridge.msdk.videocommon.setting.CampaignRecord rewardUnitSetting;

    public com.mbridge.msdk.videocommon.setting.CampaignRecord getRewardUnitSetting() {
        return rewardUnitSetting;
    }

    public void setRewardUnitSetting(com.mbridge.msdk.videocommon.setting.CampaignRecord rewardUnitSetting) {
        this.rewardUnitSetting = rewardUnitSetting;
    }

    public BTBaseView(Context context) {
        super(context);
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public CampaignEx getCampaign() {
        return campaign;
    }

    public void setCampaign(CampaignEx campaign) {
        this.campaign = campaign;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setLayout(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /** The web view that created this view; events go back to it. */
    public WindVaneWebView getCreateWebView() {
        return createWebView;
    }

    public void setCreateWebView(WindVaneWebView createWebView) {
        this.createWebView = createWebView;
    }

    public void onDestory() {
        destroyed = true;
        removeAllViews();
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
