package android.support.design.widget;

import android.content.Context;

/**
 * Stand-in for the shrunk name of the Support Library's NavigationView; it is that class.
 */
public class i extends NavigationView {
    public i(Context context) {
        super(context);
    }
}
