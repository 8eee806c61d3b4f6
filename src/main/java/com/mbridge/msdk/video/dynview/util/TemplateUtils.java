/*
 * Helpers that derive template-related values from the device and from a campaign. One chooses a
 * string by device-info prefix, one checks a URL for a single query parameter value, and one maps
 * a campaign's reward template id to a status code. getTemplateStatus relies on hasQueryFlag for
 * template 904.
 */
package com.mbridge.msdk.video.dynview.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

import strings.StringDecoder;

public final class TemplateUtils {
    public static String buildUrl(Context context, int i) {
        // A value of 1 selects the first suffix and anything else the second. The suffix is
        // appended on every branch except the first prefix match.
        String suffix = i == 1 ? StringDecoder.decode("") : StringDecoder.decode("");
        String deviceInfo = DeviceUtils.getDeviceInfo(context);
        // Prefixes are tested in order and the first match wins. Within the first branch, the
        // result depends on whether the device info contains either of two substrings.
        return deviceInfo.startsWith(StringDecoder.decode(""))
                ? !deviceInfo.contains(StringDecoder.decode("")) && !deviceInfo.contains(StringDecoder.decode(""))
                ? StringDecoder.decode("")
                : StringDecoder.decode("")
                : deviceInfo.startsWith(StringDecoder.decode("")) ? StringDecoder.decode("") + suffix
                : deviceInfo.startsWith(StringDecoder.decode("")) ? StringDecoder.decode("") + suffix
                : deviceInfo.startsWith(StringDecoder.decode("")) ? StringDecoder.decode("") + suffix
                : deviceInfo.startsWith(StringDecoder.decode("")) ? StringDecoder.decode("") + suffix
                : deviceInfo.startsWith(StringDecoder.decode("")) ? StringDecoder.decode("") + suffix
                : deviceInfo.startsWith(StringDecoder.decode("")) ? StringDecoder.decode("") + suffix
                : StringDecoder.decode("") + suffix;
    }

    public static boolean hasQueryFlag(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            // Opaque URIs make getQueryParameter throw, and the catch turns that into false, as it
            // does any other parse failure.
            Uri uri = Uri.parse(str);
            if (uri != null) {
                String queryParameter = uri.getQueryParameter(StringDecoder.decode(""));
                return !TextUtils.isEmpty(queryParameter) && queryParameter.equals(StringDecoder.decode(""));
            }
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static int getTemplateStatus(CampaignEx campaignEx) {
        if (campaignEx == null || campaignEx.getRewardTemplateMode() == null) {
            return 100;
        }
        int templateId = campaignEx.getRewardTemplateMode().getTemplateId();
        // For example, template 904 whose URL carries the expected query value gives -3, the same
        // as 302 or 802, and without that value it gives -1. A null campaign, a missing template
        // mode or any other id gives 100.
        if (templateId == 302 || templateId == 802) {
            return -3;
        }
        if (templateId == 904) {
            return hasQueryFlag(campaignEx.getRewardTemplateMode().getUrl()) ? -3 : -1;
        }
        return 100;
    }
}
