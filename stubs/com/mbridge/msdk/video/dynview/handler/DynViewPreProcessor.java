// Stand-in for the ad SDK's view pre-processor (not served): hands the render options to the root view as its tag.
package com.mbridge.msdk.video.dynview.handler;

import android.view.View;

import com.mbridge.msdk.video.dynview.DynViewModel;

import java.util.Map;

public final class DynViewPreProcessor {
    private static final DynViewPreProcessor INSTANCE = new DynViewPreProcessor();

    private DynViewPreProcessor() {
    }

    public static DynViewPreProcessor getInstance() {
        return INSTANCE;
    }

    public void process(View view, DynViewModel config, Map<String, Object> options) {
        if (view != null && view.getTag() == null) {
            view.setTag(options);
        }
    }
}
