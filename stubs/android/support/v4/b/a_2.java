package android.support.v4.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Stand-in for the shrunk name of the Support Library's ContextCompat.
 */
public final class a_2 {
    private a_2() {
    }

    /** getDrawable */
    public static Drawable a(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** getColor */
    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
