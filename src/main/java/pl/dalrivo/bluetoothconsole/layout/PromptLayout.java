/*
 * Builds a frame holding one edit text with id edt_prompt that spans the full width and wraps its
 * height. The frame is created from the parent manager's context and the edit text from the
 * frame's context. The field is added to the frame first and the frame is then handed to addView
 * on the parent, so the returned FrameLayout already holds the field; no layout params are set on
 * the frame itself.
 */
package pl.dalrivo.bluetoothconsole.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.a.a.b_2;
import org.a.a.c_2;
import org.a.a.d_2;
import org.a.a.o;
import org.a.a.b.ContextWrapperHelper;

import pl.dalrivo.bluetoothconsole.R;

public final class PromptLayout implements d_2<Context> {
    @Override
    public View a(org.a.a.e ui) {
        return createLayout(ui);
    }

    public FrameLayout createLayout(org.a.a.e<? extends Context> ui) {
        ViewManager manager = (ViewManager) ui;
        View view = (View) c_2.a_5.a().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(manager), 0));
        ViewManager frameManager = (ViewManager) (o) view;
        View editView = (View) b_2.a_5.d().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(frameManager), 0));
        EditText editText = (EditText) editView;
        editText.setId(R.id.edt_prompt);
        ContextWrapperHelper.INSTANCE.addView(frameManager, editView);
        editText.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ContextWrapperHelper.INSTANCE.addView(manager, view);
        return (FrameLayout) view;
    }
}
