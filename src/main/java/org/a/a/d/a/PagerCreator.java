/*
 * Kotlin one-argument function that builds a PagerView for a Context and throws on null;
 * WidgetFactories stores its single INSTANCE as the pager factory.
 */
package org.a.a.d.a;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PagerCreator extends Lambda<PagerView> implements Function1<Context, PagerView> {
    public static final PagerCreator INSTANCE = new PagerCreator();

    @Override
    public final PagerView invoke(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return new PagerView(ctx);
    }

    PagerCreator() {
        super(1);
    }
}
