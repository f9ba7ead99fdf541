/*
 * RecyclerView subclass built from a Context alone, with a Kotlin null check on that context.
 */
package org.a.a.c.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public class RecyclerWidget extends RecyclerView {
    public RecyclerWidget(Context ctx) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    }
}
