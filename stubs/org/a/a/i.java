package org.a.a;

import android.view.ViewGroup;

/**
 * Stand-in for Anko's CustomLayoutPropertiesKt under its shrunk name.
 */
public final class i {
    private i() {
    }

    /** verticalMargin */
    public static void a(ViewGroup.MarginLayoutParams params, int margin) {
        params.topMargin = margin;
        params.bottomMargin = margin;
    }

    /** horizontalMargin */
    public static void b(ViewGroup.MarginLayoutParams params, int margin) {
        params.leftMargin = margin;
        params.rightMargin = margin;
    }
}
