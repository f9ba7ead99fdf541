/*
 * Callable reference that passes a MenuItem to onNavigationItemSelected on the MainActivity given
 * at construction and returns its boolean. The owner, name and signature overrides describe that
 * target method for Kotlin reflection, and NavigationViewLayout wraps an instance in
 * NavigationItemListener.
 */
package pl.dalrivo.bluetoothconsole.ui2;

import android.view.MenuItem;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import pl.dalrivo.bluetoothconsole.MainActivity;

// Function reference to MainActivity.onNavigationItemSelected
final class NavigationItemSelectedReference extends FunctionReference implements a.d.a.b {
    NavigationItemSelectedReference(MainActivity receiver) {
        // Arity 1; FunctionReference stores the activity as receiver, and invoke reads it back.
        super(1, receiver);
    }

    @Override
    public Object a(Object o) {
        // The boolean result is boxed; a non-MenuItem argument throws ClassCastException.
        return invoke((MenuItem) o);
    }

    public final boolean invoke(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "p1");
        return ((MainActivity) receiver).onNavigationItemSelected(item);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MainActivity.class);
    }

    @Override
    public final String getName() {
        return "onNavigationItemSelected";
    }

    @Override
    public final String getSignature() {
        // JVM descriptor with one MenuItem parameter and a boolean (Z) result, matching getName
        // and the owner class.
        return "onNavigationItemSelected(Landroid/view/MenuItem;)Z";
    }
}
