/*
 * Shared base for SCAR adapters: initialization and permission requests are forwarded to the
 * initializer, and showing an ad looks it up by id in adsById, reporting a miss through
 * errorHandler.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseScarAdapter implements ScarAdapterContract {

    protected d_2 errorHandler;
    protected q7.c_2 initializer;

    // Ad most recently selected for showing
    protected p7.a_2 currentAd;

    // Ads keyed by id
    protected Map<String, p7.a_2> adsById = new ConcurrentHashMap<>();

    /**
     * Sets only errorHandler; initializer is left null here, so initialize and requestPermissions
     * need it assigned first.
     */
    public BaseScarAdapter(d_2 errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void initialize(Context context, q7.b_2 listener) {
        this.initializer.a(context, listener);
    }

    @Override
    public void requestPermissions(Context context, String[] permissions, String[] canaryMessage, q7.b_2 listener) {
        this.initializer.b(context, permissions, canaryMessage, listener);
    }

    @Override
    public void showAd(final Activity activity, String gameId, String id) {
        // ConcurrentHashMap.get throws NullPointerException for a null id.
        p7.a_2 ad = adsById.get(id);
        if (ad == null) {
            errorHandler.handleError(ScarAdapterError.fromAdapterFailure(gameId, id, v0.a_2.a("") + id + v0.a_2.a("")));
        } else {
            currentAd = ad;
            k_2.a(new Runnable() {
                @Override
                public void run() {
                    // Reads the currentAd field when run, not the local ad, so a later showAd that
                    // changes it first decides which ad is shown.
                    currentAd.a(activity);
                }
            });
        }
    }
}
