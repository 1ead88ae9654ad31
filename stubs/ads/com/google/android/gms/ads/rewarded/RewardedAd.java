// Stand-in for Google Mobile Ads' RewardedAd (not served by any registry here): loads a blank ad that always rewards.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;

    RewardedAd() {
    }

    /** Posts onAdLoaded(new blank ad) to the callback. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Posts: grants the reward, then showed and dismissed callbacks if set. */
    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (rewardListener != null) {
                    rewardListener.onUserEarnedReward(new RewardItem() {
                    });
                }
                FullScreenContentCallback c = callback;
                if (c != null) {
                    c.onAdShowedFullScreenContent();
                    c.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
