package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize.
 */
public final class AdSize {
    /** Full width, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
