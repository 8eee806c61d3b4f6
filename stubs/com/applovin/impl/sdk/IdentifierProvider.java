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

    /** The advertising identifier, under its readable name. */
    public com.applovin.impl.sdk.utils.SdkInfoUtils.DeviceInfo getDeviceInfo() {
        return d();
    }

    /** The tracking status and identifier, as the data provider holds them. */
    public TrackingManager.TrackingInfo getTrackingInfo() {
        return sdk.getDataProvider().getMemoryPair();
    }

    /** The SDK's own details. */
    public DataProvider.SdkDetails B() {
        return sdk.getDataProvider().B();
    }
}
