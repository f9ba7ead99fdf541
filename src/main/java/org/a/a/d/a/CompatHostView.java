package org.a.a.d.a;

import android.content.Context;
import android.support.v4.a.s;

import kotlin.jvm.internal.Intrinsics;

public class CompatHostView extends s {
    /**
     * Java runs super first, so a null ctx reaches the parent before the check.
     */
    public CompatHostView(Context ctx) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    }
}
