package org.a.a.a;

/**
 * Stand-in for Anko's SqlTypesKt under its shrunk name.
 */
public final class i {
    private i() {
    }

    /** INTEGER */
    public static e a() {
        return new e("INTEGER");
    }

    /** TEXT */
    public static e b() {
        return new e("TEXT");
    }

    /** PRIMARY_KEY */
    public static g c() {
        return new g("PRIMARY KEY");
    }

    /** UNIQUE */
    public static g d() {
        return new g("UNIQUE");
    }
}
