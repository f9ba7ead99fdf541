/*
 * Lacks Anko's counted use() database access.
 */
package org.jetbrains.anko.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for Anko's ManagedSQLiteOpenHelper.
 */
public abstract class ManagedSQLiteOpenHelper extends SQLiteOpenHelper {
    public ManagedSQLiteOpenHelper(Context ctx, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(ctx, name, factory, version);
    }
}
