/*
 * Turns a task result into an ad info request and sends it. run asks the subclass for the result;
 * with none, it logs and calls onNoAd and makes no network call. Otherwise it builds the body from
 * the base device JSON plus the result's name and parameters, and sends it with the timeout from
 * the ad info setting. It then routes the response to onSuccess or the status code to onFailure.
 */
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.network.ConnectionManager.ResponseCallback;
import com.applovin.impl.sdk.result.TaskResult;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * A {@link AbstractJsonRequestTask} that submits a {@link TaskResult} to the server.
 */
public abstract class AdInfoRequestTask
        extends AbstractJsonRequestTask
{
    protected AdInfoRequestTask(String name, SdkCore sdk) {
        super(name, sdk);
    }

    private JSONObject buildRequestJson(final TaskResult result)
    {
        // createBaseJson has already run the subclass's populateJson, so the name and params
        // written below replace any subclass value stored under the same keys.
        final JSONObject json = createBaseJson();

        JsonUtils.putString(json, StringDecoder.decode(""), result.getName());

        final Map<String, String> params = result.getParams();
        // Null params leave the key out entirely; otherwise the map's entries become a nested JSON
        // object.
        if (params != null) {
            JsonUtils.putJSONObject(json, StringDecoder.decode(""), new JSONObject(params));
        }

        return json;
    }

    protected abstract TaskResult getAdInfo();

    protected abstract void onSuccess(JSONObject response);

    protected abstract void onNoAd();

    @Override
    protected int getTimeout() {
        return sdk.get(SettingKey.AD_INFO_TIMEOUT);
    }

    @Override
    public void run()
    {
        TaskResult result = getAdInfo();

        if (result != null) {
            if (Logger2.isEnabled()) {
                logger.debug(tag, StringDecoder.decode("") + result + StringDecoder.decode(""));
            }

            sendRequest(buildRequestJson(result), new ResponseCallback<JSONObject>() {
                @Override
                public void onResponse(JSONObject response, int statusCode) {
                    onSuccess(response);
                }

                @Override
                public void onFailure(int statusCode, String error, JSONObject response) {
                    // Qualified so the task's own onFailure(int) runs, not this callback's
                    // three-argument onFailure.
                    AdInfoRequestTask.this.onFailure(statusCode);
                }
            });
        } else {
            if (Logger2.isEnabled()) {
                logger.error(tag, StringDecoder.decode(""));
            }

            onNoAd();
        }
    }
}
