/*
 * Builds a single TextView that takes its id from the constructor and is styled through
 * setMediumTextAppearance, then passes the activity margin dimensions to j.d and j.e before
 * handing the view to addView on the parent. No container is created, so the returned view is the
 * text view itself.
 */
package pl.dalrivo.bluetoothconsole.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewManager;
import android.widget.TextView;

import org.a.a.b_2;
import org.a.a.d_2;
import org.a.a.j;
import org.a.a.b.ContextWrapperHelper;

import pl.dalrivo.bluetoothconsole.R;
import pl.dalrivo.bluetoothconsole.ui.ButtonStylesKt;

public final class TextLabel implements d_2<Context> {
    private final int textId;

    public TextLabel(int textId) {
        this.textId = textId;
    }

    @Override
    public View a(org.a.a.e ui) {
        return createLayout(ui);
    }

    public TextView createLayout(org.a.a.e<? extends Context> ui) {
        ViewManager manager = (ViewManager) ui;
        View view = (View) b_2.a_5.h().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(manager), 0));
        TextView textView = (TextView) view;
        textView.setId(textId);
        ButtonStylesKt.setMediumTextAppearance(textView);
        // getDimension returns a float that the cast truncates toward zero, so 16.7 becomes 16,
        // whereas the getDimensionPixelSize calls in the other builders round to the nearest
        // pixel.
        j.d(textView, (int) ui.a().getResources().getDimension(R.dimen.activity_horizontal_margin));
        j.e(textView, (int) ui.a().getResources().getDimension(R.dimen.activity_vertical_margin));
        ContextWrapperHelper.INSTANCE.addView(manager, view);
        return textView;
    }
}
