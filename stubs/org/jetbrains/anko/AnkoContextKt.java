package org.jetbrains.anko;

import android.app.Activity;
import android.view.View;

import org.a.a.d_2;

/**
 * Stand-in for Anko's AnkoContextKt.
 */
public final class AnkoContextKt {
    private AnkoContextKt() {
    }

    /** The built root becomes the activity's content. */
    public static <T extends Activity> View setContentView(d_2<? super T> component, T activity) {
        return component.a(new AnkoContextImpl<>(activity, activity, true));
    }
}
