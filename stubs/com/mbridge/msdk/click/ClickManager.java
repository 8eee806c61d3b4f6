// Stand-in for the ad SDK's click handler of a unit (not served): sends the campaign's click URL and tells the listener the flow ended.
package com.mbridge.msdk.click;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.video.signal.handler.BaseSignalHandler;

public class ClickManager {
    private final Context context;
    private final String unitId;
    private BaseSignalHandler.SignalHandlerListener listener;

    public ClickManager(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setListener(BaseSignalHandler.SignalHandlerListener listener) {
        this.listener = listener;
    }

    public void handleClick(CampaignEx campaign) {
        if (campaign == null) {
            return;
        }
        ClickSender.sendClick(context, campaign, unitId, campaign.getClickURL(), true, false, 0);
        if (listener != null) {
            listener.onFinish();
        }
    }
}
