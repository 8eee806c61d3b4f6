// Stand-in for the AppLovin SDK's state store (the SDK is not served): the data provider's values under the names its callers use; its tracking pair is TrackingManager.TrackingInfo under the names first (status) and second (identifier).
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.utils.SdkInfoUtils;

import java.util.Map;

public class SdkStateStore {
    private final DataProvider data;

    public SdkStateStore(DataProvider data) {
        this.data = data;
    }

    /** The app's data. */
    public Map<String, Object> getPrimaryMap() {
        return data.getAppInfo();
    }

    /** The device's data. */
    public Map<String, Object> getSecondaryMap() {
        return data.getDeviceInfo();
    }

    /** The advertising identifier. */
    public SdkInfoUtils.DeviceInfo getDeviceInfo() {
        return data.k();
    }

    public MemoryPair getMemoryPair() {
        return data.getMemoryPair();
    }

    public Map<String, Object> getParams(Map<String, String> extra, boolean includeDevice, boolean includeApp) {
        return data.getParams(extra, includeDevice, includeApp);
    }

    public static class MemoryPair extends TrackingManager.TrackingInfo {
        public final String first;
        public final String second;

        public MemoryPair(String status, String identifier) {
            super(status, identifier);
            this.first = status;
            this.second = identifier;
        }
    }
}
