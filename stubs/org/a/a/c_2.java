package org.a.a;

import android.content.Context;

import a.d.a.b;

/**
 * Stand-in for Anko's view group factories under their shrunk name.
 */
public final class c_2 {
    public static final c_2 a_5 = new c_2();

    private c_2() {
    }

    /** FRAME_LAYOUT */
    public final b<Context, o> a() {
        return o::new;
    }

    /** LINEAR_LAYOUT */
    public final b<Context, u> b() {
        return u::new;
    }

    /** RELATIVE_LAYOUT */
    public final b<Context, w> c() {
        return w::new;
    }

    /** SCROLL_VIEW */
    public final b<Context, x> d() {
        return x::new;
    }
}
