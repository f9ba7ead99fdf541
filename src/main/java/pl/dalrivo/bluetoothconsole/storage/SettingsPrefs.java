/*
 * Hands out the app-private SharedPreferences file "sett" through one stateless shared instance.
 */
package pl.dalrivo.bluetoothconsole.storage;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsPrefs {
    public static final SettingsPrefs instance = new SettingsPrefs();

    private SettingsPrefs() {
    }

    public final SharedPreferences getPreferences(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // MODE_PRIVATE limits the file to this app, and within the process the same name returns
        // the same preferences object.
        SharedPreferences sharedPreferences = context.getSharedPreferences("sett", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
