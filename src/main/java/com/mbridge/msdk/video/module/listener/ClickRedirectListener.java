/*
 * Turns event code 106 into a redirect: it opens the campaign's resolved click URL through an
 * Intent, reports the click to SafeDK brand safety just before starting it, then finishes the
 * hosting activity. Every event is first passed to the parent for logging; other codes get no
 * further handling.
 */
package com.mbridge.msdk.video.module.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mbridge.msdk.click.ClickUrlUtils;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import strings.StringDecoder;

public class ClickRedirectListener extends DefaultEventListener {
    private Activity activity;
    private CampaignEx campaign;

    public ClickRedirectListener(Activity activity, CampaignEx campaignEx) {
        this.activity = activity;
        this.campaign = campaignEx;
    }

    @Override
    public void handleEvent(int i, Object obj) {
        super.handleEvent(i, obj);
        // Only code 106 acts; every other code stops after the parent's logging.
        if (i == 106) {
            Activity currentActivity = this.activity;
            CampaignEx campaignEx = this.campaign;
            // Both the activity and the campaign are required; if either is null nothing opens and
            // the activity stays open.
            if (currentActivity != null && campaignEx != null) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(StringDecoder.decode(""));
                    String url = ClickUrlUtils.resolveUrl(campaignEx.getClickURL(), StringDecoder.decode(""), StringDecoder.decode(""));
                    // An empty resolved URL skips the launch, but the activity is still finished
                    // below.
                    if (!TextUtils.isEmpty(url)) {
                        intent.setData(Uri.parse(url));
                        startActivityWithBrandSafety(currentActivity, intent);
                    }
                } catch (Throwable throwable) {
                    // Failures while building or starting the intent are only logged, so finishing
                    // still happens.
                    Logger2.error(StringDecoder.decode(""), throwable.getMessage(), throwable);
                }
                this.activity.finish();
            }
        }
    }

    // Reports the click to SafeDK brand safety before starting the activity.
    public static void startActivityWithBrandSafety(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is neither reported nor started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "");
        activity.startActivity(intent);
    }
}
