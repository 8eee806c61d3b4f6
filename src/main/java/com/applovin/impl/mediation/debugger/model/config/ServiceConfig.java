/*
 * Builds a service status from a nested JSON object: whether that object exists, a string value
 * read from it, and whether its listed classes are all found. The enabled flag is set by a field
 * initializer, before the constructor body runs, and decides which string getValue returns.
 */
package com.applovin.impl.mediation.debugger.model.config;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.e_2;
import com.applovin.impl.sdk.utils.i_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import strings.StringDecoder;

public class ServiceConfig {
    private final boolean present;
    private final boolean enabled = e_2.a(p_2.y()).a();
    private final boolean allClassesFound;
    private final String  value;

    public ServiceConfig(JSONObject serviceConfig, p_2 sdk) {
        JSONObject serviceJson = JsonUtils.getJSONObject(serviceConfig, StringDecoder.decode(""), null);
        if (serviceJson != null) {
            present = true;
            value = JsonUtils.getString(serviceJson, StringDecoder.decode(""), "");

            // When i_2.a() is true, the class list is not read at all.
            if (i_2.a()) {
                allClassesFound = true;
            } else {
                boolean allClassesFound = false;

                List<String> classes = JsonUtils.getList(serviceJson, StringDecoder.decode(""), new ArrayList<>());

                // An empty list counts as not found; otherwise every entry must pass the check.
                if (classes.size() > 0) {
                    allClassesFound = true;

                    for (String className : classes) {
                        // Each entry overwrites the flag, so the loop stops at the first failing
                        // class. With classes [A, B, C] where B fails, C is never checked and the
                        // result is false.
                        allClassesFound = i_2.a(className);

                        if (!allClassesFound) {
                            break;
                        }
                    }
                }

                this.allClassesFound = allClassesFound;
            }

        } else {
            // Without the nested object, value is empty and the found flag comes straight from
            // i_2.a().
            present = false;
            value = "";
            allClassesFound = i_2.a();
        }
    }

    public boolean isPresent() {
        return present;
    }

    public boolean isAvailable() {
        return allClassesFound && (enabled || allClassesFound);
    }

    public String getValue() {
        return enabled ? value : StringDecoder.decode("");
    }
}
