// Stand-in for the AppLovin SDK's ad info result (the SDK is not served): a named set of parameters to report.
package com.applovin.impl.sdk.result;

import java.util.Map;

public class TaskResult {
    private final String name;
    private final Map<String, String> params;

    public TaskResult(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
