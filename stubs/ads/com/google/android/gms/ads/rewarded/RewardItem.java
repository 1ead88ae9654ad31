// Stand-in for Google Mobile Ads' RewardItem (not served by any registry here): the granted reward.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
