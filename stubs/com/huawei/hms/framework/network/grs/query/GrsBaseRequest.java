// Stand-in for the GRS library's request: one server URL queried for the query manager, which gives the value
// sent with the request and takes the response; the request body is the record stored in the preferences.
package com.huawei.hms.framework.network.grs.query;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.ResultCallback;
import com.huawei.hms.framework.network.grs.cache.GrsPreferences;

import java.util.concurrent.Callable;

public class GrsBaseRequest {
    protected GrsResponse response;
    protected GrsResponse grsResponse;

    private final String url;
    private final int priority;
    private final GrsQueryManager queryManager;
    private final Context context;
    private final String serviceName;
    private final GrsBaseInfo baseInfo;
    private final GrsPreferences preferences;

    public GrsBaseRequest(String url, int priority, GrsQueryManager queryManager, Context context, String serviceName,
            GrsBaseInfo baseInfo, GrsPreferences preferences) {
        this.url = url;
        this.priority = priority;
        this.queryManager = queryManager;
        this.context = context;
        this.serviceName = serviceName;
        this.baseInfo = baseInfo;
        this.preferences = preferences;
    }

    /** The HTTPS request for this URL. */
    public Callable<GrsResponse> asCallable() {
        return new GrsHttpRequestTask(url, priority, queryManager, context, serviceName, baseInfo, preferences);
    }

    public String getUrl() {
        return url;
    }

    public int getPriority() {
        return priority;
    }

    public Context getContext() {
        return context;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getGrsParasKey() {
        return serviceName;
    }

    public GrsBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public GrsQueryManager getQueryManager() {
        return queryManager;
    }

    /** The query manager as the request's callback, or null when there is none. */
    public ResultCallback getCallback() {
        if (queryManager == null) {
            return null;
        }
        return new ResultCallback() {
            @Override
            public String getValue() {
                return queryManager.getCachedValue();
            }

            @Override
            public void onResult(GrsResponse result) {
                queryManager.onResult(result);
            }
        };
    }

    public RequestBody getRequestBody() {
        return new RequestBody();
    }

    /** The body sent with a request: the record stored under a key of the preferences. */
    public class RequestBody {
        public String buildBody(String key, String defValue) {
            return preferences == null ? defValue : preferences.getString(key, defValue);
        }
    }
}
