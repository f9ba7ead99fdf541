package org.a.a;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for Anko's _LinearLayout under its shrunk name.
 */
public class u extends LinearLayout {
    public u(Context ctx) {
        super(ctx);
    }
}
