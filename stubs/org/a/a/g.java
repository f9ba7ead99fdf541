package org.a.a;

import android.app.Activity;
import android.view.View;

import org.jetbrains.anko.AnkoContextImpl;

/**
 * Stand-in for Anko's AnkoContextKt under its shrunk name.
 */
public final class g {
    private g() {
    }

    /** setContentView(component, activity): the built root becomes the activity's content. */
    public static <T extends Activity> View a(d_2<? super T> component, T activity) {
        return component.a(new AnkoContextImpl<>(activity, activity, true));
    }
}
