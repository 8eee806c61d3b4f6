// Stand-in for the AppLovin SDK's own resource ids (the SDK is not served): ids of resources this build does not hold, so lookups fail as a missing resource.
package com.applovin.sdk;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int omsdk_v_1_0 = 0;

        private raw() {
        }
    }

    public static final class string {
        public static final int applovin_terms_of_service_text = 0;
        public static final int applovin_privacy_policy_text = 0;

        private string() {
        }
    }

    public static final class drawable {
        public static final int applovin_ic_mute_to_unmute = 0;
        public static final int applovin_ic_unmute_to_mute = 0;

        private drawable() {
        }
    }
}
