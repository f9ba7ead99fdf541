package pl.dalrivo.bluetoothconsole.ui2;

import a.d.b.h;
import a.d.b.n;

import android.view.MenuItem;

import kotlin.reflect.KDeclarationContainer;

import pl.dalrivo.bluetoothconsole.MainActivity;

// Function reference to MainActivity.onNavigationItemSelected
final class NavigationItemSelectedReference extends a.d.b.g implements a.d.a.b {
    /**
     * Binds to the given activity; every selected item is forwarded to its
     * onNavigationItemSelected.
     */
    NavigationItemSelectedReference(MainActivity receiver) {
        super(1, receiver);
    }

    @Override
    public Object a(Object o) {
        return invoke((MenuItem) o);
    }

    public final boolean invoke(MenuItem item) {
        h.b(item, "p1");
        return ((MainActivity) a_5).onNavigationItemSelected(item);
    }

    @Override
    public final KDeclarationContainer e() {
        return n.a(MainActivity.class);
    }

    @Override
    public final String f() {
        return "onNavigationItemSelected";
    }

    @Override
    public final String g() {
        // The name and signature must match MainActivity.onNavigationItemSelected(MenuItem),
        // returning boolean ("Z").
        return "onNavigationItemSelected(Landroid/view/MenuItem;)Z";
    }
}
