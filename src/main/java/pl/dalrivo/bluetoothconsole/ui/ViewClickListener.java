package pl.dalrivo.bluetoothconsole.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

/**
 * Adapts a Kotlin function to a view click listener and passes the clicked view through.
 */
final class ViewClickListener implements View.OnClickListener {
    private final Function1<? super View, Unit> callback;

    ViewClickListener(Function1<? super View, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(view), "invoke(...)");
    }
}
