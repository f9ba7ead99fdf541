/*
 * Builds the app's views in code and attaches them to a parent. The builders take the parent as a
 * ViewManager, directly or by casting the u and w receivers. Each one creates its view on a
 * context obtained through ContextWrapperHelper from that parent, configures it, adds it with
 * ContextWrapperHelper.addView and returns it. Layout params are set only after the view has been
 * added. Caller-supplied init callbacks run before adding, except in consoleImageButton, whose
 * init receives the layout params instead. The $default methods fill in omitted trailing arguments
 * from a bit mask, and checkBox keeps its state in the global boolean settings.
 */
package pl.dalrivo.bluetoothconsole.ui;

import a.n;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.design.widget.NavigationView;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.a.a.b_2;
import org.a.a.i;
import org.a.a.k;
import org.a.a.u;
import org.a.a.w;
import org.a.a.b.ContextWrapperHelper;

import pl.dalrivo.bluetoothconsole.R;
import pl.dalrivo.bluetoothconsole.ads.AdSlot;
import pl.dalrivo.bluetoothconsole.data.settings.GlobalSettings;
import pl.dalrivo.bluetoothconsole.layout.BoldTextView;

public final class ViewBuildersKt {
    /**
     * Creates a Button from the b_2.a_5.b() factory, wires onClick, puts a tinted square icon
     * above the text and styles it. It then adds the button to the parent and gives it full-width,
     * wrap-height LinearLayout params with margins and weight 1.
     */
    public static final Button iconButton(u receiver$0, final int id, int textRes, int drawable, final Function0<n> onClick) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        ViewManager viewManager = (ViewManager) receiver$0;
        View inst = (View) b_2.a_5.b().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(viewManager), 0));
        final Button btn = (Button) inst;
        btn.setId(id);
        btn.setText(textRes);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onClick.invoke();
            }
        });
        // The icon's bounds must be set before setCompoundDrawables, which draws with the bounds
        // already on the drawable; both sides use the main_button_size dimension.
        Drawable d = btn.getResources().getDrawable(drawable);
        int iconSize = btn.getResources().getDimensionPixelSize(R.dimen.main_button_size);
        d.setBounds(0, 0, iconSize, iconSize);
        DrawableCompat.setTint(d, btn.getResources().getColor(R.color.colorAccent));
        btn.setCompoundDrawables(null, d, null, null);
        Button styled = btn;
        k.a((View) styled, R.drawable.bg_main_button);
        ButtonStylesKt.setMediumTextAppearance(styled);
        k.a((TextView) styled, styled.getResources().getColor(R.color.colorAccent));
        ContextWrapperHelper.INSTANCE.addView(viewManager, inst);
        Button button = (Button) inst;
        View view = button;
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        i.b((ViewGroup.MarginLayoutParams) lParams, receiver$0.getResources().getDimensionPixelSize(R.dimen.main_button_horizontal_margin));
        i.a((ViewGroup.MarginLayoutParams) lParams, receiver$0.getResources().getDimensionPixelSize(R.dimen.main_button_vertical_margin));
        lParams.weight = 1.0f;
        view.setLayoutParams((ViewGroup.LayoutParams) lParams);
        return button;
    }

    /**
     * Applies the regular style before init and the text after it, so init can restyle the button,
     * but any text it sets is replaced by textRes.
     */
    public static final Button button(u receiver$0, int textRes, int id, a.d.a.b<? super Button, n> init) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        ViewManager viewManager = (ViewManager) receiver$0;
        View inst = (View) b_2.a_5.b().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(viewManager), 0));
        Button btn = (Button) inst;
        // An id of 0 or below, the default from button$default, leaves the view's id unchanged.
        if (id > 0) {
            btn.setId(id);
        }
        ButtonStylesKt.styleRegularButton(btn);
        if (init != null) {
            n result = (n) init.a(btn);
        }
        btn.setText(textRes);
        ContextWrapperHelper.INSTANCE.addView(viewManager, inst);
        Button button = (Button) inst;
        View view = button;
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        i.b((ViewGroup.MarginLayoutParams) lParams, receiver$0.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        i.a((ViewGroup.MarginLayoutParams) lParams, receiver$0.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin));
        view.setLayoutParams((ViewGroup.LayoutParams) lParams);
        return button;
    }

    /**
     * Bit value 2 of mask marks id as omitted and bit value 4 marks init; textRes is always
     * passed.
     */
    public static Button button$default(u receiver, int textRes, int id, a.d.a.b init, int mask, Object handler) {
        if ((mask & 2) != 0) {
            id = 0;
        }
        if ((mask & 4) != 0) {
            init = null;
        }
        return button(receiver, textRes, id, init);
    }

    /**
     * Binds the box to one boolean flag in GlobalSettings: the current flag value sets the initial
     * state, and each change is written back under the same key.
     */
    public static final CheckBox checkBox(u receiver$0, int textRes, final int id, final int key) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        ViewManager viewManager = (ViewManager) receiver$0;
        View inst = (View) b_2.a_5.c().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(viewManager), 0));
        final CheckBox box = (CheckBox) inst;
        box.setId(id);
        box.setText(textRes);
        // The initial state is set before the listener is attached, so setting it does not write
        // the same value back.
        box.setChecked(GlobalSettings.Companion.getInstance().getSettings().getBooleanSettings().isFlagSet(key));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GlobalSettings.Companion.getInstance().getSettings().getBooleanSettings().setFlag(key, isChecked);
            }
        });
        ContextWrapperHelper.INSTANCE.addView(viewManager, inst);
        CheckBox checkBox = (CheckBox) inst;
        checkBox.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return checkBox;
    }

    /**
     * Every button built here gets the same id, R.id.btn_remove. init runs after the icon and
     * tints are applied and before the button is added, so it can override any of them.
     */
    public static final ImageButton removeButton(ViewManager receiver$0, a.d.a.b<? super ImageButton, n> init) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        View inst = (View) b_2.a_5.e().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(receiver$0), 0));
        ImageButton btn = (ImageButton) inst;
        btn.setId(R.id.btn_remove);
        Drawable drawable = btn.getResources().getDrawable(R.drawable.ic_remove);
        DrawableCompat.setTint(drawable, btn.getResources().getColor(R.color.removeButton));
        btn.setImageDrawable(drawable);
        ViewCompat.setBackgroundTintList(btn, btn.getResources().getColorStateList(R.color.removeButton_bg));
        if (init != null) {
            n result = (n) init.a(btn);
        }
        ContextWrapperHelper.INSTANCE.addView(receiver$0, inst);
        return (ImageButton) inst;
    }

    /**
     * Bit value 1 marks init as omitted, so the button keeps the look set above.
     */
    public static ImageButton removeButton$default(ViewManager viewManager, a.d.a.b init, int mask, Object handler) {
        if ((mask & 1) != 0) {
            init = null;
        }
        return removeButton(viewManager, init);
    }

    /**
     * The image button gets a colorAccent colour filter and FIT_CENTER scaling. Its RelativeLayout
     * params are a 48 dp square, e.g. 96 px at density 2. init receives those params before they
     * are applied, so it can add placement rules or change the size.
     */
    public static final ImageButton consoleImageButton(w receiver$0, int icon, int id, a.d.a.b<? super RelativeLayout.LayoutParams, n> init) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        ViewManager viewManager = (ViewManager) receiver$0;
        View inst = (View) b_2.a_5.e().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(viewManager), 0));
        ImageButton btn = (ImageButton) inst;
        btn.setId(id);
        k.a((ImageView) btn, icon);
        btn.setColorFilter(btn.getResources().getColor(R.color.colorAccent));
        btn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        k.a((View) btn, R.drawable.bg_console_button);
        ContextWrapperHelper.INSTANCE.addView(viewManager, inst);
        ImageButton imageButton = (ImageButton) inst;
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Resources resources = receiver$0.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        lParams.height = lParams.width = BytesKt.dpToPx(48, resources);
        if (init != null) {
            n result = (n) init.a(lParams);
        }
        imageButton.setLayoutParams((ViewGroup.LayoutParams) lParams);
        return imageButton;
    }

    /**
     * Configures the banner inside AdViewInit and hands it to newAdView. As a result, the ad size,
     * the unit id from adId's label resource and the load request are all set, and loading has
     * started, before the caller's init runs and before the view joins the parent.
     */
    public static final AdView adView(ViewManager receiver$0, final AdSlot adId, final a.d.a.b<? super AdView, n> init) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(adId, "adId");
        final class AdViewInit extends Lambda implements a.d.a.b {
            AdViewInit() {
                super(1);
            }

            /**
             * Untyped entry point that forwards to the typed overload below.
             */
            @Override
            public Object a(Object p1) {
                a((AdView) p1);
                return n.a;
            }

            public final void a(AdView adView) {
                Intrinsics.checkParameterIsNotNull(adView, "receiver$0");
                // SMART_BANNER spans the screen width, with a height chosen from the screen size.
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(adView.getContext().getString(adId.getLabelRes()));
                adView.loadAd(new AdRequest.Builder().build());
                a.d.a.b callback = init;
                if (callback != null) {
                    n result = (n) callback.a(adView);
                }
            }
        }
        return newAdView(receiver$0, (a.d.a.b) new AdViewInit());
    }

    /**
     * Builds a BoldTextView through customView. TextViewInit passes textRes to k.b, sets the id
     * only when it is above 0 and then runs the caller's init, which may override both.
     */
    public static final BoldTextView textView(ViewManager receiver$0, final int textRes, final int id, final a.d.a.b<? super BoldTextView, n> init) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        final class TextViewInit extends Lambda implements a.d.a.b {
            TextViewInit() {
                super(1);
            }

            @Override
            public Object a(Object p1) {
                a((BoldTextView) p1);
                return n.a;
            }

            public final void a(BoldTextView textView) {
                Intrinsics.checkParameterIsNotNull(textView, "receiver$0");
                k.b((TextView) textView, textRes);
                if (id > 0) {
                    textView.setId(id);
                }
                a.d.a.b callback = init;
                if (callback != null) {
                    n result = (n) callback.a(textView);
                }
            }
        }
        return customView(receiver$0, (a.d.a.b) new TextViewInit());
    }

    /**
     * Uses the same mask bits as button$default: 2 drops id to 0 and 4 drops init.
     */
    public static BoldTextView textView$default(ViewManager viewManager, int textRes, int id, a.d.a.b init, int mask, Object handler) {
        if ((mask & 2) != 0) {
            id = 0;
        }
        if ((mask & 4) != 0) {
            init = null;
        }
        return textView(viewManager, textRes, id, init);
    }

    public static final void setSpinnerEntries(Spinner receiver$0, Context ctx, int entries) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        // entries names an array resource of texts read through ArrayAdapter.createFromResource,
        // and the new adapter replaces any adapter already set.
        receiver$0.setAdapter((SpinnerAdapter) ArrayAdapter.createFromResource(ctx, entries, android.R.layout.simple_spinner_dropdown_item));
    }

    /**
     * init runs on the new view before it is passed back to receiver$0. The same order holds for
     * navigationView and newAdView.
     */
    public static final BoldTextView customView(ViewManager receiver$0, a.d.a.b<? super BoldTextView, n> init) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(init, "init");
        Context owner = ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(receiver$0), 0);
        View view = new BoldTextView(owner, null, 0, 6, null);
        ((a.d.a.b) init).a(view);
        ContextWrapperHelper.INSTANCE.addView(receiver$0, view);
        return (BoldTextView) view;
    }

    /**
     * Adds no configuration of its own: everything beyond the wrapped context comes from init,
     * which must be non-null.
     */
    public static final NavigationView navigationView(ViewManager receiver$0, a.d.a.b<? super NavigationView, n> init) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(init, "init");
        Context owner = ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(receiver$0), 0);
        View view = new NavigationView(owner);
        ((a.d.a.b) init).a(view);
        ContextWrapperHelper.INSTANCE.addView(receiver$0, view);
        return (NavigationView) view;
    }

    /**
     * adView reaches this method with its AdViewInit as init.
     */
    public static final AdView newAdView(ViewManager receiver$0, a.d.a.b<? super AdView, n> init) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(init, "init");
        Context owner = ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(receiver$0), 0);
        View view = new AdView(owner);
        ((a.d.a.b) init).a(view);
        ContextWrapperHelper.INSTANCE.addView(receiver$0, view);
        return (AdView) view;
    }
}
