// Stand-in for the AppLovin SDK's tracking identifier info (the SDK is not served): an identifier with its tracking status.
package com.applovin.impl.sdk;

public class TrackingManager {
    public static class TrackingInfo {
        private final String status;
        private final String identifier;

        public TrackingInfo(String status, String identifier) {
            this.status = status;
            this.identifier = identifier;
        }

        public String getStatus() {
            return status;
        }

        public String getIdentifier() {
            return identifier;
        }
    }
}
