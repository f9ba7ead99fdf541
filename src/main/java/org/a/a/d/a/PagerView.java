/*
 * ViewPager subclass built from a Context alone, with a Kotlin null check on that context.
 */
package org.a.a.d.a;

import android.content.Context;
import android.support.v4.view.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public class PagerView extends ViewPager {
    public PagerView(Context ctx) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    }
}
