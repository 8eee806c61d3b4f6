// Stand-in for the ad SDK's template strings (not served): the strings read from the template's string file.
package com.mbridge.msdk.dycreator.attrs;

import java.util.HashMap;

public final class DescriptionMap {
    public static HashMap<String, String> stringMap = new HashMap<>();

    private DescriptionMap() {
    }
}
