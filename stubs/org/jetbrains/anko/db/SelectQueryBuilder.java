package org.jetbrains.anko.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Stand-in for Anko's SelectQueryBuilder.
 */
public final class SelectQueryBuilder {
    private final SQLiteDatabase db;
    private final String table;
    private final String[] columns;
    private String selection;
    private String[] selectionArgs;

    SelectQueryBuilder(SQLiteDatabase db, String table, String[] columns) {
        this.db = db;
        this.table = table;
        this.columns = columns;
    }

    /** whereArgs(select, args): the named values are bound as parameters. */
    public final SelectQueryBuilder whereArgs(String select, Pair<String, ?>... args) {
        List<String> values = new ArrayList<>();
        selection = DatabaseKt.bind(select, args, values);
        selectionArgs = values.toArray(new String[0]);
        return this;
    }

    /** exec(f): runs the query, hands the cursor to f and closes it. */
    public final <T> T exec(a.d.a.b<? super Cursor, ? extends T> f) {
        try (Cursor cursor = db.query(table, columns.length == 0 ? null : columns, selection, selectionArgs, null, null, null)) {
            return f.a(cursor);
        }
    }
}
