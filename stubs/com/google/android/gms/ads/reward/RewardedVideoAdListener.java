package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' RewardedVideoAdListener (ad service, no network), with the
 * callbacks under the names its implementors override.
 */
public interface RewardedVideoAdListener {
    /** onRewardedVideoAdLoaded */
    void a();

    /** onRewardedVideoAdOpened */
    void b();

    /** onRewardedVideoStarted */
    void c();

    /** onRewardedVideoCompleted */
    void d();

    /** onRewardedVideoAdClosed */
    void e();

    /** onRewardedVideoAdLeftApplication */
    void f();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewarded(RewardItem reward);
}
