/*
 * Turns a JSON download into a bid outcome. onSuccess reads a status code from the response body.
 * When the status is 200, it parses a nested object into a BidResponsedEx with the unit id and
 * hands it to onBidSuccess. Any other status, a failed parse or a network error goes to
 * onBidFailed instead. Subclasses supply only the two bid hooks.
 */
package com.mbridge.msdk.mbbid.common.bidrequest;

import com.mbridge.msdk.foundation.same.net.DownloadCallback;
import com.mbridge.msdk.foundation.same.net.DownloadResponse;
import com.mbridge.msdk.foundation.same.net.error.DownloadError;
import com.mbridge.msdk.foundation.same.net.bean.KeyValuePair;
import com.mbridge.msdk.foundation.same.net.http.NetResponse;
import com.mbridge.msdk.foundation.same.net.helper.NetErrorMessages;
import com.mbridge.msdk.mbbid.common.BidResponsedEx;

import java.util.List;

import org.json.JSONObject;

import strings.StringDecoder;

/**
* @Description: BidRequest 请求 callback
*/
public abstract class BidCallback extends DownloadCallback<JSONObject> {
    private static final String EMPTY = "";
    
    /**
     * Stores both ids on fields declared in the superclass; the unit id is read again when the bid
     * payload is parsed.
     */
    public BidCallback(String placementId, String unitId) {
        this.unitId = unitId;
        this.placementId = placementId;
    }
    
    public abstract void onBidFailed(int errorCode, String msg);
    
    public abstract void onBidSuccess(BidResponsedEx bidResponsedEx);
    
    @Override
    public void onSuccess(DownloadResponse<JSONObject> downloadResponse) {
        super.onSuccess(downloadResponse);
        // A null response or a null network response ends the call without calling either bid
        // hook, so the subclass hears nothing in that case.
        if (downloadResponse != null) {
            NetResponse netResponse = downloadResponse.networkResponse;
            if (netResponse != null) {
                List<KeyValuePair> list = netResponse.headers;
                JSONObject jsonObject = downloadResponse.result;
                // optInt returns 0 when the key is absent or not numeric, so a body without a
                // status field fails with code 0.
                int optInt = jsonObject.optInt(StringDecoder.decode(""));
                if (200 == optInt) {
                    JSONObject optJSONObject = jsonObject.optJSONObject(StringDecoder.decode(""));
                    BidResponsedEx parseBidResponsedEx = BidResponsedEx.parseBidResponsedEx(optJSONObject,
                            this.unitId);
                    // A 200 status whose payload does not parse still fails, and 200 is passed on
                    // as the error code together with the body's message string.
                    if (parseBidResponsedEx != null) {
                        onBidSuccess(parseBidResponsedEx);
                    } else {
                        onBidFailed(optInt, jsonObject.optString(StringDecoder.decode("")));
                    }
                } else {
                    onBidFailed(optInt, jsonObject.optString(StringDecoder.decode("")));
                }
            }
        }
    }
    
    @Override
    public void onError(DownloadError error) {
        // Network-level failures skip the body entirely; the error's own code and the text from
        // NetErrorMessages are forwarded.
        onBidFailed(error.errorCode, NetErrorMessages.describeError(error));
    }
}
