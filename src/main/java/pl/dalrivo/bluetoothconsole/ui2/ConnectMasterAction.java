/*
 * Action for the main screen's first icon button: when invoked, it calls
 * connectOrEnableBluetooth(true) on the MainActivity that ui.b() returns.
 */
package pl.dalrivo.bluetoothconsole.ui2;

import a.n;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import pl.dalrivo.bluetoothconsole.MainActivity;

final class ConnectMasterAction extends Lambda implements Function0 {
    final org.a.a.e ui;

    ConnectMasterAction(org.a.a.e ui) {
        // Arity 0, since invoke takes no arguments.
        super(0);
        this.ui = ui;
    }

    @Override
    public Object invoke() {
        connectAsMaster();
        return n.a;
    }

    /**
     * ui.b() is read on each click, and the cast throws ClassCastException unless it returns a
     * MainActivity.
     */
    public final void connectAsMaster() {
        ((MainActivity) ui.b()).connectOrEnableBluetooth(true);
    }
}
