package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.network.ConnectionManager.ResponseCallback;
import com.applovin.impl.sdk.network.HttpRequest;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.RequestUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * A task that sends a JSON request body with common device information.
 */
public abstract class AbstractJsonRequestTask
        extends SdkTask
{
    protected AbstractJsonRequestTask(String name, SdkCore sdk) {
        super(name, sdk);
    }

    /**
     * Implemented by concrete implementations of {@link AbstractJsonRequestTask} to get the specified endpoint.
     */
    protected abstract String getEndpoint();

    /**
     * Implemented by concrete implementations of {@link AbstractJsonRequestTask} to determine the timeout for this task.
     */
    protected abstract int getTimeout();

    /**
     * Implemented by concrete implementations of {@link AbstractJsonRequestTask} to insert more values to the request body.
     *
     * @param json the request body JSON object representing all the data we'd like to send to the server.
     */
    protected abstract void populateJson(JSONObject json);

    /**
     * Sends the JSON request body to the server.
     */
    void sendRequest(final JSONObject requestBody, final ResponseCallback<JSONObject> callback)
    {
        final HttpRequest request = HttpRequest.builder(sdk)
                                                    .setUrl(RequestUtils.getUrl(getEndpoint(), sdk))
                                                    .setBackupUrl(RequestUtils.getBackupUrl(getEndpoint(), sdk))
                                                    .setHeaders(RequestUtils.getHeaders(sdk))
                                                    .setMethod(StringDecoder.decode(""))
                                                    .setBody(requestBody)
                                                    .setCompressed(sdk.get(SettingKey.ENABLE_COMPRESSION))
                                                    .setDefaultResponse(new JSONObject())
                                                    .setTimeout(getTimeout())
                                                    .build();

        final NetworkAdLoadTask<JSONObject> completionTask = new NetworkAdLoadTask<JSONObject>(request, sdk) {
            @Override
            public void onSuccess(JSONObject response, int statusCode) {
                callback.onResponse(response, statusCode);
            }

            @Override
            public void onFailure(int statusCode, String error, JSONObject response) {
                callback.onFailure(statusCode, error, response);
            }
        };
        completionTask.setPrimaryEndpoint(SettingKey.PRIMARY_ENDPOINT);
        completionTask.setFallbackEndpoint(SettingKey.FALLBACK_ENDPOINT);

        sdk.getTaskManager().submit(completionTask);
    }

    /**
     * Generates a base JSON object to be used as a request body.
     */
    protected JSONObject createBaseJson()
    {
        final JSONObject json = new JSONObject();

        final String gaid = sdk.getAdvertisingId();
        if (sdk.get(SettingKey.SEND_DEVICE_ID) && StringUtils.isValidString(gaid)) {
            JsonUtils.putString(json, StringDecoder.decode(""), gaid);
        }

        if (sdk.get(SettingKey.SEND_CARRIER)) {
            JsonUtils.putString(json, StringDecoder.decode(""), sdk.getCarrierName());
        }

        if (sdk.get(SettingKey.SEND_NETWORK)) {
            JsonUtils.putString(json, StringDecoder.decode(""), sdk.getNetworkType());
        }

        populateJson(json);

        return json;
    }

    /**
     * Called when this request could not be completed.
     */
    protected void onFailure(int statusCode) {
        RequestUtils.handleErrorCode(statusCode, sdk);
    }
}
