/*
 * Ad listener that shows the wrapped InterstitialAd as soon as it finishes loading, after the base
 * listener's onAdLoaded runs.
 */
package pl.dalrivo.bluetoothconsole;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public final class AdCallbackWrapper extends AdListener {
    final InterstitialAd delegate;

    AdCallbackWrapper(InterstitialAd delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        delegate.show();
    }
}
