/*
 * Kotlin one-argument function that builds a RecyclerWidget for a Context and throws on a null
 * context; its shared INSTANCE is the factory that RecyclerFactoryHolder publishes.
 */
package org.a.a.c.a;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RecyclerCreator extends Lambda<RecyclerWidget> implements Function1<Context, RecyclerWidget> {
    public static final RecyclerCreator INSTANCE = new RecyclerCreator();

    @Override
    public final RecyclerWidget invoke(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return new RecyclerWidget(ctx);
    }

    RecyclerCreator() {
        super(1);
    }
}
