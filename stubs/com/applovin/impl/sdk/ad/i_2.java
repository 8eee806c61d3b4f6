// Stand-in for the AppLovin SDK's extended ad load listener under its short name (the SDK is not served): the same listener as ExtendedAdLoadListener.
package com.applovin.impl.sdk.ad;

public interface i_2 extends ExtendedAdLoadListener {
}
