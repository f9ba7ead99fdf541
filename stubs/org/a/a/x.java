package org.a.a;

import android.content.Context;
import android.widget.ScrollView;

/**
 * Stand-in for Anko's _ScrollView under its shrunk name.
 */
public class x extends ScrollView {
    public x(Context ctx) {
        super(ctx);
    }
}
