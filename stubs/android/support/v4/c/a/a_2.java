package android.support.v4.c.a;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Stand-in for the shrunk name of the Support Library's DrawableCompat.
 */
public final class a_2 {
    private a_2() {
    }

    /** setTint */
    public static void a(Drawable drawable, int tint) {
        DrawableCompat.setTint(drawable, tint);
    }

    /** wrap */
    public static Drawable f(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }
}
