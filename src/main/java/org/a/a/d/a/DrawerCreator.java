package org.a.a.d.a;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless, arity-1 function that builds a DrawerView; the shared INSTANCE is reused.
 */
final class DrawerCreator extends Lambda<DrawerView> implements Function1<Context, DrawerView> {
    public static final DrawerCreator INSTANCE = new DrawerCreator();

    @Override
    public final DrawerView invoke(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return new DrawerView(ctx);
    }

    DrawerCreator() {
        super(1);
    }
}
