/*
 * Builds one full-width storage row: a frame with a vertically centred name text at the start and
 * an action view at the end. The action is either the view from removeButton$default or a styled
 * button whose label depends on buttonType. The name text always gets txt_save_name and the action
 * always gets btn_action, so callers look both up the same way in every variant. The default entry
 * point builds the remove variant.
 */
package pl.dalrivo.bluetoothconsole.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.a.a.b_2;
import org.a.a.c_2;
import org.a.a.d_2;
import org.a.a.i;
import org.a.a.k;
import org.a.a.o;
import org.a.a.b.ContextWrapperHelper;

import pl.dalrivo.bluetoothconsole.R;
import pl.dalrivo.bluetoothconsole.ui.ButtonStylesKt;
import pl.dalrivo.bluetoothconsole.ui.ViewBuildersKt;

public final class StorageRowLayout implements d_2<Context> {
    @Override
    public View a(org.a.a.e ui) {
        return createDefaultRow(ui);
    }

    // buttonType: 0 = load button, 1 = override button, 2 = remove button.
    public final FrameLayout createStorageRow(org.a.a.e<? extends Context> ui, int buttonType) {
        ViewManager manager = (ViewManager) ui;
        a.d.a.b<Context, o> frameFactory = c_2.a_5.a();
        ContextWrapperHelper internals = ContextWrapperHelper.INSTANCE;
        Context context = ContextWrapperHelper.INSTANCE.contextOf(manager);
        // Stays 0 unless buttonType is 0 or 1, and it is only read in the button branch.
        int textRes = 0;
        View view = frameFactory.a(internals.wrapContext(context, 0));
        o frame = (o) view;
        View frameView = (View) frame;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Both margins, read in pixels from dimension resources, are passed to i.b and i.a on the
        // params before those are applied to the frame.
        i.b(params, frame.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        i.a(params, frame.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin));
        frameView.setLayoutParams(params);

        ViewManager frameManager = (ViewManager) frame;
        View nameView = (View) b_2.a_5.h().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(frameManager), 0));
        TextView nameText = (TextView) nameView;
        nameText.setId(R.id.txt_save_name);
        ButtonStylesKt.setMediumTextAppearance(nameText);
        ContextWrapperHelper.INSTANCE.addView(frameManager, nameView);
        FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.gravity = Gravity.CENTER_VERTICAL;
        nameText.setLayoutParams(nameParams);

        View actionView;
        // Only type 2 takes the removeButton$default path; every other value builds a plain
        // button, so a value outside 0 to 2 still gets a button and passes textRes 0 to k.b.
        if (buttonType == 2) {
            actionView = (View) ViewBuildersKt.removeButton$default(frameManager, null, 1, null);
        } else {
            View buttonView = (View) b_2.a_5.b().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(frameManager), 0));
            Button button = (Button) buttonView;
            switch (buttonType) {
                case 0:
                    textRes = R.string.settings_storage_load;
                    break;
                case 1:
                    textRes = R.string.settings_storage_override;
                    break;
                default:
                    break;
            }
            k.b(button, textRes);
            button.setId(R.id.btn_action);
            ButtonStylesKt.styleLightSafeButton(button);
            ContextWrapperHelper.INSTANCE.addView(frameManager, buttonView);
            actionView = button;
        }
        // The id is set again on actionView so the remove variant also carries btn_action; on the
        // button path this repeats the earlier assignment.
        actionView.setId(R.id.btn_action);
        FrameLayout.LayoutParams actionParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // END with CENTER_VERTICAL pins the action to the trailing edge, which follows the layout
        // direction, on the side opposite the name text.
        actionParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        actionView.setLayoutParams(actionParams);
        ContextWrapperHelper.INSTANCE.addView(manager, view);
        return (FrameLayout) view;
    }

    public FrameLayout createDefaultRow(org.a.a.e<? extends Context> ui) {
        return createStorageRow(ui, 2);
    }
}
