// Stand-in for Google Mobile Ads' AdSize (not served by any registry here): the two sizes the app picks.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LEADERBOARD = new AdSize();

    private AdSize() {
    }
}
