/*
 * Keeps one SQLite database file, "db" at version 1, with a single table "s", and offers generic
 * read and write helpers over it. Companion.getInstance lazily builds one shared ConsoleDatabase
 * in the static field and returns it from then on. queryRows runs a select and passes the cursor
 * to a RowCollector, which turns rows into objects through a caller-supplied converter. insert
 * turns key-value pairs into ContentValues and writes them with replace-on-conflict. Each helper
 * opens the database for one call and closes it in a finally step, rethrowing any failure.
 */
package pl.dalrivo.bluetoothconsole.storage;

import a.n;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.db.DatabaseKt;
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper;
import org.jetbrains.anko.db.SqlTypesKt;

public final class ConsoleDatabase extends ManagedSQLiteOpenHelper {
    public static final Companion companion = new Companion(null);
    /**
     * Null until Companion.getInstance first runs or setInstance assigns it.
     */
    private static ConsoleDatabase instance;

    public static final ConsoleDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(ConsoleDatabase consoleDatabase) {
        instance = consoleDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        // Creates "s" only if absent: id is the INTEGER PRIMARY KEY and nm is UNIQUE, so no two
        // rows share an id or an nm value.
        DatabaseKt.createTable(db, "s", true, new Pair[]{TuplesKt.to("id", SqlTypesKt.getINTEGER().plus(SqlTypesKt.getPRIMARY_KEY())), TuplesKt.to("nm", SqlTypesKt.getTEXT().plus(SqlTypesKt.getUNIQUE())), TuplesKt.to("op", SqlTypesKt.getTEXT()), TuplesKt.to("ip", SqlTypesKt.getTEXT()), TuplesKt.to("bs", SqlTypesKt.getINTEGER())});
    }

    /**
     * Changes nothing for any old or new version, so an existing table keeps the schema onCreate
     * gave it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkParameterIsNotNull(db, "db");
    }

    /**
     * Picks the ContentValues put by the runtime type of each value, with capacity preset to the
     * pair count. A null value becomes SQL NULL; any type outside the listed boxed primitives,
     * byte[] and String, such as a Character, throws IllegalArgumentException before anything is
     * written.
     */
    private final ContentValues toContentValues(Pair<String, ? extends Object>... pairs) {
        ContentValues contentValues = new ContentValues(pairs.length);
        for (Pair<String, ? extends Object> pair : pairs) {
            String key = pair.component1();
            Object value = pair.component2();
            if (value == null) {
                contentValues.putNull(key);
            } else if (value instanceof Boolean) {
                contentValues.put(key, (Boolean) value);
            } else if (value instanceof Byte) {
                contentValues.put(key, (Byte) value);
            } else if (value instanceof byte[]) {
                contentValues.put(key, (byte[]) value);
            } else if (value instanceof Double) {
                contentValues.put(key, (Double) value);
            } else if (value instanceof Float) {
                contentValues.put(key, (Float) value);
            } else if (value instanceof Integer) {
                contentValues.put(key, (Integer) value);
            } else if (value instanceof Long) {
                contentValues.put(key, (Long) value);
            } else if (value instanceof Short) {
                contentValues.put(key, (Short) value);
            } else if (value instanceof String) {
                contentValues.put(key, (String) value);
            } else {
                throw new IllegalArgumentException("Non-supported value type: " + value.getClass().getName());
            }
        }
        return contentValues;
    }

    /**
     * Returns, in cursor order, every row the converter maps to a non-null object; an empty table
     * gives an empty list. The RowCollector fills the list inside exec, so the list is complete
     * when exec returns.
     */
    public final <T> List<T> queryRows(String table, String[] columns, a.d.a.b<? super Cursor, ? extends T> converter) {
        Intrinsics.checkParameterIsNotNull(table, "table");
        Intrinsics.checkParameterIsNotNull(columns, "columns");
        Intrinsics.checkParameterIsNotNull(converter, "converter");
        final ArrayList<T> list = new ArrayList<>(0);
        SQLiteDatabase database = getReadableDatabase();
        Throwable cause = null;
        // The database is closed afterwards, keeping a failure of the query as the cause
        try {
            Intrinsics.checkExpressionValueIsNotNull(database, "it");
            DatabaseKt.select(database, table, columns).exec(new RowCollector<T>(list, converter));
        } catch (Throwable e) {
            // Kept so closeFinally can add a failure from closing as suppressed instead of hiding
            // this error.
            cause = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(database, cause);
        }
        return list;
    }

    /**
     * With CONFLICT_REPLACE, a row that clashes on id or on the unique nm column is deleted and
     * replaced by the new row rather than failing the insert.
     */
    public final void insert(String table, Pair<String, ? extends Object>... values) {
        Intrinsics.checkParameterIsNotNull(table, "table");
        Intrinsics.checkParameterIsNotNull(values, "values");
        SQLiteDatabase database = getWritableDatabase();
        Throwable cause = null;
        try {
            database.insertWithOnConflict(table, null, toContentValues(values), SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Throwable e) {
            cause = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(database, cause);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Synchronized so concurrent first calls build only one helper; the context is used only
         * on the first call, and later calls return the existing instance.
         */
        public final synchronized ConsoleDatabase getInstance(Context context) {
            ConsoleDatabase companion;
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (ConsoleDatabase.getInstance() == null) {
                ConsoleDatabase.setInstance(new ConsoleDatabase(context));
                companion = ConsoleDatabase.getInstance();
                if (companion == null) {
                    Intrinsics.throwNpe();
                }
            } else {
                companion = ConsoleDatabase.getInstance();
                if (companion == null) {
                    Intrinsics.throwNpe();
                }
            }
            return companion;
        }
    }

    public ConsoleDatabase(Context context) {
        // onCreate runs only when this file is first created.
        super(context, "db", null, 1);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /** Adds every non-null row that the converter makes from the cursor to the list. */
    private static final class RowCollector<T> extends Lambda implements a.d.a.b<Cursor, n> {
        private final ArrayList<T> rows;
        private final a.d.a.b<? super Cursor, ? extends T> converter;

        RowCollector(ArrayList<T> rows, a.d.a.b<? super Cursor, ? extends T> converter) {
            super(1);
            this.rows = rows;
            this.converter = converter;
        }

        /**
         * Called by the select's exec with the query cursor; every row is collected before it
         * returns.
         */
        @Override
        public n a(Cursor cursor) {
            collect(cursor);
            return n.a;
        }

        public final void collect(Cursor cursor) {
            Intrinsics.checkParameterIsNotNull(cursor, "receiver$0");
            // Reserves room for all rows up front so the list grows at most once.
            rows.ensureCapacity(cursor.getCount());
            // The cursor starts before the first row, so the first row is read too; the converter
            // must only read the current row, not move the cursor.
            while (cursor.moveToNext()) {
                T row = converter.a(cursor);
                if (row != null) {
                    rows.add(row);
                }
            }
        }
    }
}
