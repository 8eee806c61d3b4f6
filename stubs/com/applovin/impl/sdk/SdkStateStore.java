// Stand-in for the AppLovin SDK's state store types (the SDK is not served): the store itself is DataProvider (SdkCore.getStateStore()); its tracking pair is TrackingManager.TrackingInfo under the names first (status) and second (identifier).
package com.applovin.impl.sdk;

public class SdkStateStore {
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
