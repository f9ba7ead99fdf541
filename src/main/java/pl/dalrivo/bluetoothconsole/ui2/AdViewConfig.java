/*
 * Singleton callback passed to ViewBuildersKt.adView by MainActivityLayout; it sets the banner's
 * id to R.id.ad, the id that layout's button column names in its ABOVE rule.
 */
package pl.dalrivo.bluetoothconsole.ui2;

import a.n;

import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pl.dalrivo.bluetoothconsole.R;

final class AdViewConfig extends Lambda implements a.d.a.b {
    public static final AdViewConfig INSTANCE = new AdViewConfig();

    /**
     * Arity 1 is passed to Lambda because a takes a single argument.
     */
    AdViewConfig() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        // Any argument that is not an AdView throws ClassCastException here.
        configureAd((AdView) o);
        return n.a;
    }

    public final void configureAd(AdView adView) {
        // A null adView throws here, before any id is set.
        Intrinsics.checkParameterIsNotNull(adView, "receiver$0");
        adView.setId(R.id.ad);
    }
}
