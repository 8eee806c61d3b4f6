// Stand-in for the ad SDK's resource lookup (not served): where a page resource's web copy is, as WebResourceCache knows it.
package com.mbridge.msdk.foundation.tools;

import com.mbridge.msdk.videocommon.download.WebResourceCache;

public final class ResourceLookup {
    private ResourceLookup() {
    }

    public static String lookup(String resource) {
        return WebResourceCache.getInstance().getResourceUrl(resource);
    }
}
