// Stand-in for the AppLovin SDK's privacy state (the SDK is not served): the consent flag the app stored.
package com.applovin.impl.sdk;

public class PrivacyManager {
    public static class ConsentState {
        private final Boolean hasConsent;

        ConsentState(Boolean hasConsent) {
            this.hasConsent = hasConsent;
        }

        /** "1" with consent, "0" without, "" when the user was not asked. */
        public String getValue() {
            return hasConsent == null ? "" : hasConsent ? "1" : "0";
        }
    }

    public ConsentState getConsentState() {
        return new ConsentState(com.applovin.impl.b.a_2.a().a(SdkCore.getApplicationContext()));
    }
}
