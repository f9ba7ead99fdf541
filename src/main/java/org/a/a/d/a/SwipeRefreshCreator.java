package org.a.a.d.a;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless, arity-1 function that builds a SwipeRefreshContainer; the shared INSTANCE is
 * reused.
 */
final class SwipeRefreshCreator extends Lambda<SwipeRefreshContainer> implements Function1<Context, SwipeRefreshContainer> {
    public static final SwipeRefreshCreator INSTANCE = new SwipeRefreshCreator();

    @Override
    public final SwipeRefreshContainer invoke(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return new SwipeRefreshContainer(ctx);
    }

    SwipeRefreshCreator() {
        super(1);
    }
}
