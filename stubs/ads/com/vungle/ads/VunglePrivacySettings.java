// Stand-in for Vungle's VunglePrivacySettings (not served by any registry here): just stores the values.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static volatile Boolean gdprOptedIn;
    private static volatile String gdprConsentMessageVersion;
    private static volatile Boolean ccpaOptedIn;

    private VunglePrivacySettings() {
    }

    public static void setGDPRStatus(boolean optedIn, String consentMessageVersion) {
        gdprOptedIn = optedIn;
        gdprConsentMessageVersion = consentMessageVersion;
    }

    public static void setCCPAStatus(boolean optedIn) {
        ccpaOptedIn = optedIn;
    }
}
