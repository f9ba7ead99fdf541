package android.support.v4.widget;

import android.content.Context;

/**
 * Stand-in for the shrunk name of the Support Library's SlidingPaneLayout; it is that class.
 */
public class m extends SlidingPaneLayout {
    public m(Context context) {
        super(context);
    }
}
