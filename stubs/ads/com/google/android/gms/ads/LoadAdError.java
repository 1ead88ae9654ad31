// Stand-in for Google Mobile Ads' LoadAdError (not served by any registry here): never raised, loads always fill.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    LoadAdError() {
    }
}
