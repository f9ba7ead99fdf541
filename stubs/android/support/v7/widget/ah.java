package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the shrunk name of the Support Library's DividerItemDecoration; it is that class.
 */
public class ah extends DividerItemDecoration {
    public ah(Context context, int orientation) {
        super(context, orientation);
    }

    /** setDrawable */
    public void a(Drawable drawable) {
        setDrawable(drawable);
    }
}
