// Stand-in for the AppLovin SDK's JSON request task under its short names (the SDK is not served): AbstractJsonRequestTask with the short names.
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.network.ConnectionManager;
import com.applovin.impl.sdk.network.HttpRequest;
import com.applovin.impl.sdk.network.b_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.task.AbstractJsonRequestTask;
import com.applovin.impl.sdk.task.NetworkAdLoadTask;
import com.applovin.impl.sdk.utils.RequestUtils;

import org.json.JSONObject;

public abstract class y_2 extends AbstractJsonRequestTask {
    protected final p_2 f;
    protected final String g;
    protected final com.applovin.impl.sdk.y_2 h;

    protected y_2(String tag, p_2 sdk) {
        super(tag, sdk);
        this.f = sdk;
        this.g = tag;
        this.h = (com.applovin.impl.sdk.y_2) logger;
    }

    /** The endpoint. */
    protected abstract String a();

    /** Adds the task's fields to the request body. */
    protected abstract void a(JSONObject json);

    /** The timeout in milliseconds. */
    protected abstract int h();

    /** The request body. */
    protected JSONObject i() {
        return createBaseJson();
    }

    /** Handles a failed request. */
    protected void a(int errorCode) {
        super.onFailure(errorCode);
    }

    @Override
    protected String getEndpoint() {
        return a();
    }

    @Override
    protected int getTimeout() {
        return h();
    }

    @Override
    protected void populateJson(JSONObject json) {
        a(json);
    }

    @Override
    protected void onFailure(int statusCode) {
        a(statusCode);
    }

    /** Posts the body to the endpoint and reports the answer to the callback. */
    protected void a(JSONObject body, b_2.c_2<JSONObject> callback) {
        HttpRequest<JSONObject> request = HttpRequest.<JSONObject>builder(f)
                .setUrl(RequestUtils.getUrl(a(), f))
                .setBackupUrl(RequestUtils.getBackupUrl(a(), f))
                .setHeaders(RequestUtils.getHeaders(f))
                .setMethod("POST")
                .setBody(body)
                .setDefaultResponse(new JSONObject())
                .setTimeout(h())
                .build();
        f.getTaskManager().submit(new NetworkAdLoadTask<JSONObject>(request, f) {
            @Override
            public void onSuccess(JSONObject response, int code) {
                callback.a(response, code);
            }

            @Override
            public void onFailure(int code, String message, JSONObject response) {
                callback.a(code, message, response);
            }
        });
    }
}
