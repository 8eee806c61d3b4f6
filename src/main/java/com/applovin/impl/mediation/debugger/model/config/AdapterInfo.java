/*
 * Reads an adapter's name and class name from a JSON object and records, once at construction,
 * whether the classes it lists can be found. A static helper tests whether a version string lies
 * between optional bounds.
 */
package com.applovin.impl.mediation.debugger.model.config;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;

import java.util.List;

import org.json.JSONObject;

import strings.StringDecoder;

public class AdapterInfo {

    private final boolean available;
    private final String  name;
    private final String  className;

    AdapterInfo(JSONObject adapterInfo, p_2 sdk) {
        name = JsonUtils.getString(adapterInfo, StringDecoder.decode(""), "");
        className = JsonUtils.getString(adapterInfo, StringDecoder.decode(""), "");

        // A missing list gives null, which selects the single-class check below. An empty list is
        // not null, so it still takes the list branch.
        List<String> classes = JsonUtils.getList(adapterInfo, StringDecoder.decode(""), null);

        if (classes != null) {
            available = Utils.checkClassesExistence(classes);
        } else {
            String className = JsonUtils.getString(adapterInfo, StringDecoder.decode(""), "");

            available = Utils.checkClassExistence(className);
        }
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    public boolean isAvailable() {
        return available;
    }

    // A null version or a null bound is treated as unrestricted.
    public static boolean isVersionInRange(String version, String min, String max) {
        if (version == null) return true;

        // Only a result of 1 from comparing min with version rejects, and at the upper end only -1
        // from comparing max rejects. Any other result, including 0, passes.
        if (min != null && Utils.compare(min, version) == 1) {
            return false;
        } else return max == null || Utils.compare(max, version) != -1;
    }
}
