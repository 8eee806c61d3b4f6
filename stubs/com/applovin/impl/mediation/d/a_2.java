// Stand-in for the AppLovin SDK's forwarding ad listener under its short names (the SDK is not served): hands on what its subclass leaves.
package com.applovin.impl.mediation.d;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class a_2 implements MaxAdListener {
    private final MaxAdListener listener;

    public a_2(MaxAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        listener.onAdDisplayed(ad);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        listener.onAdHidden(ad);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        listener.onAdClicked(ad);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        listener.onAdDisplayFailed(ad, error);
    }
}
