package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (ad service, no network): the callbacks of an
 * interstitial, empty by default.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
