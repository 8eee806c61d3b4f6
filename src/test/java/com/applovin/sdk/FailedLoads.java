package com.applovin.sdk;

import java.util.ArrayList;
import java.util.List;

/** Test-only: a load listener that expects no ad and records the code of each failed load. */
public final class FailedLoads implements AppLovinAdLoadListener {
    public final List<Integer> codes = new ArrayList<>();

    @Override
    public void adReceived(AppLovinAd ad) {
        throw new AssertionError("no ad expected");
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        codes.add(errorCode);
    }
}
