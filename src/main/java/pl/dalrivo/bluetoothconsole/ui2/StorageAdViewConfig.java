/*
 * Singleton callback passed to ViewBuildersKt.adView by SettingsStorageLayout; it sets the
 * banner's id to the literal 2, the value that layout's content view names in its ABOVE rule.
 */
package pl.dalrivo.bluetoothconsole.ui2;

import a.n;

import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StorageAdViewConfig extends Lambda implements a.d.a.b {
    public static final StorageAdViewConfig INSTANCE = new StorageAdViewConfig();

    StorageAdViewConfig() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        // Any argument that is not an AdView throws ClassCastException here.
        configureAd((AdView) o);
        return n.a;
    }

    public final void configureAd(AdView adView) {
        // A null adView throws here, before the id is set.
        Intrinsics.checkParameterIsNotNull(adView, "receiver$0");
        adView.setId(2);
    }
}
