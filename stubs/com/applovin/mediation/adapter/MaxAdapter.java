// Stand-in for the MAX adapter interface (the AppLovin SDK is not served); no adapter is on the class path here.
package com.applovin.mediation.adapter;

public interface MaxAdapter {
    String getAdapterVersion();

    String getSdkVersion();
}
