/*
 * FragmentTabHost subclass built from a Context alone, with a Kotlin null check on that context.
 */
package org.a.a.d.a;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;

import kotlin.jvm.internal.Intrinsics;

public class TabHostView extends FragmentTabHost {
    public TabHostView(Context ctx) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    }
}
