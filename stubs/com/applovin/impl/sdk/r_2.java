// Stand-in for the AppLovin SDK's data collector under its short name (the SDK is not served): the same provider as DataProvider.
package com.applovin.impl.sdk;

public class r_2 extends DataProvider {
    public r_2(SdkCore sdk) {
        super(sdk);
    }
}
