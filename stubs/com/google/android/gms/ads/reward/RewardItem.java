package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' RewardItem (ad service, no network): the reward paid for a
 * watched video.
 */
public final class RewardItem {
    RewardItem() {
    }
}
