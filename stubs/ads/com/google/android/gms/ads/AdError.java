// Stand-in for Google Mobile Ads' AdError (not served by any registry here): never raised, loads always fill.
package com.google.android.gms.ads;

public class AdError {
    AdError() {
    }
}
