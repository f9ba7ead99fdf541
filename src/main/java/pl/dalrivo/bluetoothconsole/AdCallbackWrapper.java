package pl.dalrivo.bluetoothconsole;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.h;

public final class AdCallbackWrapper extends a_2 {
    final h delegate;

    AdCallbackWrapper(h delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a() {
        // Keeps the inherited behaviour, then forwards the same call to the wrapped delegate.
        super.a();
        delegate.a();
    }
}
