/*
 * Kotlin function of arity 1 that builds a SlidingPaneView for a Context and throws on a null
 * context; WidgetFactories keeps its single INSTANCE as the sliding pane factory.
 */
package org.a.a.d.a;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SlidingPaneCreator extends Lambda<SlidingPaneView> implements Function1<Context, SlidingPaneView> {
    public static final SlidingPaneCreator INSTANCE = new SlidingPaneCreator();

    @Override
    public final SlidingPaneView invoke(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return new SlidingPaneView(ctx);
    }

    SlidingPaneCreator() {
        super(1);
    }
}
