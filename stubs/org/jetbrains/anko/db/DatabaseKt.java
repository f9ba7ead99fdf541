package org.jetbrains.anko.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Stand-in for Anko's DatabaseKt. Where-args are bound as SQL parameters.
 */
public final class DatabaseKt {
    private DatabaseKt() {
    }

    public static void createTable(SQLiteDatabase db, String table, boolean ifNotExists, Pair<String, SqlType>... columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ");
        if (ifNotExists) {
            sql.append("IF NOT EXISTS ");
        }
        // The table name goes into backticks as given; Anko also doubles any backtick inside it.
        sql.append('`').append(table).append("`(");
        for (int index = 0; index < columns.length; index++) {
            sql.append(index == 0 ? "" : ", ").append(columns[index].getFirst()).append(' ').append(columns[index].getSecond().sql);
        }
        db.execSQL(sql.append(')').toString());
    }

    public static int delete(SQLiteDatabase db, String table, String where, Pair<String, ?>... args) {
        List<String> values = new ArrayList<>();
        return db.delete(table, bind(where, args, values), values.toArray(new String[0]));
    }

    public static SelectQueryBuilder select(SQLiteDatabase db, String table, String... columns) {
        return new SelectQueryBuilder(db, table, columns);
    }

    /**
     * Turns each {name} of the clause into a ? and adds the named value to values, in the order
     * the placeholders stand.
     */
    static String bind(String where, Pair<String, ?>[] args, List<String> values) {
        StringBuilder sql = new StringBuilder();
        int at = 0;
        while (true) {
            int open = where.indexOf('{', at);
            if (open < 0) {
                return sql.append(where.substring(at)).toString();
            }
            int close = where.indexOf('}', open);
            String name = where.substring(open + 1, close);
            Pair<String, ?> found = null;
            for (Pair<String, ?> arg : args) {
                if (arg.getFirst().equals(name)) {
                    found = arg;
                }
            }
            if (found == null) {
                throw new IllegalStateException("Can't find a value for the key " + name);
            }
            // Values go in as string parameters here, whereas Anko writes them into the SQL text,
            // quoting and escaping strings.
            values.add(String.valueOf(found.getSecond()));
            sql.append(where, at, open).append('?');
            at = close + 1;
        }
    }
}
