/*
 * Helpers for building views against a ViewManager. wrapContext applies a theme to a Context only
 * when needed, and contextOf finds the Context to build views with. addView attaches a finished
 * view to its parent, and like contextOf it handles only ViewGroup and e managers. The static
 * initializer creates the single instance, and its constructor stores it in INSTANCE.
 */
package org.a.a.b;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import kotlin.jvm.internal.Intrinsics;

import org.a.a.e;
import org.jetbrains.anko.AnkoException;

public final class ContextWrapperHelper {
    public static ContextWrapperHelper INSTANCE;

    /**
     * Wraps only when a theme is asked for and ctx does not already carry it. themeId 0 returns
     * ctx, and a ThemedContext already on theme 5 asked for 5 is returned as is. A plain context,
     * or a ThemedContext on theme 7 asked for 5, gets a new ThemedContext around it.
     */
    public final Context wrapContext(Context ctx, int themeId) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        return (Context) (themeId != 0 && (!(ctx instanceof ContextWrapperHelper.ThemedContext) || ((ContextWrapperHelper.ThemedContext) ctx).getThemeId() != themeId) ? (Context) (new ContextWrapperHelper.ThemedContext(ctx, themeId)) : ctx);
    }

    /**
     * Only ViewGroup and e are accepted; any other manager throws AnkoException.
     */
    public final Context contextOf(ViewManager manager) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        if (manager instanceof ViewGroup) {
            Context context = ((ViewGroup) manager).getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "manager.context");
            return context;
        } else if (manager instanceof e) {
            return ((e) manager).a();
        } else {
            throw new AnkoException(manager + " is the wrong parent");
        }
    }

    /**
     * A ViewGroup uses its own addView, and an e receives the view with null layout params; any
     * other manager throws AnkoException.
     */
    public final <T extends View> void addView(ViewManager manager, T view) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        Intrinsics.checkParameterIsNotNull(view, "view");
        if (manager instanceof ViewGroup) {
            ((ViewGroup) manager).addView((View) view);
        } else if (manager instanceof e) {
            manager.addView(view, null);
        } else {
            throw new AnkoException(manager + " is the wrong parent");
        }
    }

    private ContextWrapperHelper() {
        INSTANCE = (ContextWrapperHelper) this;
    }

    static {
        new ContextWrapperHelper();
    }

    /**
     * Remembers its theme id so wrapContext can tell whether a context already has the requested
     * theme.
     */
    private static final class ThemedContext extends ContextThemeWrapper {
        private final int themeId;

        public ThemedContext(Context base, int themeId) {
            super(base, themeId);
            this.themeId = themeId;
        }

        public final int getThemeId() {
            return this.themeId;
        }
    }
}
