/*
 * Builds the console screen in code as one relative container, attaches it to the given ui and
 * returns it. A 1 dp divider with id 102 sits at the vertical center. List 101 fills the space
 * above it, and list 105 fills the space between it and the ad banner 106 at the bottom. The send
 * button (104) is centered vertically at the right edge, so it sits over the divider, with the
 * clear button (103) just to its left. Every child is placed through these fixed ids, so the rules
 * and any caller must agree on them.
 */
package pl.dalrivo.bluetoothconsole.ui2;

import a.n;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.a.a.b_2;
import org.a.a.c_2;
import org.a.a.d_2;
import org.a.a.j;
import org.a.a.w;
import org.a.a.b.ContextWrapperHelper;
import org.a.a.c.a.RecyclerFactoryHolder;
import org.a.a.c.a.RecyclerWidget;

import pl.dalrivo.bluetoothconsole.R;
import pl.dalrivo.bluetoothconsole.ads.AdSlot;
import pl.dalrivo.bluetoothconsole.ui.BytesKt;
import pl.dalrivo.bluetoothconsole.ui.ViewBuildersKt;

/**
 * Console screen: output and input lists split by a divider, send and clear buttons and an ad banner.
 */
public final class ConsoleLayout implements d_2<Context> {
    public static final Companion Companion = new Companion();
    /**
     * Equals the id given to the lower list at 184, so findViewById(ID_LST_LOG) returns that list;
     * the two numbers must change together.
     */
    public static final int ID_LST_LOG = 105;

    @Override
    public View a(org.a.a.e ui) {
        return createLayout(ui);
    }

    /**
     * ui must also be a ViewManager, and whatever the root factory builds must be both a w and a
     * RelativeLayout, or a ClassCastException is thrown.
     */
    public RelativeLayout createLayout(org.a.a.e<? extends Context> ui) {
        ViewManager manager = (ViewManager) ui;
        View root = (View) c_2.a_5.c().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(manager), 0));
        final w container = (w) root;
        container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewManager containerManager = (ViewManager) container;

        View divider = (View) b_2.a_5.a().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(containerManager), 0));
        divider.setId(102);
        j.a(divider, R.color.colorAccent);
        ContextWrapperHelper.INSTANCE.addView(containerManager, divider);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT width, a 1 dp height and CENTER_VERTICAL give a full-width line at the
        // container's middle. The lower list then also loses the banner's height.
        dividerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Resources resources = container.getResources();
        dividerParams.height = BytesKt.dpToPx(1, resources);
        dividerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        divider.setLayoutParams(dividerParams);

        View output = (View) RecyclerFactoryHolder.INSTANCE.getFactory().invoke(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(containerManager), 0));
        RecyclerWidget outputList = (RecyclerWidget) output;
        outputList.setId(101);
        Resources outputResources = outputList.getResources();
        j.c(outputList, BytesKt.dpToPx(24, outputResources));
        // setClipToPadding(false) lets rows be drawn inside the list's padding instead of being
        // cut off at the padded edge, so that area still shows content while scrolling.
        outputList.setClipToPadding(false);
        ContextWrapperHelper.INSTANCE.addView(containerManager, output);
        RelativeLayout.LayoutParams outputParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        outputParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        outputParams.addRule(RelativeLayout.ABOVE, 102);
        outputParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        output.setLayoutParams(outputParams);

        View input = (View) RecyclerFactoryHolder.INSTANCE.getFactory().invoke(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(containerManager), 0));
        RecyclerWidget inputList = (RecyclerWidget) input;
        inputList.setId(105);
        Resources inputResources = inputList.getResources();
        j.b(inputList, BytesKt.dpToPx(24, inputResources));
        inputList.setClipToPadding(false);
        ContextWrapperHelper.INSTANCE.addView(containerManager, input);
        RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Lower list: below the divider and above 106, which is the banner created further down.
        // RelativeLayout resolves ids at layout time, so this forward reference works once the
        // banner is added.
        inputParams.addRule(RelativeLayout.BELOW, 102);
        inputParams.addRule(RelativeLayout.ABOVE, 106);
        input.setLayoutParams(inputParams);

        // The callback casts its argument to the button's RelativeLayout.LayoutParams. It pins
        // send to the right edge, centered vertically, and passes the activity_horizontal_margin
        // pixel size to org.a.a.i.b.
        ViewBuildersKt.consoleImageButton(container, R.drawable.ic_send, 104, new a.d.a.b() {
            @Override
            public Object a(Object receiver) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) receiver;
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                org.a.a.i.b(params,
                        container.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
                return n.a;
            }
        });

        // LEFT_OF 104 keeps the clear button beside send wherever that one lands.
        ViewBuildersKt.consoleImageButton(container, R.drawable.ic_clear, 103, new a.d.a.b() {
            @Override
            public Object a(Object receiver) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) receiver;
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.LEFT_OF, 104);
                return n.a;
            }
        });

        // Id 106 is set inside the callback because the lower list's ABOVE rule points at it;
        // without it that rule finds no anchor.
        View banner = (View) ViewBuildersKt.adView(containerManager, AdSlot.BANNER_CONSOLE, new a.d.a.b() {
            @Override
            public Object a(Object receiver) {
                ((AdView) receiver).setId(106);
                return n.a;
            }
        });
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        banner.setLayoutParams(bannerParams);

        // The root is attached to ui only after all children and rules are in place, then returned
        // cast to RelativeLayout.
        ContextWrapperHelper.INSTANCE.addView(manager, root);
        return (RelativeLayout) root;
    }

    /**
     * The private constructor makes the Companion field the only instance.
     */
    public static final class Companion {
        private Companion() {}
    }
}
