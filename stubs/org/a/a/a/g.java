package org.a.a.a;

/**
 * Stand-in for Anko's SqlTypeModifier under its shrunk name.
 */
public final class g {
    final String sql;

    g(String sql) {
        this.sql = sql;
    }
}
