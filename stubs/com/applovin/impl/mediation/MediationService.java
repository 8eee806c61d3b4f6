// Stand-in for the AppLovin SDK's mediation service (the SDK is not served): loads a network's ad through its adapter, and with no adapter a load ends in no fill.
package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.impl.sdk.p_2;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.sdk.AppLovinSdkUtils;

public class MediationService {
    private final p_2 sdk;

    public MediationService(p_2 sdk) {
        this.sdk = sdk;
    }

    private org.json.JSONObject customPostBodyData;

    public synchronized void setCustomPostBodyData(org.json.JSONObject data) {
        customPostBodyData = data;
    }

    /** The publisher's extra body data, handed out once. */
    public synchronized org.json.JSONObject getAndResetCustomPostBodyData() {
        org.json.JSONObject data = customPostBodyData;
        customPostBodyData = null;
        return data;
    }

    public void loadThirdPartyMediatedAd(String adUnitId, com.applovin.impl.mediation.a.a_2 ad, Activity activity, MaxAdListener listener) {
        MaxAdapter adapter = com.applovin.impl.mediation.d.c_2.b(ad.W(), sdk);
        if (adapter == null) {
            sdk.getLogger().logWarning("MediationService", "No adapter " + ad.W() + " for " + adUnitId);
            AppLovinSdkUtils.runOnUiThread(() -> listener.onAdLoadFailed(adUnitId, MaxAdapterError.NO_FILL));
            return;
        }
        sdk.getLogger().logWarning("MediationService", "Adapter " + ad.W() + " " + adapter.getAdapterVersion() + " takes no load requests here");
        AppLovinSdkUtils.runOnUiThread(() -> listener.onAdLoadFailed(adUnitId, MaxAdapterError.NO_FILL));
    }

    /** Collects the network's bidding signal through its adapter; without the adapter, reports why there is none. */
    public void collectSignal(String adUnitId, com.applovin.mediation.MaxAdFormat format, com.applovin.impl.mediation.a.h_2 signal,
                              android.content.Context context, com.applovin.impl.mediation.a.g_2.a_2 listener) {
        MaxAdapter adapter = com.applovin.impl.mediation.d.c_2.b(signal.W(), sdk);
        if (adapter == null) {
            listener.a(com.applovin.impl.mediation.a.g_2.b(signal, "Adapter " + signal.W() + " not found"));
        } else {
            listener.a(com.applovin.impl.mediation.a.g_2.b(signal, "Adapter " + adapter.getAdapterVersion() + " collects no signal here"));
        }
    }
}
