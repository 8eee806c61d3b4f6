// Stand-in for the AppLovin SDK's identifier provider (the SDK is not served): the advertising id and the SDK's own details.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.utils.d_2;

public class IdentifierProvider {
    private final SdkCore sdk;

    public IdentifierProvider(SdkCore sdk) {
        this.sdk = sdk;
    }

    /** The advertising identifier; none is read here. */
    public d_2.a_2 d() {
        return sdk.getDataProvider().k();
    }

    /** The SDK's own details. */
    public DataProvider.SdkDetails B() {
        return sdk.getDataProvider().B();
    }
}
