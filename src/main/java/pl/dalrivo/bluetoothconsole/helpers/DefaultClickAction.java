/*
 * A Function0 that does nothing and returns Unit; DialogData uses its shared instance as the
 * positive-button action when none is given.
 */
package pl.dalrivo.bluetoothconsole.helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultClickAction extends Lambda implements Function0 {
    public static final DefaultClickAction instance = new DefaultClickAction();

    DefaultClickAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
