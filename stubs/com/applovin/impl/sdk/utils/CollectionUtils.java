// Stand-in for the AppLovin SDK's collection helpers (the SDK is not served).
package com.applovin.impl.sdk.utils;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectionUtils {
    private static final String DEFAULT_DELIMITER = ",";
    private static volatile boolean useArrayMap;

    public static <K, V> Map<K, V> map() {
        return useArrayMap ? new android.util.ArrayMap<>() : new HashMap<>();
    }

    public static <K, V> Map<K, V> map(int capacity) {
        return useArrayMap ? new android.util.ArrayMap<>(capacity) : new HashMap<>(capacity);
    }

    public static <K, V> Map<K, V> map(Map<K, V> source) {
        Map<K, V> map = map(source.size());
        map.putAll(source);
        return map;
    }

    public static void setShouldUseArrayMap(Boolean shouldUse) {
        useArrayMap = Boolean.TRUE.equals(shouldUse);
    }

    public static List<String> explode(String value) {
        return explode(value, DEFAULT_DELIMITER);
    }

    public static List<String> explode(String value, String delimiter) {
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(value.split(delimiter)));
    }

    public static String implode(List<String> values, int limit) {
        List<String> head = values.size() > limit ? values.subList(0, limit) : values;
        return TextUtils.join(DEFAULT_DELIMITER, head);
    }

    public static List<String> removeTrimmedEmptyStrings(List<String> values) {
        List<String> result = new ArrayList<>();
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                result.add(value);
            }
        }
        return result;
    }

    public static JSONObject toJson(Map<String, Object> map) {
        JSONObject json = new JSONObject();
        for (Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> entry = it.next();
            JsonUtils.putObject(json, entry.getKey(), entry.getValue());
        }
        return json;
    }
}
