package android.support.v4.view;

import android.content.res.ColorStateList;
import android.view.View;

/**
 * Stand-in for the shrunk name of the Support Library's ViewCompat.
 */
public final class s {
    private s() {
    }

    /** setBackgroundTintList */
    public static void a(View view, ColorStateList tint) {
        ViewCompat.setBackgroundTintList(view, tint);
    }
}
