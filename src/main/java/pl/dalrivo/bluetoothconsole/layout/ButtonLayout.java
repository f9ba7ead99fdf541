/*
 * Builds a full-width frame that holds a single button whose id comes from the constructor. The
 * frame is created from the parent manager's context and the button from the frame's own context.
 * The button is added to the frame before the frame is handed to addView on the parent, so the
 * returned FrameLayout already contains it.
 */
package pl.dalrivo.bluetoothconsole.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.FrameLayout;

import org.a.a.b_2;
import org.a.a.c_2;
import org.a.a.d_2;
import org.a.a.i;
import org.a.a.o;
import org.a.a.b.ContextWrapperHelper;

import pl.dalrivo.bluetoothconsole.R;

public final class ButtonLayout implements d_2<Context> {
    /**
     * Id given to the button so callers can look it up once the frame is built.
     */
    private final int buttonId;

    public ButtonLayout(int buttonId) {
        this.buttonId = buttonId;
    }

    @Override
    public View a(org.a.a.e ui) {
        return createLayout(ui);
    }

    public FrameLayout createLayout(org.a.a.e<? extends Context> ui) {
        ViewManager manager = (ViewManager) ui;
        View view = (View) c_2.a_5.a().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(manager), 0));
        o frame = (o) view;
        ((View) frame).setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewManager frameManager = (ViewManager) frame;
        View buttonView = (View) b_2.a_5.b().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(frameManager), 0));
        Button button = (Button) buttonView;
        button.setId(buttonId);
        ContextWrapperHelper.INSTANCE.addView(frameManager, buttonView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both margins are read in pixels from dimension resources and passed to i.b and i.a
        // before the params are applied to the button.
        i.b(params, frame.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        i.a(params, frame.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin));
        button.setLayoutParams(params);
        ContextWrapperHelper.INSTANCE.addView(manager, view);
        return (FrameLayout) view;
    }
}
