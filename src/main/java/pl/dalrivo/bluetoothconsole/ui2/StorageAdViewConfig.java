package pl.dalrivo.bluetoothconsole.ui2;

import a.d.b.h;
import a.d.b.i;
import a.n;

import com.google.android.gms.ads.e_2;

final class StorageAdViewConfig extends i implements a.d.a.b {
    public static final StorageAdViewConfig INSTANCE = new StorageAdViewConfig();

    StorageAdViewConfig() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        configureAd((e_2) o);
        return n.a;
    }

    public final void configureAd(e_2 adView) {
        h.b(adView, "receiver$0");
        // SettingsStorageLayout places its content above id 2, so both literals must stay the same
        // value.
        adView.setId(2);
    }
}
