/*
 * Builds the device discovery screen in code, attaches it to the given ui and returns it. An
 * indeterminate progress bar (id 1) spans the top. The device list (id 2) fills the space between
 * it and the ad banner (id 3) at the bottom, with rows separated by the v_divider drawable. The
 * list's rules point at ids 1 and 3, so those numbers tie the three views together.
 */
package pl.dalrivo.bluetoothconsole.ui2;

import a.n;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.a.a.c_2;
import org.a.a.d_2;
import org.a.a.b.ContextWrapperHelper;
import org.a.a.c.a.RecyclerFactoryHolder;
import org.a.a.c.a.RecyclerWidget;

import com.google.android.gms.ads.AdView;

import pl.dalrivo.bluetoothconsole.DeviceDiscoveryActivity;
import pl.dalrivo.bluetoothconsole.R;
import pl.dalrivo.bluetoothconsole.ads.AdSlot;
import pl.dalrivo.bluetoothconsole.ui.ViewBuildersKt;

public final class DeviceDiscoveryLayout implements d_2<DeviceDiscoveryActivity>
{
    public static final Companion Companion = new Companion();

    @Override
    public View a(org.a.a.e ui) {
        return createLayout(ui);
    }

    /**
     * ui must also be a ViewManager. ui.a() is passed wherever a Context is required: the divider
     * decoration and the drawable lookup.
     */
    public RelativeLayout createLayout(org.a.a.e<DeviceDiscoveryActivity> ui)
    {
        ViewManager manager = (ViewManager) ui;
        View root = (View) c_2.a_5.c().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(manager), 0));
        ViewManager containerManager = (ViewManager) root;

        View progress = (View) org.a.a.a_2.a_5.a().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(containerManager), 0));
        ProgressBar progressBar = (ProgressBar) progress;
        progressBar.setId(1);
        progressBar.setIndeterminate(true);
        ContextWrapperHelper.INSTANCE.addView(containerManager, progress);
        // The progress bar gets no position rule, so RelativeLayout places it at the top-left; at
        // full width it becomes the top strip the list sits below.
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        progressParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        progressBar.setLayoutParams(progressParams);

        View list = (View) RecyclerFactoryHolder.INSTANCE.getFactory().invoke(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(containerManager), 0));
        RecyclerWidget deviceList = (RecyclerWidget) list;
        deviceList.setId(2);
        DividerItemDecoration decoration = new DividerItemDecoration(ui.a(), LinearLayoutManager.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(ui.a(), R.drawable.v_divider);
        // A missing v_divider drawable stops here with a NullPointerException, before setDrawable
        // is reached.
        if (drawable == null) {
            throw new NullPointerException();
        }
        decoration.setDrawable(drawable);
        deviceList.addItemDecoration((RecyclerView.ItemDecoration) decoration);
        ContextWrapperHelper.INSTANCE.addView(containerManager, list);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        listParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // BELOW 1 and ABOVE 3 stretch the list between the progress bar and the banner. Banner 3
        // is created further down, which works because RelativeLayout resolves ids at layout time.
        listParams.addRule(RelativeLayout.BELOW, 1);
        listParams.addRule(RelativeLayout.ABOVE, 3);
        list.setLayoutParams(listParams);

        // Id 3 must be set on the banner, because the list's ABOVE rule looks for it.
        View banner = (View) ViewBuildersKt.adView(containerManager, AdSlot.BANNER_DEVICE_DISCOVERY, new a.d.a.b() {
            @Override
            public Object a(Object receiver) {
                ((AdView) receiver).setId(3);
                return n.a;
            }
        });
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        banner.setLayoutParams(bannerParams);

        // Attached to ui last, once every child and rule is set.
        ContextWrapperHelper.INSTANCE.addView(manager, root);
        return (RelativeLayout) root;
    }

    public static final class Companion {
        private Companion() {}
    }
}
