/*
 * Supplies SQL column types and modifiers as text.
 */
package org.jetbrains.anko.db;

/**
 * Stand-in for Anko's SqlTypesKt.
 */
public final class SqlTypesKt {
    private SqlTypesKt() {
    }

    public static SqlType getINTEGER() {
        return new SqlType("INTEGER");
    }

    public static SqlType getTEXT() {
        return new SqlType("TEXT");
    }

    public static SqlTypeModifier getPRIMARY_KEY() {
        return new SqlTypeModifier("PRIMARY KEY");
    }

    public static SqlTypeModifier getUNIQUE() {
        return new SqlTypeModifier("UNIQUE");
    }
}
