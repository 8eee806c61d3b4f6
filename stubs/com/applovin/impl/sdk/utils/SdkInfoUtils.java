// Stand-in for the AppLovin SDK's identifier info under its readable names (the SDK is not served): what d_2.a_2 holds under its short names.
package com.applovin.impl.sdk.utils;

public class SdkInfoUtils {
    /** An identifier with its tracking status and where it came from. */
    public interface DeviceInfo {
        String getIdentifier();

        String getStatus();

        Source getSource();
    }

    /** Where an identifier came from. */
    public enum Source {
        NONE("none"), ADVERTISING_ID("advertising_id");

        private final String name;

        Source(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
