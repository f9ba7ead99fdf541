package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for the shrunk name of Google Mobile Ads' MobileAds.
 */
public final class i {
    private i() {
    }

    /** getRewardedVideoAdInstance */
    public static RewardedVideoAd a(Context context) {
        return MobileAds.getRewardedVideoAdInstance(context);
    }
}
