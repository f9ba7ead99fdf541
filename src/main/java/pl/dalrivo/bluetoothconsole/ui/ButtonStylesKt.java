/*
 * Styles buttons and text views by passing drawable resources, colours and a platform text
 * appearance to the k and j helpers. The action, safe and regular styles differ only in their
 * drawable, and all three use opaque white from Color.rgb. The light safe style instead passes the
 * colorAccent resource id through j.b.
 */
package pl.dalrivo.bluetoothconsole.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import org.a.a.j;
import org.a.a.k;

import pl.dalrivo.bluetoothconsole.R;

public final class ButtonStylesKt {
    public static final void styleActionButton(Button button) {
        // Each style function throws on a null receiver through this Kotlin check.
        Intrinsics.checkParameterIsNotNull(button, "receiver$0");
        k.a((View) button, (int) R.drawable.bg_action_button);
        k.a((TextView) button, Color.rgb(255, 255, 255));
    }

    public static final void setMediumTextAppearance(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "receiver$0");
        j.a(textView, android.R.style.TextAppearance_Medium);
    }

    public static final void styleSafeButton(Button button) {
        Intrinsics.checkParameterIsNotNull(button, "receiver$0");
        k.a((View) button, (int) R.drawable.bg_safe_button);
        k.a((TextView) button, Color.rgb(255, 255, 255));
    }

    public static final void styleLightSafeButton(Button button) {
        Intrinsics.checkParameterIsNotNull(button, "receiver$0");
        k.a((View) button, (int) R.drawable.bg_light_safe_button);
        // This is a colour resource id, not a packed ARGB value, which is why it goes through j.b
        // rather than k.a.
        j.b((TextView) button, R.color.colorAccent);
    }

    public static final void styleRegularButton(Button button) {
        Intrinsics.checkParameterIsNotNull(button, "receiver$0");
        k.a((View) button, (int) R.drawable.bg_regular_button);
        k.a((TextView) button, Color.rgb(255, 255, 255));
    }
}
