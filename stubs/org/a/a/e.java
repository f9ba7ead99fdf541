package org.a.a;

import android.content.Context;
import android.view.ViewManager;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;

/**
 * Stand-in for Anko's AnkoContext under the shrunk name the Java files use: the parent that a
 * layout built in code is added to. The Kotlin files use org.jetbrains.anko.AnkoContext, which
 * extends this type.
 */
public interface e<T> extends ViewManager {
    a_2 a_5 = new a_2();

    /** getCtx() */
    Context a();

    /** getOwner() */
    T b();

    /** AnkoContext.Companion */
    final class a_2 {
        a_2() {
        }

        /** create(ctx, setContentView), where bit 2 of mask leaves setContentView at false. */
        public static e<Context> a(a_2 companion, Context ctx, boolean setContentView, int mask, Object marker) {
            return (mask & 2) != 0 ? AnkoContext.create(ctx) : new AnkoContextImpl<>(ctx, ctx, setContentView);
        }
    }
}
