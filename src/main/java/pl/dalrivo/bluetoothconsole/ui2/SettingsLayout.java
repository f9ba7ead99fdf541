/*
 * Builds the settings screen in code, attaches it to the given ui and returns it. A 1 dp divider
 * (103) at the vertical center splits the screen. Above it sit a header text (101) and list 102.
 * Below it is a column (105) holding a header (104), three check boxes and the load (106) and save
 * (107) buttons, all above an ad banner (108) at the bottom. The check boxes are also stored in
 * the shared GlobalSettings map, and StorageFragment finds the list and both buttons by their ids.
 */
package pl.dalrivo.bluetoothconsole.ui2;

import a.n;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Map;

import org.a.a.b_2;
import org.a.a.c_2;
import org.a.a.d_2;
import org.a.a.j;
import org.a.a.u;
import org.a.a.w;
import org.a.a.x;
import org.a.a.b.ContextWrapperHelper;
import org.a.a.c.a.RecyclerFactoryHolder;
import org.a.a.c.a.RecyclerWidget;

import com.google.android.gms.ads.AdView;

import pl.dalrivo.bluetoothconsole.R;
import pl.dalrivo.bluetoothconsole.ads.AdSlot;
import pl.dalrivo.bluetoothconsole.data.settings.GlobalSettings;
import pl.dalrivo.bluetoothconsole.ui.BytesKt;
import pl.dalrivo.bluetoothconsole.ui.ViewBuildersKt;

/**
 * Layout used by StorageFragment
 */
public final class SettingsLayout implements d_2<Context>
{
    public static final Companion Companion = new Companion();

    @Override
    public View a(org.a.a.e ui) {
        return createLayout(ui);
    }

    /**
     * ui must also be a ViewManager, and the root factory's result must be both a w and a
     * RelativeLayout, or a cast throws.
     */
    public RelativeLayout createLayout(org.a.a.e<? extends Context> ui)
    {
        ViewManager manager = (ViewManager) ui;
        View root = (View) c_2.a_5.c().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(manager), 0));
        w container = (w) root;
        container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewManager containerManager = (ViewManager) container;

        View divider = (View) b_2.a_5.a().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(containerManager), 0));
        // Id 103 is the anchor for both the list (ABOVE) and the scroll area (BELOW), so the
        // divider's centered position decides where the screen splits.
        divider.setId(103);
        j.a(divider, R.color.colorAccent);
        ContextWrapperHelper.INSTANCE.addView(containerManager, divider);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dividerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Resources resources = container.getResources();
        dividerParams.height = BytesKt.dpToPx(1, resources);
        dividerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        divider.setLayoutParams(dividerParams);

        // The header's id 101 is what the list's BELOW rule depends on.
        ViewBuildersKt.textView$default(containerManager, R.string.settings_incoming_protocol, 101, null, 4, null);

        // StorageFragment finds this list by 102 and sets its layout manager and adapter, so the
        // id must not change.
        View list = (View) RecyclerFactoryHolder.INSTANCE.getFactory().invoke(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(containerManager), 0));
        ((RecyclerWidget) list).setId(102);
        ContextWrapperHelper.INSTANCE.addView(containerManager, list);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        listParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // BELOW 101 and ABOVE 103 confine the list to the band between the header and the divider.
        listParams.addRule(RelativeLayout.BELOW, 101);
        listParams.addRule(RelativeLayout.ABOVE, 103);
        list.setLayoutParams(listParams);

        View scroll = (View) c_2.a_5.d().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(containerManager), 0));
        x scrollView = (x) scroll;
        scrollView.setId(105);
        ViewManager scrollManager = (ViewManager) scrollView;

        View column = (View) c_2.a_5.b().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(scrollManager), 0));
        u columnLayout = (u) column;
        // Vertical orientation stacks the header, check boxes and buttons in the order they are
        // added.
        columnLayout.setOrientation(LinearLayout.VERTICAL);

        ViewBuildersKt.textView$default((ViewManager) columnLayout, R.string.settings_display, 104, null, 4, null);

        // Map.put replaces any entry with the same key. Each time this layout is built, keys 0, 1
        // and 2 point at the newest check boxes, and the ones from an earlier build drop out of
        // the map.
        Map<Integer, CheckBox> checkBoxes = GlobalSettings.Companion.getInstance().getCheckBoxes();
        checkBoxes.put(0, ViewBuildersKt.checkBox(columnLayout, R.string.settings_use_incoming_protocol,
                R.id.chck_use_incoming_protocol, 0));
        checkBoxes.put(1, ViewBuildersKt.checkBox(columnLayout, R.string.settings_display_binary_always,
                R.id.chck_display_binary, 1));
        checkBoxes.put(2, ViewBuildersKt.checkBox(columnLayout, R.string.settings_display_hex_always,
                R.id.chck_display_hex, 2));

        // StorageFragment finds these buttons by ids 106 and 107 and attaches its load and save
        // click handlers to them.
        ViewBuildersKt.button$default(columnLayout, R.string.settings_load, 106, null, 4, null);
        ViewBuildersKt.button$default(columnLayout, R.string.settings_save, 107, null, 4, null);

        // The column is added only after all its children exist, and its MATCH_PARENT width makes
        // it span the container's width.
        ContextWrapperHelper.INSTANCE.addView(scrollManager, column);
        FrameLayout.LayoutParams columnParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        columnParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        column.setLayoutParams(columnParams);

        ContextWrapperHelper.INSTANCE.addView(containerManager, scroll);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // BELOW 103 and ABOVE 108 confine this area between the divider and the banner created
        // next. RelativeLayout resolves the id at layout time.
        scrollParams.addRule(RelativeLayout.BELOW, 103);
        scrollParams.addRule(RelativeLayout.ABOVE, 108);
        scroll.setLayoutParams(scrollParams);

        // Id 108 set here is what the scroll area's ABOVE rule looks for.
        View banner = (View) ViewBuildersKt.adView(containerManager, AdSlot.BANNER_CONSOLE, new a.d.a.b() {
            @Override
            public Object a(Object receiver) {
                ((AdView) receiver).setId(108);
                return n.a;
            }
        });
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        banner.setLayoutParams(bannerParams);

        // Attached to ui last, after every child and rule is in place.
        ContextWrapperHelper.INSTANCE.addView(manager, root);
        return (RelativeLayout) root;
    }

    public static final class Companion {
        private Companion() {}
    }
}
