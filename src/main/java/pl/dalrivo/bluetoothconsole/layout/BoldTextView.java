/*
 * Text view drawn in the default bold typeface which, once the superclass has applied its
 * attributes, passes the activity horizontal and vertical margin dimensions in pixels to j.d and
 * j.e.
 */
package pl.dalrivo.bluetoothconsole.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.a.a.j;

import pl.dalrivo.bluetoothconsole.R;

public final class BoldTextView extends AppCompatTextView {
    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.DEFAULT_BOLD);
        j.d(this, getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        j.e(this, getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin));
    }

    // Default-argument form: bit 2 drops the attributes, bit 4 selects style 0.
    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Both defaults are resolved before delegating, so a mask of 6 builds the view with null
        // attributes and style 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
