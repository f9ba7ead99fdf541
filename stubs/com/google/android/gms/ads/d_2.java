package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize under its shrunk name.
 */
public final class d_2 {
    /** SMART_BANNER: full width, 50 dp high. */
    public static final d_2 g = new d_2(50);

    final int heightDp;

    private d_2(int heightDp) {
        this.heightDp = heightDp;
    }
}
