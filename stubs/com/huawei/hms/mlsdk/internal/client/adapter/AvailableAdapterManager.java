// Stand-in for the ML SDK's module availability check: the modules are packaged with the app, so nothing is
// downloaded; a module is available once its initializer has loaded it and hands out a delegate.
package com.huawei.hms.mlsdk.internal.client.adapter;

import android.content.Context;

import com.huawei.hms.mlsdk.dynamic.IInitializer;

public final class AvailableAdapterManager {
    private static final AvailableAdapterManager INSTANCE = new AvailableAdapterManager();

    private AvailableAdapterManager() {
    }

    public static AvailableAdapterManager getInstance() {
        return INSTANCE;
    }

    /** A packaged module needs no download. */
    public void notifyDownloadIfNeeded(Context context, IInitializer initializer) {
    }

    public boolean isAvailable(Context context, IInitializer initializer) {
        return initializer.getDynamicContext() != null && initializer.getDynamicDelegate() != null;
    }

    /** Nothing is bound, so nothing is released. */
    public void release(Context context) {
    }
}
