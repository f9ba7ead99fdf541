/*
 * Builds the main screen's view tree: a drawer layout holding a relative content layout and a
 * navigation panel. The content holds a vertical column of two icon buttons above an ad banner.
 * Each view is made by a factory with a context from ContextWrapperHelper, configured, filled with
 * its children, and then attached to its parent, so parents are attached after their subtrees. The
 * button actions and the navigation setup keep the ui reference and reach the MainActivity through
 * it only when they run.
 */
package pl.dalrivo.bluetoothconsole.ui2;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.a.a.c_2;
import org.a.a.d_2;
import org.a.a.u;
import org.a.a.w;
import org.a.a.b.ContextWrapperHelper;
import org.a.a.d.a.WidgetFactories;
import org.a.a.d.a.DrawerView;

import pl.dalrivo.bluetoothconsole.MainActivity;
import pl.dalrivo.bluetoothconsole.R;
import pl.dalrivo.bluetoothconsole.ads.AdSlot;
import pl.dalrivo.bluetoothconsole.ui.ViewBuildersKt;

public final class MainActivityLayout implements d_2<MainActivity> {

    public static final Companion Companion = new Companion(null);

    /**
     * Interface entry point; it passes ui on to buildDrawerLayout unchanged.
     */
    @Override
    public View a(org.a.a.e ui) {
        return buildDrawerLayout(ui);
    }

    public DrawerLayout buildDrawerLayout(org.a.a.e<MainActivity> ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        // The ui object must also implement ViewManager, or this cast throws; the finished drawer
        // is added to it at the end.
        ViewManager uiManager = (ViewManager) ui;
        View drawerView = (View) WidgetFactories.INSTANCE.getDrawerFactory().invoke(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(uiManager), 0));
        DrawerView drawer = (DrawerView) drawerView;
        // The drawer fills its parent and gets R.id.lay_drawer.
        drawer.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        drawer.setId(R.id.lay_drawer);
        drawer.setFitsSystemWindows(true);
        ViewManager drawerManager = (ViewManager) drawer;
        View contentView = (View) c_2.a_5.c().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(drawerManager), 0));
        w content = (w) contentView;
        content.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewManager contentManager = (ViewManager) content;
        // The button column is created with a context from the content layout, so it is built as
        // the content's child.
        View buttonsView = (View) c_2.a_5.b().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(contentManager), 0));
        u buttons = (u) buttonsView;
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.setWeightSum(2.0F);
        // Each button's action keeps ui and reaches the activity only when clicked, so no activity
        // lookup happens while the layout is built.
        ViewBuildersKt.iconButton(buttons, 1, R.string.connect_master, R.drawable.ic_connect_master, new ConnectMasterAction(ui));
        ViewBuildersKt.iconButton(buttons, 2, R.string.connect_slave, R.drawable.ic_connect_slave, new ConnectSlaveAction(ui));
        // The column is attached here, and its RelativeLayout params are set just below.
        ContextWrapperHelper.INSTANCE.addView(contentManager, buttonsView);
        // Aligned to the parent's top and placed above the ad
        RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // This rule needs AdViewConfig to give the banner R.id.ad; under any other id,
        // RelativeLayout finds no anchor and ignores the rule, so the column could overlap the
        // banner.
        buttonsParams.addRule(RelativeLayout.ABOVE, R.id.ad);
        buttonsView.setLayoutParams(buttonsParams);
        // The banner for slot BANNER_MAIN is built under the content layout; AdViewConfig sets its
        // id.
        View adView = (View) ViewBuildersKt.adView(contentManager, AdSlot.BANNER_MAIN, AdViewConfig.INSTANCE);
        // Full width, aligned to the parent's bottom
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is overridden to MATCH_PARENT after building with WRAP_CONTENT, so only the
        // height wraps the banner.
        adParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.setLayoutParams(adParams);
        // The content is attached before the navigation view, so it becomes the drawer's first
        // child, which DrawerLayout treats as the main content.
        ContextWrapperHelper.INSTANCE.addView(drawerManager, contentView);
        // NavigationViewLayout receives ui and configures the panel's menu and listener.
        View navigationView = (View) ViewBuildersKt.navigationView(drawerManager, new NavigationViewLayout(ui));
        DrawerLayout.LayoutParams navigationParams = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // DrawerLayout treats a child with START gravity as a sliding drawer; without a gravity
        // the panel would be laid out as ordinary content.
        navigationParams.gravity = Gravity.START;
        navigationView.setLayoutParams(navigationParams);
        // The drawer is attached to ui only after its whole subtree is built.
        ContextWrapperHelper.INSTANCE.addView(uiManager, drawerView);
        return (DrawerLayout) drawerView;
    }

    /**
     * Companion has no members; its public constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
