/*
 * Builds the storage settings screen: a relative layout whose content view, from
 * RecyclerFactoryHolder's factory, fills the space above an ad banner pinned to the bottom. The
 * two are linked by literal ids: the content view gets 1, and StorageAdViewConfig gives the banner
 * 2, which the content's ABOVE rule names. The root is attached to ui only after both children are
 * placed, and then returned.
 */
package pl.dalrivo.bluetoothconsole.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.a.a.c_2;
import org.a.a.d_2;
import org.a.a.b.ContextWrapperHelper;
import org.a.a.c.a.RecyclerFactoryHolder;

import pl.dalrivo.bluetoothconsole.SettingsStorageActivity;
import pl.dalrivo.bluetoothconsole.ads.AdSlot;
import pl.dalrivo.bluetoothconsole.ui.ViewBuildersKt;

public final class SettingsStorageLayout implements d_2<SettingsStorageActivity> {

    public static final Companion Companion = new Companion(null);

    @Override
    public View a(org.a.a.e ui) {
        return buildSettingsLayout(ui);
    }

    public RelativeLayout buildSettingsLayout(org.a.a.e<SettingsStorageActivity> ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        // The ui object must also implement ViewManager, or this cast throws.
        ViewManager uiManager = (ViewManager) ui;
        View rootView = (View) c_2.a_5.c().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(uiManager), 0));
        ViewManager rootManager = (ViewManager) rootView;
        View contentView = (View) RecyclerFactoryHolder.INSTANCE.getFactory().invoke(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(rootManager), 0));
        // Literal id rather than a resource id; it must stay different from the banner's 2.
        contentView.setId(1);
        ContextWrapperHelper.INSTANCE.addView(rootManager, contentView);
        // Full width, aligned to the parent's top and placed above the ad with id 2
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The value 2 must equal the id StorageAdViewConfig sets; if they differ, RelativeLayout
        // finds no anchor and drops the rule, and the content could run under the banner.
        contentParams.addRule(RelativeLayout.ABOVE, 2);
        contentView.setLayoutParams(contentParams);
        // The banner for slot BANNER_SETTINGS_STORAGE is built under the root; StorageAdViewConfig
        // sets its id to 2.
        View adView = (View) ViewBuildersKt.adView(rootManager,
                AdSlot.BANNER_SETTINGS_STORAGE, StorageAdViewConfig.INSTANCE);
        // Full width, aligned to the parent's bottom
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is overridden to MATCH_PARENT after building with WRAP_CONTENT, so only the
        // height wraps the banner.
        adParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.setLayoutParams(adParams);
        // The root is attached only once its children and their params are in place.
        ContextWrapperHelper.INSTANCE.addView(uiManager, rootView);
        return (RelativeLayout) rootView;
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
