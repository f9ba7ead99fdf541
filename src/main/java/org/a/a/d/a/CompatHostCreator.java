package org.a.a.d.a;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless, arity-1 function that builds a CompatHostView; the shared INSTANCE is reused.
 */
final class CompatHostCreator extends Lambda<CompatHostView> implements Function1<Context, CompatHostView> {
    public static final CompatHostCreator INSTANCE = new CompatHostCreator();

    @Override
    public final CompatHostView invoke(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return new CompatHostView(ctx);
    }

    CompatHostCreator() {
        super(1);
    }
}
