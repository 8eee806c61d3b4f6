/*
 * Turns a JSON banner-ad response into a parsed CampaignUnit or a failure callback for subclasses.
 * onSuccess reads a status code from the JSON, and only a status of 1 leads to parsing. Parsing
 * runs on the default executor, and its outcome is posted to the main handler, so handleSuccess
 * and handleFailure run on the main thread on that path. onError and any other status call
 * handleFailure at once on the calling thread. The hbData value set through setHbData goes to the
 * parser and decides whether a bidding state is saved after a success.
 */
package com.mbridge.msdk.mbbanner.common.callback;

import static strings.StringDecoder.decode;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;
import com.mbridge.msdk.foundation.same.net.DownloadCallback;
import com.mbridge.msdk.foundation.same.net.DownloadResponse;
import com.mbridge.msdk.foundation.same.net.error.DownloadError;
import com.mbridge.msdk.foundation.same.net.bean.KeyValuePair;
import com.mbridge.msdk.foundation.same.net.helper.NetErrorMessages;

import java.util.List;

import org.json.JSONObject;

public abstract class BannerResponseHandler extends DownloadCallback<JSONObject> {
    private static final String emptyValue = "";

    /**
     * Starts as an empty string, so the parser and the TextUtils.isEmpty check never see null
     * until setHbData replaces it; the runnables read whatever value is set at the moment they
     * execute.
     */
    private String hbData = "";

    public abstract void handleSuccess(CampaignUnit data);

    public abstract void handleFailure(int code, String message);

    @Override
    public void onError(DownloadError error) {
        // The error code is passed through unchanged, while the message comes from
        // NetErrorMessages rather than from the error object.
        handleFailure(error.code, NetErrorMessages.describeError(error));
    }

    @Override
    public void onSuccess(final DownloadResponse<JSONObject> respone) {
        super.onSuccess(respone);
        final List<KeyValuePair> headers = respone.meta.headers;

        final JSONObject json = respone.data;
        // optInt returns 0 when the key is missing or not numeric, so such a response takes the
        // else branch and is reported with code 0.
        final int code = json.optInt(decode(""));
        if (1 == code) {
            // The time is recorded as soon as the status is accepted, before the parsing work is
            // queued, so parsing time is not included.
            calcRequestTime(System.currentTimeMillis());
            final String type = json.optString(decode(""));
            // Parse off the main thread, then deliver the result on the main thread
            ThreadPools.getDefaultExecutor()
                    .execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    final CampaignUnit unit;
                                    // The type string picks between the V5 parser and the other
                                    // parser; both get hbData along with a nested object from the
                                    // response.
                                    if (decode("")
                                            .equals(type)) {
                                        unit =
                                                CampaignUnit.parseV5CampaignUnit(
                                                        json.optJSONObject(decode("")), hbData);
                                    } else {
                                        unit =
                                                CampaignUnit.parseCampaignUnit(
                                                        json.optJSONObject(decode("")), hbData);
                                    }

                                    // The parsed unit is handed back to the main thread, so
                                    // subclass callbacks never run on the executor thread.
                                    ThreadPools.getMainHandler()
                                            .post(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // A success needs a non-null unit with at least one
                                                            // ad; a status of 1 with an empty or missing ad list
                                                            // is still reported as a failure.
                                                            if (unit != null
                                                                    && unit.getAds() != null
                                                                    && unit.getAds().size() > 0) {
                                                                handleSuccess(unit);

                                                                // The bidding state is saved only after
                                                                // handleSuccess has run, and only when hbData is
                                                                // non-empty.
                                                                if (!TextUtils.isEmpty(hbData)) {
                                                                    saveHbState(1);
                                                                }
                                                                // The number of ads returned is recorded together
                                                                // with the request time.
                                                                saveRequestTime(unit.getAds().size());

                                                            } else {
                                                                String msg = null;
                                                                if (unit != null) {
                                                                    msg = unit.getMsg();
                                                                }
                                                                // When the unit is null or carries no message, the
                                                                // message falls back to a field of the top-level
                                                                // response JSON.
                                                                if (TextUtils.isEmpty(msg)) {
                                                                    msg = json.optString(decode("HgIQ"));
                                                                }


                                                                // This branch is reached only inside the status-1
                                                                // path, so the failure is always reported with code
                                                                // 1 here.
                                                                handleFailure(code, msg);
                                                            }
                                                        }
                                                    });
                                }
                            });
        } else {
            // For any status other than 1, nothing is parsed, and the failure is delivered
            // synchronously with a message read from the response.
            handleFailure(code, json.optString(decode("")));
        }
    }

    /**
     * This method is final, so subclasses cannot intercept the value that the parser and the
     * success path later read.
     */
    public final void setHbData(String hbData) {
        this.hbData = hbData;
    }
}
