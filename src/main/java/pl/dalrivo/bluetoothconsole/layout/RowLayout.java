/*
 * Builds a full-width RelativeLayout row holding one text view whose id comes from the
 * constructor. The row's drawable, bg_light_row, goes to k.a, and the activity margin dimensions
 * go to j.d and j.e. The text view receives android.R.style.TextAppearance_Medium through j.a and
 * is added to the row before the row is handed to addView on the parent.
 */
package pl.dalrivo.bluetoothconsole.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.a.a.b_2;
import org.a.a.c_2;
import org.a.a.d_2;
import org.a.a.j;
import org.a.a.k;
import org.a.a.w;
import org.a.a.b.ContextWrapperHelper;

import pl.dalrivo.bluetoothconsole.R;

public final class RowLayout implements d_2<Context> {
    /**
     * Id given to the text view so callers can find and fill it once the row is built.
     */
    private final int viewId;

    public RowLayout(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public View a(org.a.a.e ui) {
        return createLayout(ui);
    }

    public RelativeLayout createLayout(org.a.a.e<? extends Context> ui) {
        ViewManager manager = (ViewManager) ui;
        View view = (View) c_2.a_5.c().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(manager), 0));
        w layout = (w) view;
        View layoutView = (View) layout;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The params start as WRAP_CONTENT in both directions and only the width is then switched
        // to MATCH_PARENT.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        j.d(layoutView, layout.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        j.e(layoutView, layout.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin));
        layoutView.setLayoutParams(params);
        k.a(layoutView, R.drawable.bg_light_row);

        ViewManager layoutManager = (ViewManager) layout;
        View textViewRaw = (View) b_2.a_5.h().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(layoutManager), 0));
        TextView textView = (TextView) textViewRaw;
        textView.setId(viewId);
        j.a(textView, android.R.style.TextAppearance_Medium);
        ContextWrapperHelper.INSTANCE.addView(layoutManager, textViewRaw);
        ContextWrapperHelper.INSTANCE.addView(manager, view);
        return (RelativeLayout) view;
    }
}
