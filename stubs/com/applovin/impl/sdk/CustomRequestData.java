// Stand-in for the AppLovin SDK's publisher-supplied request data (the SDK is not served): extra body and query parameters, handed out once.
package com.applovin.impl.sdk;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class CustomRequestData {
    private JSONObject postBody;
    private Map<String, String> queryParams = new HashMap<>();

    public synchronized JSONObject getAndResetCustomPostBody() {
        JSONObject body = postBody;
        postBody = null;
        return body;
    }

    public synchronized Map<String, String> getAndResetCustomQueryParams() {
        Map<String, String> params = queryParams;
        queryParams = new HashMap<>();
        return params;
    }
}
