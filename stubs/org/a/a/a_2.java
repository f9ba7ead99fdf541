package org.a.a;

import android.content.Context;
import android.widget.ProgressBar;

import a.d.a.b;

/**
 * Stand-in for Anko's custom view factories under their shrunk name.
 */
public final class a_2 {
    public static final a_2 a_5 = new a_2();

    private a_2() {
    }

    /** HORIZONTAL_PROGRESS_BAR_FACTORY */
    public final b<Context, ProgressBar> a() {
        return ctx -> new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
    }
}
