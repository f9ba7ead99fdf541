/*
 * Configures the main screen's navigation panel. It gives the panel its id and menu, turns off the
 * panel's icon tint, and routes item selections to the MainActivity from ui. It then colors the
 * storage, rate and share icons one by one.
 */
package pl.dalrivo.bluetoothconsole.ui2;

import a.n;

import android.support.design.widget.NavigationView;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pl.dalrivo.bluetoothconsole.MainActivity;
import pl.dalrivo.bluetoothconsole.R;

final class NavigationViewLayout extends Lambda implements a.d.a.b {
    /**
     * Kept so the activity can be fetched when the panel is set up.
     */
    final org.a.a.e ui;

    NavigationViewLayout(org.a.a.e ui) {
        super(1);
        this.ui = ui;
    }

    @Override
    public Object a(Object o) {
        setupNavigationView((NavigationView) o);
        return n.a;
    }

    public final void setupNavigationView(NavigationView navigationView) {
        Intrinsics.checkParameterIsNotNull(navigationView, "receiver$0");
        navigationView.setId(R.id.nav_main);
        // The menu must be inflated before the findItem lookups below; if an item were absent, its
        // lookup would return null and fail its check.
        navigationView.inflateMenu(R.menu.nav_main);
        // Null removes the panel's shared icon tint, so icons keep their own colors except the
        // three tinted below.
        navigationView.setItemIconTintList(null);
        navigationView.setFitsSystemWindows(true);
        // ui.b() is read here, so it must already return a MainActivity when the panel is
        // configured; otherwise the cast throws.
        a.d.a.b itemSelected = new NavigationItemSelectedReference((MainActivity) ui.b());
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(itemSelected));
        // Tint the icons of selected menu entries
        MenuItem storageItem = navigationView.getMenu().findItem(R.id.menu_activity_settings_storage);
        // This throws if the inflated menu lacks the storage item.
        Intrinsics.checkExpressionValueIsNotNull(storageItem, "menu.findItem(R.id.menu_activity_settings_storage)");
        // The tint is applied to the item's icon drawable, so the item needs an icon here; the
        // rate and share steps below follow the same pattern with their own colors.
        DrawableCompat.setTint(storageItem.getIcon(),
                navigationView.getResources().getColor(R.color.colorAccent));
        MenuItem rateItem = navigationView.getMenu().findItem(R.id.menu_rate);
        Intrinsics.checkExpressionValueIsNotNull(rateItem, "menu.findItem(R.id.menu_rate)");
        DrawableCompat.setTint(rateItem.getIcon(),
                navigationView.getResources().getColor(R.color.rateTint));
        MenuItem shareItem = navigationView.getMenu().findItem(R.id.menu_share);
        Intrinsics.checkExpressionValueIsNotNull(shareItem, "menu.findItem(R.id.menu_share)");
        DrawableCompat.setTint(shareItem.getIcon(),
                navigationView.getResources().getColor(R.color.shareTint));
    }
}
