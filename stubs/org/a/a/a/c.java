package org.a.a.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for Anko's ManagedSQLiteOpenHelper under its shrunk name.
 */
public abstract class c extends SQLiteOpenHelper {
    public c(Context ctx, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(ctx, name, factory, version);
    }
}
