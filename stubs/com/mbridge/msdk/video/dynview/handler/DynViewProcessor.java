// Stand-in for the ad SDK's view processor (not served): collects every view under the root and hands them on.
package com.mbridge.msdk.video.dynview.handler;

import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.video.dynview.DynViewModel;
import com.mbridge.msdk.video.dynview.error.DynViewError;
import com.mbridge.msdk.video.dynview.listener.DynViewCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DynViewProcessor {
    private static final DynViewProcessor INSTANCE = new DynViewProcessor();

    private DynViewProcessor() {
    }

    public static DynViewProcessor getInstance() {
        return INSTANCE;
    }

    public void process(View view, DynViewModel config, Map<String, Object> options, DynViewCallback callback) {
        if (view == null) {
            callback.onError(DynViewError.RENDER_FAILED);
            return;
        }
        List<View> views = new ArrayList<>();
        collect(view, views);
        callback.onViewsReady(view, views);
    }

    private static void collect(View view, List<View> into) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                into.add(group.getChildAt(i));
                collect(group.getChildAt(i), into);
            }
        }
    }
}
