package android.support.v4.widget;

import android.content.Context;

/**
 * Stand-in for the shrunk name of the Support Library's DrawerLayout; it is that class.
 */
public class f extends DrawerLayout {
    public f(Context context) {
        super(context);
    }

    /** openDrawer */
    public void e(int gravity) {
        openDrawer(gravity);
    }

    /** closeDrawer */
    public void f(int gravity) {
        closeDrawer(gravity);
    }

    /** isDrawerOpen */
    public boolean g(int gravity) {
        return isDrawerOpen(gravity);
    }
}
