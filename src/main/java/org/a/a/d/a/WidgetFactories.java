/*
 * Static registry of Context-to-view functions for tab hosts, pagers, drawers, nested scroll
 * containers and sliding panes, each backed by the shared INSTANCE of a creator.
 */
package org.a.a.d.a;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * All five factories are assigned when the class loads. Only the drawer factory has a getter
 * here.
 */
public final class WidgetFactories {
    private static Function1<Context, TabHostView> tabHostFactory;
    private static Function1<Context, PagerView> pagerFactory;
    private static Function1<Context, DrawerView> drawerFactory;
    private static Function1<Context, ScrollContainerView> scrollFactory;
    private static Function1<Context, SlidingPaneView> slidingPaneFactory;
    public static WidgetFactories INSTANCE;

    /**
     * Runs once, from the static initializer. It stores itself in INSTANCE and fills each factory
     * field with the matching creator, so every later read sees the fields set.
     */
    private WidgetFactories() {
        INSTANCE = (WidgetFactories) this;
        tabHostFactory = TabHostCreator.INSTANCE;
        pagerFactory = PagerCreator.INSTANCE;
        drawerFactory = DrawerCreator.INSTANCE;
        scrollFactory = ScrollContainerCreator.INSTANCE;
        slidingPaneFactory = SlidingPaneCreator.INSTANCE;
    }

    public final Function1<Context, DrawerView> getDrawerFactory() {
        return drawerFactory;
    }

    static {
        new WidgetFactories();
    }
}
