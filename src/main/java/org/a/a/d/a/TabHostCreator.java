package org.a.a.d.a;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless, arity-1 function that builds a TabHostView; the shared INSTANCE is reused.
 */
final class TabHostCreator extends Lambda<TabHostView> implements Function1<Context, TabHostView> {
    public static final TabHostCreator INSTANCE = new TabHostCreator();

    @Override
    public final TabHostView invoke(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return new TabHostView(ctx);
    }

    TabHostCreator() {
        super(1);
    }
}
