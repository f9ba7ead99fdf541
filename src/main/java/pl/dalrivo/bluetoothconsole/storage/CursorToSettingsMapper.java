/*
 * Converter that builds one ConsoleSettings from the current cursor row; listSettings uses its
 * shared instance for every row.
 */
package pl.dalrivo.bluetoothconsole.storage;

import a.d.a.b;

import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pl.dalrivo.bluetoothconsole.data.settings.ConsoleSettings;

final class CursorToSettingsMapper extends Lambda implements b<Cursor, ConsoleSettings> {
    public static final CursorToSettingsMapper instance = new CursorToSettingsMapper();

    @Override
    public final ConsoleSettings a(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "c");
        // The column reading is left to fromCursor; the collector has already moved the cursor
        // onto the row.
        return ConsoleSettings.Companion.fromCursor(cursor);
    }

    CursorToSettingsMapper() {
        super(1);
    }
}
