// Stand-in for the AppLovin SDK's JSON helpers (the SDK is not served): null-safe reads and writes on org.json.
package com.applovin.impl.sdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonUtils {
    /** The JSON object the text holds; an empty one when it holds none. */
    public static JSONObject deserialize(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    public static boolean valueExists(JSONObject json, String key) {
        return json != null && json.has(key);
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        return json != null && json.has(key) && !json.isNull(key) ? json.optString(key, defaultValue) : defaultValue;
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return json != null && json.has(key) ? json.optInt(key, defaultValue) : defaultValue;
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        return json != null && json.has(key) ? json.optLong(key, defaultValue) : defaultValue;
    }

    public static Boolean getBoolean(JSONObject json, String key, Boolean defaultValue) {
        if (json == null || !json.has(key)) {
            return defaultValue;
        }
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue() > 0;
        }
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public static Object getObject(JSONObject json, String key, Object defaultValue) {
        return json != null && json.has(key) ? json.opt(key) : defaultValue;
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defaultValue) {
        JSONObject value = json != null ? json.optJSONObject(key) : null;
        return value != null ? value : defaultValue;
    }

    public static JSONObject getJSONObject(JSONArray array, int index, JSONObject defaultValue) {
        JSONObject value = array != null ? array.optJSONObject(index) : null;
        return value != null ? value : defaultValue;
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray defaultValue) {
        JSONArray value = json != null ? json.optJSONArray(key) : null;
        return value != null ? value : defaultValue;
    }

    public static Object getObjectAtIndex(JSONArray array, int index, Object defaultValue) {
        return array != null && index < array.length() ? array.opt(index) : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(JSONObject json, String key, List<T> defaultValue) {
        JSONArray array = getJSONArray(json, key, null);
        return array != null ? (List<T>) items(array) : defaultValue;
    }

    public static <T> List<T> toList(JSONArray array) throws JSONException {
        return items(array);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(JSONArray array) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add((T) array.opt(i));
            }
        }
        return list;
    }

    public static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, String.valueOf(json.opt(key)));
            }
        }
        return map;
    }

    public static JSONObject shallowCopy(JSONObject json) {
        JSONObject copy = new JSONObject();
        putAll(copy, json);
        return copy;
    }

    public static void putAll(JSONObject target, JSONObject source) {
        if (target == null || source == null) {
            return;
        }
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            putObject(target, key, source.opt(key));
        }
    }

    public static void removeObjectsForKeys(JSONObject json, Collection<String> keys) {
        if (json != null && keys != null) {
            for (String key : keys) {
                json.remove(key);
            }
        }
    }

    public static void removeObjectsForKeys(JSONObject json, String[] keys) {
        removeObjectsForKeys(json, java.util.Arrays.asList(keys));
    }

    public static void putObject(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putString(JSONObject json, String key, String value) {
        putObject(json, key, value);
    }

    public static void putStringIfValid(JSONObject json, String key, String value) {
        if (StringUtils.isValidString(value)) {
            putObject(json, key, value);
        }
    }

    public static void putInt(JSONObject json, String key, Integer value) {
        putObject(json, key, value);
    }

    public static void putLong(JSONObject json, String key, long value) {
        putObject(json, key, value);
    }

    public static void putDouble(JSONObject json, String key, double value) {
        putObject(json, key, value);
    }

    public static void putBoolean(JSONObject json, String key, Boolean value) {
        putObject(json, key, value);
    }

    public static void putJSONObject(JSONObject json, String key, JSONObject value) {
        putObject(json, key, value);
    }

    public static void putJSONObjectIfValid(JSONObject json, String key, JSONObject value) {
        if (value != null && value.length() > 0) {
            putObject(json, key, value);
        }
    }

    public static void putJsonArray(JSONObject json, String key, JSONArray value) {
        putObject(json, key, value);
    }

    public static void putJsonArrayIfValid(JSONObject json, String key, JSONArray value) {
        if (value != null && value.length() > 0) {
            putObject(json, key, value);
        }
    }
}
