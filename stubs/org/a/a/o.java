package org.a.a;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Anko's _FrameLayout under its shrunk name.
 */
public class o extends FrameLayout {
    public o(Context ctx) {
        super(ctx);
    }
}
