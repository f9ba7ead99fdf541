package org.a.a;

import android.view.View;

/**
 * Stand-in for Anko's AnkoComponent under its shrunk name: a layout built in code.
 */
public interface d_2<T> {
    /** createView(ui) */
    View a(e<? extends T> ui);
}
