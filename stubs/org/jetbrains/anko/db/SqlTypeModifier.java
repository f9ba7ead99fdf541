package org.jetbrains.anko.db;

/**
 * Stand-in for Anko's SqlTypeModifier.
 */
public final class SqlTypeModifier {
    final String sql;

    SqlTypeModifier(String sql) {
        this.sql = sql;
    }
}
