// Stand-in for the AppLovin SDK's data provider under its short name (the SDK is not served): the same provider as DataProvider.
package com.applovin.impl.sdk;

public class q_2 extends DataProvider {
    public q_2(SdkCore sdk) {
        super(sdk);
    }
}
