// Stand-in for the ad SDK's template view engine (not served): builds the view from the first XML layout file among the options' files.
package com.mbridge.msdk.dycreator.wrapper;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.dycreator.view.ViewInflater;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;

public final class DynamicViewCreator {
    private static final DynamicViewCreator INSTANCE = new DynamicViewCreator();

    private DynamicViewCreator() {
    }

    public static DynamicViewCreator getInstance() {
        return INSTANCE;
    }

    /** Returns null when no file can be read as a layout, so the caller falls back to its bundled one. */
    public View createDynamicView(DyOption option) {
        Context context = AppInfoCache.getInstance().getContext();
        if (option == null || option.getFileDirs() == null || context == null) {
            return null;
        }
        for (String path : option.getFileDirs()) {
            if (path != null && path.endsWith(".xml")) {
                try {
                    return new ViewInflater(context).inflate(path, null);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
}
