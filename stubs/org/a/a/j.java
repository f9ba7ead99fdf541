package org.a.a;

import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for Anko's CustomViewPropertiesKt under its shrunk name.
 */
public final class j {
    private j() {
    }

    /** backgroundColorResource */
    public static void a(View view, int colorRes) {
        view.setBackgroundColor(view.getResources().getColor(colorRes));
    }

    /** topPadding */
    public static void b(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** bottomPadding */
    public static void c(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
    }

    /** horizontalPadding */
    public static void d(View view, int padding) {
        view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    /** verticalPadding */
    public static void e(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), padding);
    }

    /** textAppearance */
    public static void a(TextView view, int styleRes) {
        // Always calls setTextAppearance(int), added in API 23, unlike Anko, which falls back to
        // setTextAppearance(context, style) below it.
        view.setTextAppearance(styleRes);
    }

    /** textColorResource */
    public static void b(TextView view, int colorRes) {
        view.setTextColor(view.getResources().getColor(colorRes));
    }
}
