// Stand-in for the ad SDK's binding attribute names (not served): template value name to binding kind; filled by the template.
package com.mbridge.msdk.dycreator.attrs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AttrMappings {
    public static final Map<String, String> VALUE_MAP = new ConcurrentHashMap<>();

    private AttrMappings() {
    }
}
