/*
 * Merges two JSON strings, each an object holding an array of strings under one key, into one
 * object whose array is the duplicate-free union of both; identical inputs are returned unchanged
 * without parsing.
 */
package com.huawei.hms.framework.network.grs.query;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class GrsJsonMerger {
    public static String mergeJson(String first, String second) throws JSONException {
        if (first.equals(second)) {
            return first;
        }
        return unionJsonArrays(first, second);
    }

    /**
     * Empty inputs are skipped, and malformed ones throw JSONException. Example: ["a","b"] and
     * ["b","c"] yield a, b and c in HashSet order, not input order.
     */
    private static String unionJsonArrays(String first, String second) throws JSONException {
        Set<String> hashSet = new HashSet<>();
        if (!TextUtils.isEmpty(first)) {
            JSONArray firstArray = new JSONObject(first).getJSONArray(StringDecoder.decode(""));
            for (int i = 0; i < firstArray.length(); i++) {
                hashSet.add(firstArray.getString(i));
            }
        }
        if (!TextUtils.isEmpty(second)) {
            JSONArray secondArray = new JSONObject(second).getJSONArray(StringDecoder.decode(""));
            for (int i = 0; i < secondArray.length(); i++) {
                hashSet.add(secondArray.getString(i));
            }
        }
        // With no entries from either input the result is an empty string, not an object with an
        // empty array.
        if (hashSet.isEmpty()) {
            return "";
        }
        JSONObject result = new JSONObject();
        JSONArray mergedArray = new JSONArray();
        for (String value : hashSet) {
            mergedArray.put(value);
        }
        result.put(StringDecoder.decode(""), mergedArray);
        return result.toString();
    }
}
