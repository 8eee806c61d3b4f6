/*
 * Turns the JSON reply of a campaign request into one of three abstract callbacks: campaigns
 * loaded, frames loaded, or request failed. The unit id and request type are read only when the
 * reply arrives, so they must be set before then. For type 0, onSuccess parses on a worker thread
 * and posts the ads to the main thread. For type 1, it parses inline and passes the frames on.
 * onError forwards network failures to the same failure callback, with the error code and a
 * described message.
 */
package com.mbridge.msdk.reward.request;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.DownloadCallback;
import com.mbridge.msdk.foundation.same.net.DownloadResponse;
import com.mbridge.msdk.foundation.same.net.bean.KeyValuePair;
import com.mbridge.msdk.foundation.same.net.error.DownloadError;
import com.mbridge.msdk.foundation.same.net.helper.NetErrorMessages;
import com.mbridge.msdk.foundation.same.net.http.NetResponse;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.out.Frame;

import java.util.List;

import org.json.JSONObject;

import strings.StringDecoder;

public abstract class CampaignRequest extends DownloadCallback<JSONObject> {
    private static final String TAG = "";
    /**
     * Selects the path in onSuccess: 0 parses on a worker thread and delivers ads, 1 parses on the
     * calling thread and delivers frames. Any other value makes onSuccess return without calling
     * any callback.
     */
    private int requestType;
    /**
     * Passed to both campaign-unit parsers; if it is never set, they receive null.
     */
    private String unitId;

    @Override
	public void onSuccess(DownloadResponse<JSONObject> downloadRequestClient) {
        super.onSuccess(downloadRequestClient);
        // A null response or a null netResponse ends here without calling onCampaignsLoaded,
        // onFramesLoaded or onRequestFailed.
        if (downloadRequestClient != null) {
            NetResponse netResponse = downloadRequestClient.netResponse;
            if (netResponse != null) {
                int i = this.requestType;
                if (i == 0) {
                    // These locals are final so the anonymous Runnables below can capture them
                    // after onSuccess has returned.
                    final List<KeyValuePair> headers = netResponse.headers;
                    final JSONObject jSONObject2 = downloadRequestClient.body;
                    final int optInt = jSONObject2.optInt(StringDecoder.decode(""));
                    // Only a body code of 1 counts as success; any other value, such as 0, goes
                    // straight to onRequestFailed with that code and a string read from the body.
                    if (1 == optInt) {
                        calcRequestTime(System.currentTimeMillis());
                        final String versionCode = jSONObject2.optString(StringDecoder.decode(""));
                        // The campaign unit is parsed on a worker thread and delivered on the main thread
                        ThreadPools.getDefaultExecutor().execute(new Runnable() {
                            @Override
                            public final void run() {
                                final CampaignUnit campaignUnit;
                                // A string field of the body picks the parser: when it equals the
                                // fixed value, parseV5CampaignUnit is used, otherwise
                                // parseCampaignUnit; both read the same nested object.
                                if (StringDecoder.decode("").equals(versionCode)) {
                                    campaignUnit = CampaignUnit.parseV5CampaignUnit(jSONObject2.optJSONObject(StringDecoder.decode("")), CampaignRequest.this.unitId);
                                } else {
                                    campaignUnit = CampaignUnit.parseCampaignUnit(jSONObject2.optJSONObject(StringDecoder.decode("")), CampaignRequest.this.unitId);
                                }
                                ThreadPools.getMainHandler().post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // Success needs a parsed unit with at least one ad. A null
                                        // unit, a null list or an empty list falls to the failure
                                        // branch, which reports code 1 because optInt already
                                        // equalled 1 here.
                                        if (campaignUnit != null && campaignUnit.getAds() != null && campaignUnit.getAds().size() > 0) {
                                            CampaignRequest.this.onCampaignsLoaded(headers, campaignUnit);
                                            // The ad count is recorded only after the subclass has
                                            // received the campaigns, e.g. saveRequestTime(3) for
                                            // a unit with three ads.
                                            CampaignRequest.this.saveRequestTime(campaignUnit.getAds().size());
                                        } else {
                                            String msg = null;
                                            if (campaignUnit != null) {
                                                msg = campaignUnit.getMsg();
                                            }
                                            // The unit's own message wins; only when it is null or
                                            // empty is the message string taken from the response
                                            // body.
                                            String message = TextUtils.isEmpty(msg) ? jSONObject2.optString(StringDecoder.decode("HgIQ")) : msg;
                                            CampaignRequest.this.onRequestFailed(optInt, message);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        onRequestFailed(optInt, jSONObject2.optString(StringDecoder.decode("")));
                    }
                } else if (i == 1) {
                    List<KeyValuePair> headers2 = netResponse.headers;
                    JSONObject jSONObject3 = downloadRequestClient.body;
                    int optInt2 = jSONObject3.optInt(StringDecoder.decode(""));
                    if (1 == optInt2) {
                        // Type 1 parses on the current thread, so onFramesLoaded or
                        // onRequestFailed runs on whatever thread delivered onSuccess, unlike type
                        // 0.
                        calcRequestTime(System.currentTimeMillis());
                        String versionCode2 = jSONObject3.optString(StringDecoder.decode(""));
                        CampaignUnit campaignUnit;
                        if (StringDecoder.decode("").equals(versionCode2)) {
                            campaignUnit = CampaignUnit.parseV5CampaignUnit(jSONObject3.optJSONObject(StringDecoder.decode("")), this.unitId);
                        } else {
                            campaignUnit = CampaignUnit.parseCampaignUnit(jSONObject3.optJSONObject(StringDecoder.decode("")), this.unitId);
                        }
                        // Frames, not ads, decide success here: a unit with ads but no frames is
                        // reported as a failure with code 1.
                        if (campaignUnit != null && campaignUnit.getListFrames() != null && campaignUnit.getListFrames().size() > 0) {
                            List<Frame> listFrames = campaignUnit.getListFrames();
                            onFramesLoaded(listFrames);
                            saveRequestTime(listFrames.size());
                        } else {
                            String msg = null;
                            if (campaignUnit != null) {
                                msg = campaignUnit.getMsg();
                            }
                            onRequestFailed(optInt2, TextUtils.isEmpty(msg) ? jSONObject3.optString(StringDecoder.decode("")) : msg);
                        }
                    } else {
                        onRequestFailed(optInt2, jSONObject3.optString(StringDecoder.decode("")));
                    }
                }
            }
        }
    }

    public abstract void onCampaignsLoaded(List<KeyValuePair> list, CampaignUnit campaignUnit);

    public abstract void onFramesLoaded(List<Frame> list);

    public abstract void onRequestFailed(int i, String str);

    @Override
	public void onError(DownloadError downloadError) {
        // Logs the network error code, then hands that code and the message NetErrorMessages
        // builds from the error to onRequestFailed. Subclasses thus see network and server
        // failures through one callback.
        Logger2.d(TAG, StringDecoder.decode("") + downloadError.code);
        onRequestFailed(downloadError.code, NetErrorMessages.describeError(downloadError));
    }

    @Override
	public void onPreExecute() {
        super.onPreExecute();
    }

    public final void setUnitId(String str) {
        this.unitId = str;
    }

    /**
     * Must be 0 or 1 for onSuccess to produce any callback.
     */
    public final void setRequestType(int i) {
        this.requestType = i;
    }
}
