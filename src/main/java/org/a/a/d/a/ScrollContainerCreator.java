/*
 * Kotlin function of arity 1 that builds a ScrollContainerView for a Context and throws on a null
 * context; WidgetFactories keeps its single INSTANCE as the scroll factory.
 */
package org.a.a.d.a;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ScrollContainerCreator extends Lambda<ScrollContainerView> implements Function1<Context, ScrollContainerView> {
    public static final ScrollContainerCreator INSTANCE = new ScrollContainerCreator();

    @Override
    public final ScrollContainerView invoke(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return new ScrollContainerView(ctx);
    }

    ScrollContainerCreator() {
        super(1);
    }
}
