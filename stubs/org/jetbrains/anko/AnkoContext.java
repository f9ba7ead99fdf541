package org.jetbrains.anko;

import android.content.Context;

import org.a.a.e;

/**
 * Stand-in for Anko's AnkoContext as the Kotlin files name it. It extends the shrunk name the Java
 * files use, so a context made here can be handed to their layouts.
 */
public interface AnkoContext<T> extends e<T> {
    static AnkoContext<Context> create(Context ctx) {
        return new AnkoContextImpl<>(ctx, ctx, false);
    }
}
