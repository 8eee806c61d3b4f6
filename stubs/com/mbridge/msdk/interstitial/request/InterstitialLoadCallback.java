// Stand-in for the ad SDK's interstitial load callback (not served): reads the campaigns of an answer or reports the failure.
package com.mbridge.msdk.interstitial.request;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.DownloadCallback;
import com.mbridge.msdk.foundation.same.net.DownloadResponse;
import com.mbridge.msdk.foundation.same.net.error.DownloadError;

import org.json.JSONObject;

public abstract class InterstitialLoadCallback extends DownloadCallback<JSONObject> {
    @Override
    public void onSuccess(DownloadResponse<JSONObject> response) {
        CampaignUnit unit = CampaignUnit.parseCampaignUnit(response.result, unitId);
        if (unit == null || unit.getAds().isEmpty()) {
            onLoadFailed(0, unit == null ? "" : unit.getMsg());
        } else {
            onLoadCompleted(unit);
        }
    }

    @Override
    public void onError(DownloadError error) {
        onLoadFailed(error.errorType, error.getMessage());
    }

    public abstract void onLoadCompleted(CampaignUnit unit);

    public abstract void onLoadFailed(int code, String message);
}
