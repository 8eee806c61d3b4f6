// Stand-in for the AppLovin SDK's advertising identifier info under its short names (the SDK is not served).
package com.applovin.impl.sdk.utils;

public class d_2 {
    /** The identifier's tracking status. */
    public enum b_2 {
        a("unknown"), b("limited"), c("allowed");

        private final String label;

        b_2(String label) {
            this.label = label;
        }

        public String a() {
            return label;
        }
    }

    public static class a_2 implements SdkInfoUtils.DeviceInfo {
        private final String identifier;
        private final b_2 status;

        public a_2(String identifier, b_2 status) {
            this.identifier = identifier;
            this.status = status;
        }

        /** The identifier. */
        public String b() {
            return identifier;
        }

        /** The tracking status. */
        public b_2 c() {
            return status;
        }

        @Override
        public String getIdentifier() {
            return identifier;
        }

        @Override
        public String getStatus() {
            return status.a();
        }

        /** No identifier, no source; else the advertising id, the only identifier this info holds. */
        @Override
        public SdkInfoUtils.Source getSource() {
            return identifier == null || identifier.isEmpty() ? SdkInfoUtils.Source.NONE : SdkInfoUtils.Source.ADVERTISING_ID;
        }
    }
}
