// Stand-in for the ad SDK's ad container view (not served): a plain FrameLayout holding a campaign and its close-button state.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.foundation.entity.CampaignEx;

public class MBridgeContainerView extends FrameLayout {
    private CampaignEx campaign;
    private String unitId;
    private int closeButtonState;
    private String lastError;

    public MBridgeContainerView(Context context) {
        super(context);
    }

    public CampaignEx getCampaign() {
        return campaign;
    }

    public void setCampaign(CampaignEx campaign) {
        this.campaign = campaign;
    }

    public String getUnitID() {
        return unitId;
    }

    public void setUnitID(String unitId) {
        this.unitId = unitId;
    }

    private MBridgeH5EndCardView endCardView;

    public MBridgeH5EndCardView getH5EndCardView() {
        return endCardView;
    }

    public void notifyCloseBtn(int state) {
        closeButtonState = state;
    }

    public void toggleCloseBtn(int state) {
        closeButtonState = state;
    }

    /** A close message from the page closes the container. */
    public void triggerCloseBtn(String message) {
        setVisibility(GONE);
    }

    public void handlerPlayableException(String message) {
        lastError = message;
    }

    public String getLastError() {
        return lastError;
    }
}
