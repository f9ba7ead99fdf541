package org.a.a.a;

/**
 * Stand-in for Anko's SqlType under its shrunk name: a column type as SQL text.
 */
public final class e {
    final String sql;

    e(String sql) {
        this.sql = sql;
    }

    /** plus(modifier) */
    public final e a(g modifier) {
        return new e(sql + " " + modifier.sql);
    }
}
