// Stand-in: the ad SDK's tracking sender under another name; it hands each URL to ClickSender.
package com.mbridge.msdk.click;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;

public final class ClickHelper {
    private ClickHelper() {
    }

    public static void sendTracking(Context context, CampaignEx campaign, String unitId, String url, boolean report, boolean tracking) {
        ClickSender.sendClick(context, campaign, unitId, url, report, tracking, 0);
    }

    public static void sendTracking(Context context, CampaignEx campaign, String unitId, String[] urls, boolean report, boolean tracking) {
        if (urls != null) {
            for (String url : urls) {
                sendTracking(context, campaign, unitId, url, report, tracking);
            }
        }
    }
}
