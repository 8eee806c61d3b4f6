// Stand-in for the ad SDK's click sender (not served): requests the click URL.
package com.mbridge.msdk.click;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;

public final class ClickSender {
    private ClickSender() {
    }

    public static void sendClick(Context context, CampaignEx campaign, String unitId, String url, boolean report, boolean tracking, int clickType) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        new BaseRequest(context).get(clickType, url, null, null);
    }
}
