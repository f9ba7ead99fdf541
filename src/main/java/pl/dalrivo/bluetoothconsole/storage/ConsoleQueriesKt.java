/*
 * Lists, saves and deletes settings rows in table "s" of a ConsoleDatabase. saveSettings first
 * asks findIdByName which row holds the name and refuses the save when it is a different id;
 * otherwise it inserts with replacement. deleteSettings removes a row by id.
 */
package pl.dalrivo.bluetoothconsole.storage;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.db.DatabaseKt;

import pl.dalrivo.bluetoothconsole.data.settings.ConsoleSettings;

public final class ConsoleQueriesKt {
    public static final List<ConsoleSettings> listSettings(ConsoleDatabase consoleDatabase) {
        Intrinsics.checkParameterIsNotNull(consoleDatabase, "receiver$0");
        return consoleDatabase.queryRows("s", new String[0], (a.d.a.b) CursorToSettingsMapper.instance);
    }

    /**
     * Returns null when the row was written, NAME_DUPLICATE when another row already uses the
     * name.
     */
    public static final SaveResult saveSettings(ConsoleDatabase consoleDatabase, int id, ConsoleSettings consoleSettings) {
        Intrinsics.checkParameterIsNotNull(consoleDatabase, "receiver$0");
        Intrinsics.checkParameterIsNotNull(consoleSettings, "consoleSettings");
        int existingId = findIdByName(consoleDatabase, consoleSettings.getName());
        // Example: saving id 4 under a name stored at id 7 returns NAME_DUPLICATE; if the name is
        // absent (-1) or belongs to id 4, the save proceeds. Without this, the replace in insert
        // would delete the row at id 7.
        if (existingId != -1 && existingId != id) {
            return SaveResult.NAME_DUPLICATE;
        }
        // Protocols go in as their packed form and the boolean settings as one integer of flags.
        consoleDatabase.insert("s", TuplesKt.to("id", Integer.valueOf(id)), TuplesKt.to("nm", consoleSettings.getName()), TuplesKt.to("op", consoleSettings.getOutcomingProtocol().pack()), TuplesKt.to("ip", consoleSettings.getIncomingProtocol().pack()), TuplesKt.to("bs", Integer.valueOf(consoleSettings.getBooleanSettings().getFlags())));
        return null;
    }

    public static final void deleteSettings(ConsoleDatabase consoleDatabase, int id) {
        Intrinsics.checkParameterIsNotNull(consoleDatabase, "receiver$0");
        SQLiteDatabase database = consoleDatabase.getWritableDatabase();
        Throwable cause = null;
        try {
            Intrinsics.checkExpressionValueIsNotNull(database, "it");
            DatabaseKt.delete(database, "s", "id = {id}", new Pair[]{TuplesKt.to("id", Integer.valueOf(id))});
        } catch (Throwable e) {
            cause = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(database, cause);
        }
    }

    /**
     * Returns the id of the row whose nm equals name, or -1; nm is UNIQUE, so at most one row
     * matches.
     */
    public static final int findIdByName(ConsoleDatabase consoleDatabase, String name) {
        Intrinsics.checkParameterIsNotNull(consoleDatabase, "receiver$0");
        Intrinsics.checkParameterIsNotNull(name, "name");
        SQLiteDatabase database = consoleDatabase.getReadableDatabase();
        Throwable cause = null;
        try {
            Intrinsics.checkExpressionValueIsNotNull(database, "it");
            return ((Number) DatabaseKt.select(database, "s", "id", "nm").whereArgs("nm = {name}", TuplesKt.to("name", name)).exec((a.d.a.b) CursorToIdMapper.instance)).intValue();
        } catch (Throwable e) {
            cause = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(database, cause);
        }
    }
}
