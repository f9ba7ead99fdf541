package org.a.a.a;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import a.h_2;

/**
 * Stand-in for Anko's DatabaseKt under its shrunk name. Where-args are bound as SQL parameters.
 */
public final class b {
    private b() {
    }

    /** createTable(tableName, ifNotExists, columns) */
    public static void a(SQLiteDatabase db, String table, boolean ifNotExists, h_2<String, e>... columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ");
        if (ifNotExists) {
            sql.append("IF NOT EXISTS ");
        }
        sql.append('`').append(table).append("`(");
        for (int index = 0; index < columns.length; index++) {
            sql.append(index == 0 ? "" : ", ").append(columns[index].c()).append(' ').append(columns[index].d().sql);
        }
        db.execSQL(sql.append(')').toString());
    }

    /** delete(tableName, whereClause, args) */
    public static int a(SQLiteDatabase db, String table, String where, h_2<String, ?>... args) {
        List<String> values = new ArrayList<>();
        return db.delete(table, bind(where, args, values), values.toArray(new String[0]));
    }

    /** select(tableName, columns) */
    public static d a(SQLiteDatabase db, String table, String... columns) {
        return new d(db, table, columns);
    }

    /**
     * Turns each {name} of the clause into a ? and adds the named value to values, in the order
     * the placeholders stand.
     */
    static String bind(String where, h_2<String, ?>[] args, List<String> values) {
        StringBuilder sql = new StringBuilder();
        int at = 0;
        while (true) {
            int open = where.indexOf('{', at);
            if (open < 0) {
                return sql.append(where.substring(at)).toString();
            }
            int close = where.indexOf('}', open);
            String name = where.substring(open + 1, close);
            h_2<String, ?> found = null;
            for (h_2<String, ?> arg : args) {
                if (arg.c().equals(name)) {
                    found = arg;
                }
            }
            if (found == null) {
                throw new IllegalStateException("Can't find a value for the key " + name);
            }
            values.add(String.valueOf(found.d()));
            sql.append(where, at, open).append('?');
            at = close + 1;
        }
    }
}
