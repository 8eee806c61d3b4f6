// Stand-in for the AppLovin SDK's task result under its short names (the SDK is not served): the same result as TaskResult.
package com.applovin.impl.sdk.b;

import com.applovin.impl.sdk.result.TaskResult;

import java.util.Collections;
import java.util.Map;

public class c_2 extends TaskResult {
    private c_2(String name, Map<String, String> params) {
        super(name, params);
    }

    public static c_2 a(String name) {
        return new c_2(name, Collections.emptyMap());
    }

    public static c_2 a(String name, Map<String, String> params) {
        return new c_2(name, params);
    }

    /** The parameters. */
    public Map<String, String> a() {
        return getParams();
    }

    /** The name. */
    public String b() {
        return getName();
    }
}
