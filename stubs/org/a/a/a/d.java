package org.a.a.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import a.h_2;

/**
 * Stand-in for Anko's SelectQueryBuilder under its shrunk name.
 */
public final class d {
    private final SQLiteDatabase db;
    private final String table;
    private final String[] columns;
    private String selection;
    private String[] selectionArgs;

    d(SQLiteDatabase db, String table, String[] columns) {
        this.db = db;
        this.table = table;
        this.columns = columns;
    }

    /** whereArgs(select, args): the named values are bound as parameters. */
    public final d a(String select, h_2<String, ?>... args) {
        List<String> values = new ArrayList<>();
        selection = b.bind(select, args, values);
        selectionArgs = values.toArray(new String[0]);
        return this;
    }

    /** exec(f): runs the query, hands the cursor to f and closes it. */
    public final <T> T a(a.d.a.b<? super Cursor, ? extends T> f) {
        try (Cursor cursor = db.query(table, columns.length == 0 ? null : columns, selection, selectionArgs, null, null, null)) {
            return f.a(cursor);
        }
    }
}
