// Stand-in for the MAX mediation ad handle (the AppLovin SDK is not served).
package com.applovin.mediation;

public interface MaxAd {
}
