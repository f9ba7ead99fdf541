/*
 * Shared one-argument Lambda singleton whose a method wraps a given InterstitialAd in a new
 * AdCallbackWrapper; SettingsStorageActivity passes INSTANCE to loadInterstitialAd.
 */
package pl.dalrivo.bluetoothconsole;

import a.d.a.b;

import com.google.android.gms.ads.InterstitialAd;

import kotlin.jvm.internal.Lambda;

final class AdListenerFactory extends Lambda implements b<InterstitialAd, AdCallbackWrapper> {
    public static final AdListenerFactory INSTANCE = new AdListenerFactory();

    AdListenerFactory() {
        super(1);
    }

    @Override
    public final AdCallbackWrapper a(InterstitialAd it) {
        return new AdCallbackWrapper(it);
    }
}
