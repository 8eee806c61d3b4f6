/*
 * Handles the JSON reply of a campaign request and hands subclasses either campaign ads or frames,
 * chosen by the type field (0 or 1). onSuccess first requires a status value of 1 in the JSON; any
 * other value goes straight to onRequestFailed with that status and a message read from the JSON.
 * For type 0 the campaign unit is parsed on the default executor and the result is posted to the
 * main handler. For type 1 it is parsed and reported on the calling thread. Network errors arrive
 * through onError as an error code and a text built by NetErrorMessages.
 */
package com.mbridge.msdk.mbnative.loader.request;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;
import com.mbridge.msdk.foundation.same.net.DownloadCallback;
import com.mbridge.msdk.foundation.same.net.DownloadResponse;
import com.mbridge.msdk.foundation.same.net.error.DownloadError;
import com.mbridge.msdk.foundation.same.net.bean.KeyValuePair;
import com.mbridge.msdk.foundation.same.net.http.NetResponse;
import com.mbridge.msdk.foundation.same.net.helper.NetErrorMessages;
import com.mbridge.msdk.out.Frame;

import java.util.List;

import org.json.JSONObject;

/**
 * Request campaign callback
 */
public abstract class CampaignRequest extends DownloadCallback<JSONObject> {
    private static final String EMPTY = "";
    private String adUnitId;
    /**
     * Selects how onSuccess treats the reply: 0 for ads, 1 for frames; any other value makes
     * onSuccess report nothing.
     */
    private int type;

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onError(DownloadError error) {
        // The DownloadError's code is passed on as the int argument of onRequestFailed, the same
        // slot that carries the JSON status on server failures.
        onRequestFailed(error.errorCode, NetErrorMessages.describeError(error));
    }

    public void onPreExecute() {
        super.onPreExecute();
    }

    public void onSuccess(DownloadResponse<JSONObject> response) {
        // The base class runs first, before any parsing.
        super.onSuccess(response);
        if (response != null) {
            NetResponse networkResponse = response.networkResponse;
            if (networkResponse == null) {
                // Without a network response no subclass callback fires at all, neither success
                // nor failure.
                return;
            }
            if (this.type == 0) {
                // Captured in final locals so the background and main-thread runnables below can
                // read them.
                final List<KeyValuePair> headMaps = networkResponse.headers;
                final JSONObject jsonObject = response.result;
                final int status = jsonObject.optInt(StringDecoder.StringDecoder.decode(""));
                // Only status 1 counts as success; for example status 0 skips parsing and ends at
                // the onRequestFailed call after this block.
                if (1 == status) {
                    // Time is marked with the current clock before parsing, and saveRequestTime is
                    // called only once results have been delivered.
                    calcRequestTime(System.currentTimeMillis());
                    final String unitType = jsonObject.optString(StringDecoder.StringDecoder.decode(""));
                    // Parse off the main thread, then report on the main thread
                    ThreadPools.getDefaultExecutor().execute(new Runnable() {
                        public final void run() {
                            final CampaignUnit unit;
                            // The unit type string decides whether the V5 parser or the default
                            // parser reads the nested object.
                            if (StringDecoder.StringDecoder.decode("").equals(unitType)) {
                                unit = CampaignUnit.parseV5CampaignUnit(jsonObject.optJSONObject(StringDecoder.StringDecoder.decode("")));
                            } else {
                                unit = CampaignUnit.parseCampaignUnit(jsonObject.optJSONObject(StringDecoder.StringDecoder.decode("")));
                            }
                            ThreadPools.getMainHandler().post(new Runnable() {
                                public final void run() {
                                    // A null unit, a null list or an empty list all become a
                                    // failure; status is 1 here, so the failure carries code 1.
                                    if (unit == null || unit.getAds() == null || unit.getAds().size() <= 0) {
                                        CampaignRequest.this.onRequestFailed(status, jsonObject.optString(StringDecoder.StringDecoder.decode("HgIQ")));
                                        return;
                                    }
                                    CampaignRequest.this.onCampaignsLoaded(headMaps, unit);
                                    // Runs after subclasses get the results; with 3 ads,
                                    // saveRequestTime receives 3.
                                    CampaignRequest.this.saveRequestTime(unit.getAds().size());
                                }
                            });
                        }
                    });
                    // Returning here keeps the failure call below for non-1 statuses only, since
                    // the real outcome arrives later on the main thread.
                    return;
                }
                onRequestFailed(status, jsonObject.optString(StringDecoder.StringDecoder.decode("")));
            } else if (this.type == 1) {
                List<KeyValuePair> headMaps = networkResponse.headers;
                JSONObject jsonObject = response.result;
                int status = jsonObject.optInt(StringDecoder.StringDecoder.decode(""));
                // Same status rule as type 0, but parsing and reporting happen synchronously on
                // the current thread.
                if (1 == status) {
                    calcRequestTime(System.currentTimeMillis());
                    String unitType = jsonObject.optString(StringDecoder.StringDecoder.decode(""));
                    CampaignUnit unit;
                    if (StringDecoder.StringDecoder.decode("").equals(unitType)) {
                        unit = CampaignUnit.parseV5CampaignUnit(jsonObject.optJSONObject(StringDecoder.StringDecoder.decode("")));
                    } else {
                        unit = CampaignUnit.parseCampaignUnit(jsonObject.optJSONObject(StringDecoder.StringDecoder.decode("")));
                    }
                    // Frames replace ads as the required content: a null unit or a null or empty
                    // frame list reports failure with status 1.
                    if (unit == null || unit.getListFrames() == null || unit.getListFrames().size() <= 0) {
                        onRequestFailed(status, jsonObject.optString(StringDecoder.StringDecoder.decode("")));
                        return;
                    }
                    onFramesLoaded(unit.getListFrames());
                    // Counted by frames; with 2 frames, saveRequestTime receives 2.
                    saveRequestTime(unit.getListFrames().size());
                    return;
                }
                onRequestFailed(status, jsonObject.optString(StringDecoder.StringDecoder.decode("")));
            }
        }
    }

    /**
     * The list holds the response headers from the network response, passed alongside the parsed
     * unit.
     */
    public abstract void onCampaignsLoaded(List<KeyValuePair> list, CampaignUnit campaignUnit);

    public abstract void onFramesLoaded(List<Frame> list);

    /**
     * The int is either the JSON status or the download error code, and the string is the matching
     * message.
     */
    public abstract void onRequestFailed(int i, String str);
}
