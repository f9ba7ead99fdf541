/*
 * Adapts a two-argument callback to a dialog button listener, passing the dialog and the boxed
 * button id; a null return from the callback makes the Intrinsics check throw
 * IllegalStateException.
 */
package pl.dalrivo.bluetoothconsole.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
    private final Function2<? super DialogInterface, ? super Integer, Unit> callback;

    DialogClickListener(Function2<? super DialogInterface, ? super Integer, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(dialogInterface, Integer.valueOf(which)), "invoke(...)");
    }
}
