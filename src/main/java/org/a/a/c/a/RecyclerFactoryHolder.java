/*
 * Publishes the Context-to-RecyclerWidget factory: the static initializer runs the private
 * constructor, which sets INSTANCE and points the factory at RecyclerCreator.INSTANCE, so
 * getFactory returns it once the class is loaded.
 */
package org.a.a.c.a;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class RecyclerFactoryHolder {
    private static Function1<Context, RecyclerWidget> factory;
    public static RecyclerFactoryHolder INSTANCE;

    public final Function1<Context, RecyclerWidget> getFactory() {
        return factory;
    }

    private RecyclerFactoryHolder() {
        INSTANCE = (RecyclerFactoryHolder) this;
        factory = (Function1) RecyclerCreator.INSTANCE;
    }

    static {
        new RecyclerFactoryHolder();
    }
}
