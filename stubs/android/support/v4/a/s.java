package android.support.v4.a;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;

/**
 * Stand-in for the shrunk name of the Support Library's FragmentTabHost; it is that class.
 */
public class s extends FragmentTabHost {
    public s(Context context) {
        super(context);
    }
}
