/*
 * Adds tracking on top of the presenter's event handling, acting only while the inherited valid
 * flag is set. Codes 105, 106 and 113 send deduplicated tracking; 106 and 113 also send a click to
 * the campaign's notice URL after forcing one query parameter to a fixed value. Code 122 reports a
 * render. Codes 109 and 110 update the notice URL and report the end card with 2 and 1
 * respectively, 111 reports the end card with 1 alone, and every other code is ignored.
 */
package com.mbridge.msdk.video.module.listener;

import android.net.Uri;
import android.text.TextUtils;

import com.mbridge.msdk.click.ClickSender;
import com.mbridge.msdk.click.cache.ClickCacheManager;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.GlobalConfig;
import com.mbridge.msdk.video.module.listener.VideoEventListener;
import com.mbridge.msdk.video.module.report.VideoTrackingHelper;
import com.mbridge.msdk.videocommon.config.UnitConfig;
import com.mbridge.msdk.videocommon.download.VideoDownloader;

import strings.StringDecoder;

public class PlayEventHandler extends VideoCampaignPresenter {
    public PlayEventHandler(CampaignEx campaignEx, VideoDownloader downloadTask, UnitConfig unitConfig, String unitId, String placementId, VideoEventListener listener, int type, boolean flag) {
        super(campaignEx, downloadTask, unitConfig, unitId, placementId, listener, type, flag);
    }

    @Override
    public void handleEvent(int i, Object obj) {
        super.handleEvent(i, obj);
        // The valid flag comes from the parent presenter; when false, no code here does anything.
        if (this.valid) {
            // Codes 105, 106 and 113 skip the switch and fall through to the tracking step below.
            if (i != 105 && i != 106 && i != 113) {
                if (i != 122) {
                    switch (i) {
                        case 109:
                            updateNoticeUrl(2);
                            reportEndCard(2);
                            return;
                        case 110:
                            CampaignEx campaignEx = this.campaign;
                            // Only for dynamic template code 5 is the campaign restored from the
                            // payload, so obj must be non-null in that case since toString is
                            // called on it.
                            if (campaignEx != null && campaignEx.getDynamicTempCode() == 5) {
                                restoreCampaign(obj.toString());
                            }
                            updateNoticeUrl(1);
                            reportEndCard(1);
                            return;
                        case 111:
                            reportEndCard(1);
                            return;
                        default:
                            return;
                    }
                } else {
                    reportRender();
                    return;
                }
            }
            VideoTrackingHelper.sendDeduplicatedTracking(AppInfoCache.getInstance().getContext(), this.campaign);
            // Code 105 stops after tracking; 106 and 113 go on to send the click.
            if (i != 105) {
                // The campaign must be non-null on this path, as it is dereferenced without a
                // check.
                String noticeUrl = this.campaign.getNoticeUrl();
                if (!TextUtils.isEmpty(noticeUrl)) {
                    // Add the parameter to the notice URL, or replace its existing value
                    if (!noticeUrl.contains(GlobalConfig.NOTICE_URL_PARAM_KEY)) {
                        // An empty notice URL skips this rewrite and is sent unchanged.
                        noticeUrl = noticeUrl + StringDecoder.decode("VQ==") + GlobalConfig.NOTICE_URL_PARAM_KEY + StringDecoder.decode("TkM=");
                    } else {
                        // The current parameter value is read by parsing the URL, and the whole
                        // key-and-value text is then swapped wherever it occurs in the string.
                        Uri parse = Uri.parse(noticeUrl);
                        noticeUrl = noticeUrl.replace(GlobalConfig.NOTICE_URL_PARAM_KEY + StringDecoder.decode("Tg==") + parse.getQueryParameter(GlobalConfig.NOTICE_URL_PARAM_KEY), GlobalConfig.NOTICE_URL_PARAM_KEY + StringDecoder.decode("TkM="));
                    }
                }
                // The click goes through the click sender with the unit id and the preload cache
                // type.
                ClickSender.sendClick(AppInfoCache.getInstance().getContext(), this.campaign, this.unitId, noticeUrl, true, false, ClickCacheManager.typePreload);
            }
        }
    }
}
