// Stand-in for the ad SDK's native end card (not served): a plain BTBaseView.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;

public class MBridgeBTNativeEC extends BTBaseView {
    private com.mbridge.msdk.video.signal.handler.CampaignSignalHandler jsCommon;
    private boolean loaded;

    public MBridgeBTNativeEC(Context context) {
        super(context);
    }

    public void setJSCommon(com.mbridge.msdk.video.signal.handler.CampaignSignalHandler jsCommon) {
        this.jsCommon = jsCommon;
    }

    public void preLoadData() {
        loaded = getCampaign() != null;
    }
}
