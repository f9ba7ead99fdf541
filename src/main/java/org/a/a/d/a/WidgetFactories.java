package org.a.a.d.a;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * All five factories are assigned when the class loads. Only the sliding-pane factory has a getter
 * here.
 */
public final class WidgetFactories {
    private static Function1<Context, CompatHostView> compatFactory;
    private static Function1<Context, PagerView> pagerFactory;
    private static Function1<Context, SlidingPaneView> slidingPaneFactory;
    private static Function1<Context, ScrollContainerView> scrollFactory;
    private static Function1<Context, SwipeRefreshContainer> swipeRefreshFactory;
    public static WidgetFactories INSTANCE;

    private WidgetFactories() {
        INSTANCE = (WidgetFactories) this;
        compatFactory = (Function1) CompatHostCreator.INSTANCE;
        pagerFactory = (Function1) PagerCreator.INSTANCE;
        slidingPaneFactory = (Function1) SlidingPaneCreator.INSTANCE;
        scrollFactory = (Function1) ScrollContainerCreator.INSTANCE;
        swipeRefreshFactory = (Function1) SwipeRefreshCreator.INSTANCE;
    }

    public final Function1<Context, SlidingPaneView> getSlidingPaneFactory() {
        return slidingPaneFactory;
    }

    static {
        new WidgetFactories();
    }
}
