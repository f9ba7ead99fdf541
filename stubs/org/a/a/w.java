package org.a.a;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for Anko's _RelativeLayout under its shrunk name.
 */
public class w extends RelativeLayout {
    public w(Context ctx) {
        super(ctx);
    }
}
