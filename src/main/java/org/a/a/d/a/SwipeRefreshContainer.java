package org.a.a.d.a;

import android.content.Context;
import android.support.v4.widget.m;

import kotlin.jvm.internal.Intrinsics;

public class SwipeRefreshContainer extends m {
    /**
     * Java runs super first, so a null ctx reaches the parent before the check.
     */
    public SwipeRefreshContainer(Context ctx) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    }
}
