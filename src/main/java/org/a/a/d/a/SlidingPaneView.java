/*
 * SlidingPaneLayout subclass built from a Context alone, with a Kotlin null check on that context.
 */
package org.a.a.d.a;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;

import kotlin.jvm.internal.Intrinsics;

public class SlidingPaneView extends SlidingPaneLayout {
    public SlidingPaneView(Context ctx) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    }
}
