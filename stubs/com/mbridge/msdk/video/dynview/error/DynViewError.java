// Stand-in for the ad SDK's dynamic-view errors (not served).
package com.mbridge.msdk.video.dynview.error;

public enum DynViewError {
    CONFIG_NULL, CONTEXT_NULL, LAYOUT_EMPTY, RENDER_FAILED;

    public String getErrorMessage() {
        return name();
    }
}
