/*
 * Sends one report request and applies the server's response to SDK state, then tells the caller
 * it is done. run() turns the settings parameters into request headers and builds a request with
 * primary and backup URLs and a configured timeout. It wraps that request in a NetworkAdLoadTask
 * and hands it to the task manager. The callback fires once the request finishes, whether it
 * succeeds or fails, so callers can go on either way.
 */
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.network.HttpRequest;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.utils.JsonParams;
import com.applovin.impl.sdk.utils.Utils;

import strings.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

public class AdInfoReportTask extends SdkTask
{
    /**
     * Must be non-null, since both outcomes call it without a check.
     */
    private final ReportCallback callback;

    public AdInfoReportTask(SdkCore sdk, ReportCallback callback)
    {
        super(StringDecoder.decode(""), sdk);
        this.callback = callback;
    }

    @Override
    public void run()
    {
        // These parameters are sent as HTTP headers, not as query parameters or body; the body is
        // an empty JSON object.
        final Map<String, String> params = buildReportParams();

        final HttpRequest request = HttpRequest.builder(sdk)
                .setUrl(JsonParams.getReportEndpoint(sdk))
                .setBackupUrl(JsonParams.getReportBackupEndpoint(sdk))
                .setHeaders(params)
                .setMethod(StringDecoder.decode(""))
                .setBodyObject(new JSONObject())
                .setTimeoutMillis(sdk.getSetting(SettingKey.reportTimeoutMillis))
                .build();

        NetworkAdLoadTask<JSONObject> task = new NetworkAdLoadTask<JSONObject>(request, sdk) {
            @Override
            public void onSuccess(JSONObject response, int responseCode)
            {
                // The four apply steps all run before onComplete, so the callback sees state that
                // has already taken in the response.
                JsonParams.applyAdInfo(response, sdk);
                JsonParams.applyMetadata(response, sdk);
                JsonParams.applyTrackingInfo(response, sdk);
                JsonParams.applyConsent(response, sdk);

                callback.onComplete();
            }

            @Override
            public void onFailure(int responseCode, String message, JSONObject response)
            {
                if (Logger2.isLoggingEnabled())
                {
                    logger.warn(this.tag, StringDecoder.decode("") + responseCode);
                }

                // On failure no response data is applied; the code is only logged before
                // completion.
                Logger2.info(StringDecoder.decode(""), StringDecoder.decode(""));

                callback.onComplete();
            }
        };
        task.setPrimaryEndpoint(SettingKey.reportUrl);
        task.setFallbackEndpoint(SettingKey.reportBackupUrl);

        // The task manager runs the request, so run() returns without waiting for the response.
        sdk.getTaskManager().execute(task);
    }

    private Map<String, String> buildReportParams()
    {
        // Settings parameters are preferred; the state store is the fallback when no settings
        // object exists. Both are read with the same (null, false, false) arguments, and every
        // value is converted to a string so it can be used as a header.
        if (sdk.getSdkSettings() != null)
        {
            return Utils.stringifyObjectMap(sdk.getSdkSettings().getParams(null, false, false));
        }
        else
        {
            return Utils.stringifyObjectMap(sdk.getStateStore().getParams(null, false, false));
        }
    }

    public interface ReportCallback
    {
        void onComplete();
    }
}
