// Stand-in for the GRS library's result parser: a services JSON object ({service: {key: url}}) as maps.
package com.huawei.hms.framework.network.grs;

import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class GrsMapParser {
    private GrsMapParser() {
    }

    /** Every service of the content: service name to its key/url map; empty when the content is not JSON. */
    public static Map<String, Map<String, String>> parse(String content) {
        Map<String, Map<String, String>> services = new HashMap<>();
        if (TextUtils.isEmpty(content)) {
            return services;
        }
        try {
            JSONObject json = new JSONObject(content);
            for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject service = json.optJSONObject(name);
                if (service != null) {
                    Map<String, String> values = new HashMap<>();
                    for (Iterator<String> keys = service.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, service.getString(key));
                    }
                    services.put(name, values);
                }
            }
        } catch (JSONException e) {
            Logger.w("GrsMapParser", "content is not a services object", e);
            services.clear();
        }
        return services;
    }

    /** One service's key/url map; empty when the content doesn't hold it. */
    public static Map<String, String> parse(String content, String serviceName) {
        Map<String, String> values = parse(content).get(serviceName);
        return values == null ? new HashMap<>() : values;
    }
}
