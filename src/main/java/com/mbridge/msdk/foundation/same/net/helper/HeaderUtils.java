package com.mbridge.msdk.foundation.same.net.helper;

import android.text.TextUtils;

import strings.StringDecoder;

import com.mbridge.msdk.foundation.same.net.bean.KeyValuePair;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.tools.StringUtils;

import java.util.List;

/**
 * Small utilities to work with List<KeyValuePair>.
 */
public class HeaderUtils {
    private static final String EMPTY = "";
    
    /**
     * Finds a header in the list and returns the value of the matching
     * key/value part that follows its first segment, if present.
     */
    public static String findParamValue(List<KeyValuePair> headers)
    {
        String result = StringDecoder.decode("");
        KeyValuePair header = findHeader(headers, StringDecoder.decode(""));
        if (header == null) {
            return result;
        }
        
        String value = header.getValue();
        if (!TextUtils.isEmpty(value)) {
            String[] split = value.split(StringDecoder.decode(""));
            for (int i = 1; i < split.length; i++) {
                String cKey = split[i].trim();
                String[] cSplit = cKey.split(StringDecoder.decode(""));
                if (cSplit.length == 2 && cSplit[0].equals(StringDecoder.decode(""))) {
                    result = cSplit[1];
                    break;
                }
            }
        }
        
        return result;
    }
    
    /**
     * Find header item by name in a list.
     */
    private static KeyValuePair findHeader(List<KeyValuePair> headers, String name)
    {
        if (headers == null) {
            return null;
        }
        for (int i = 0; i < headers.size(); i++) {
            KeyValuePair item = headers.get(i);
            if (item == null) {
                continue;
            }
            if (name.equals(item.getKey())) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Checks whether a specific header in the list has the expected value.
     */
    public static boolean hasExpectedHeaderValue(List<KeyValuePair> headers)
    {
        String value = getHeader(headers, StringDecoder.decode(""));
        return TextUtils.equals(value, StringDecoder.decode(""));
    }
    
    /**
     * Get header value by name.
     */
    public static String getHeader(List<KeyValuePair> headers, String name)
    {
        KeyValuePair header = findHeader(headers, name);
        return (header != null) ? header.getValue() : EMPTY;
    }
    
    /**
     * Put a header into NetRequest safely (checks key/value).
     */
    public static void putHeader(NetRequest request, String key, String value)
    {
        try {
            if (request == null) {
                return;
            }
            if (StringUtils.isEmpty(key)) {
                return;
            }
            if (StringUtils.isEmpty(value)) {
                return;
            }
            request.addHeader(key, value);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
