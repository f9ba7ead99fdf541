package org.jetbrains.anko.db;

/**
 * Stand-in for Anko's SqlType: a column type as SQL text.
 */
public final class SqlType {
    final String sql;

    SqlType(String sql) {
        this.sql = sql;
    }

    public final SqlType plus(SqlTypeModifier modifier) {
        return new SqlType(sql + " " + modifier.sql);
    }
}
