/*
 * DrawerLayout subclass built from a Context alone, with a Kotlin null check on that context.
 */
package org.a.a.d.a;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;

import kotlin.jvm.internal.Intrinsics;

public class DrawerView extends DrawerLayout {
    public DrawerView(Context ctx) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    }
}
