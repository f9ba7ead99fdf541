/*
 * Dialog click callback that finishes the DeviceDiscoveryActivity it was built with; ConnectTask
 * hands it to the error dialog shown when the socket could not be closed after a failed
 * connection.
 */
package pl.dalrivo.bluetoothconsole;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConnectErrorListener extends Lambda implements Function2 {
    final DeviceDiscoveryActivity activity;

    @Override
    public Object invoke(Object dialog, Object which) {
        // Unboxes the button index, which finishOnClick ignores, and returns Unit as Kotlin
        // function types require.
        this.finishOnClick((DialogInterface) dialog, ((Number) which).intValue());
        return Unit.INSTANCE;
    }

    public final void finishOnClick(DialogInterface dialog, int which) {
        Intrinsics.checkParameterIsNotNull(dialog, "<anonymous parameter 0>");
        this.activity.finish();
    }

    ConnectErrorListener(DeviceDiscoveryActivity activity) {
        super(2);
        this.activity = activity;
    }
}
