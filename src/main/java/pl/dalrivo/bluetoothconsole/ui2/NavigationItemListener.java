/*
 * Forwards each navigation item selection to the callback given at construction and returns the
 * callback's result as the listener's handled flag.
 */
package pl.dalrivo.bluetoothconsole.ui2;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

// Adapts a function returning Boolean to a navigation item listener
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    private final a.d.a.b callback;

    public NavigationItemListener(a.d.a.b callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "p0");
        // The callback must return a non-null Boolean: null fails the check below, and any other
        // type fails the cast.
        Object result = callback.a(item);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
        return (Boolean) result;
    }
}
