package org.jetbrains.anko;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Anko's AnkoContextImpl: holds the one root view added to it and, when asked, makes
 * that root the owner activity's content view.
 */
public class AnkoContextImpl<T> implements AnkoContext<T> {
    private final Context ctx;
    private final T owner;
    private final boolean setContentView;
    private View view;

    public AnkoContextImpl(Context ctx, T owner, boolean setContentView) {
        this.ctx = ctx;
        this.owner = owner;
        this.setContentView = setContentView;
    }

    @Override
    public Context a() {
        return ctx;
    }

    @Override
    public T b() {
        return owner;
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        if (this.view != null) {
            throw new IllegalStateException("View is already set: " + this.view);
        }
        this.view = view;
        // Casts the owner to Activity, unlike Anko, which walks the context's wrappers to find an
        // activity and otherwise throws IllegalStateException.
        if (setContentView) {
            ((Activity) owner).setContentView(view);
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeView(View view) {
        throw new UnsupportedOperationException();
    }
}
