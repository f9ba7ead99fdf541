/*
 * Converter that findIdByName passes to its select to read a single id from the result.
 */
package pl.dalrivo.bluetoothconsole.storage;

import a.d.a.b;

import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Reads the id of the first row, or -1 when there is none. */
final class CursorToIdMapper extends Lambda implements b<Cursor, Integer> {
    public static final CursorToIdMapper instance = new CursorToIdMapper();

    public final int getId(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "receiver$0");
        // moveToFirst is false on an empty result, which is how a missing name yields -1.
        if (cursor.moveToFirst()) {
            return cursor.getInt(cursor.getColumnIndex("id"));
        }
        return -1;
    }

    @Override
    public Integer a(Cursor cursor) {
        return getId(cursor);
    }

    CursorToIdMapper() {
        super(1);
    }
}
