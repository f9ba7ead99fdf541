package org.a.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for Anko's platform PropertiesKt under its shrunk name.
 */
public final class k {
    private k() {
    }

    /** backgroundResource */
    public static void a(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }

    /** textColor */
    public static void a(TextView view, int color) {
        view.setTextColor(color);
    }

    /** imageResource */
    public static void a(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    /** textResource */
    public static void b(TextView view, int textRes) {
        view.setText(textRes);
    }
}
