/*
 * A zero-argument Kotlin function object that GlobalSettings passes to LazyKt.lazy. Invoking it
 * returns the instance kept in GlobalSettings.Holder, so the lazy value and that holder field are
 * one object.
 */
package pl.dalrivo.bluetoothconsole.data.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GlobalSettingsInitializer extends Lambda implements Function0 {
    public static final GlobalSettingsInitializer INSTANCE = new GlobalSettingsInitializer();

    GlobalSettingsInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (GlobalSettings) createInstance();
    }

    public final GlobalSettings createInstance() {
        return GlobalSettings.Holder.INSTANCE.getInstance();
    }
}
