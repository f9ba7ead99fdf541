/*
 * Builds one data row as a RelativeLayout: two spinners side by side, a data text field below
 * them, and the view from removeButton$default on the right. The isMsgSender flag picks between a
 * plain data field and a receiver layout in which a count label precedes a numeric field of at
 * most three characters. Every placement rule refers to a sibling id, so those ids must stay
 * unique within the row.
 */
package pl.dalrivo.bluetoothconsole.layout;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.a.a.b_2;
import org.a.a.c_2;
import org.a.a.d_2;
import org.a.a.i;
import org.a.a.k;
import org.a.a.w;
import org.a.a.b.ContextWrapperHelper;

import pl.dalrivo.bluetoothconsole.R;
import pl.dalrivo.bluetoothconsole.ui.ViewBuildersKt;

public final class DataPanel implements d_2<Context> {
    @Override
    public View a(org.a.a.e ui) {
        return createDefaultPanel(ui);
    }

    public final RelativeLayout createPanel(org.a.a.e<? extends Context> ui, boolean isMsgSender) {
        ViewManager manager = (ViewManager) ui;
        View view = (View) c_2.a_5.c().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(manager), 0));
        w layout = (w) view;
        View layoutView = (View) layout;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The params start as WRAP_CONTENT in both directions and only the width is widened
        // afterwards, so the row spans its parent while its height follows its content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        i.b(params, layout.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        // Only the top margin is set directly here; the horizontal margin goes through i.b above.
        params.topMargin = layout.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        layoutView.setLayoutParams(params);

        ViewManager layoutManager = (ViewManager) layout;
        View center = (View) b_2.a_5.a().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(layoutManager), 0));
        center.setId(R.id.v_horizontal_center);
        ContextWrapperHelper.INSTANCE.addView(layoutManager, center);
        // A zero-by-zero view centred horizontally acts as an invisible divider: the type spinner
        // fills the space to its left and the coding spinner starts to its right, so each gets
        // roughly half the row.
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(0, 0);
        centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        center.setLayoutParams(centerParams);

        View typeView = (View) b_2.a_5.g().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(layoutManager), 0));
        Spinner typeSpinner = (Spinner) typeView;
        typeSpinner.setId(R.id.spin_type);
        // Only the type spinner receives entries in this method, from the entries_data_type array
        // together with ui.a(); the coding spinner gets none here.
        ViewBuildersKt.setSpinnerEntries(typeSpinner, ui.a(), R.array.entries_data_type);
        ContextWrapperHelper.INSTANCE.addView(layoutManager, typeView);
        RelativeLayout.LayoutParams typeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        typeParams.addRule(RelativeLayout.LEFT_OF, R.id.v_horizontal_center);
        typeSpinner.setLayoutParams(typeParams);

        View codingView = (View) b_2.a_5.g().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(layoutManager), 0));
        Spinner codingSpinner = (Spinner) codingView;
        codingSpinner.setId(R.id.spin_coding);
        ContextWrapperHelper.INSTANCE.addView(layoutManager, codingView);
        RelativeLayout.LayoutParams codingParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        codingParams.addRule(RelativeLayout.RIGHT_OF, R.id.v_horizontal_center);
        // LEFT_OF btn_remove stops the coding spinner short of the sibling carrying that id; if no
        // sibling has it, RelativeLayout ignores the rule.
        codingParams.addRule(RelativeLayout.LEFT_OF, R.id.btn_remove);
        codingSpinner.setLayoutParams(codingParams);

        // Sender rows get a plain text field, receiver rows a count label plus a numeric field; in
        // both cases the field carries R.id.edt_data, so callers find it the same way.
        if (isMsgSender) {
            View dataView = (View) b_2.a_5.d().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(layoutManager), 0));
            EditText dataText = (EditText) dataView;
            dataText.setId(R.id.edt_data);
            ContextWrapperHelper.INSTANCE.addView(layoutManager, dataView);
            RelativeLayout.LayoutParams dataParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dataParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            dataParams.addRule(RelativeLayout.LEFT_OF, R.id.btn_remove);
            dataParams.addRule(RelativeLayout.BELOW, R.id.spin_type);
            dataText.setLayoutParams(dataParams);
        } else {
            View countView = (View) b_2.a_5.h().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(layoutManager), 0));
            TextView countText = (TextView) countView;
            countText.setId(R.id.txt_count);
            k.b(countText, R.string.data_count);
            ContextWrapperHelper.INSTANCE.addView(layoutManager, countView);
            RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            countParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // The label's baseline follows edt_data even though that field is created afterwards,
            // because RelativeLayout resolves its rules by id and not by the order children are
            // added.
            countParams.addRule(RelativeLayout.ALIGN_BASELINE, R.id.edt_data);
            countText.setLayoutParams(countParams);

            View dataView = (View) b_2.a_5.d().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(layoutManager), 0));
            EditText dataText = (EditText) dataView;
            dataText.setId(R.id.edt_data);
            dataText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The field takes numbers, and setFilters replaces any existing filters with a
            // three-character length cap, so typing 1, 2, 3, 4 leaves "123".
            dataText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(3)});
            ContextWrapperHelper.INSTANCE.addView(layoutManager, dataView);
            RelativeLayout.LayoutParams dataParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dataParams.addRule(RelativeLayout.RIGHT_OF, R.id.txt_count);
            dataParams.addRule(RelativeLayout.LEFT_OF, R.id.btn_remove);
            dataParams.addRule(RelativeLayout.BELOW, R.id.spin_type);
            dataText.setLayoutParams(dataParams);
        }

        View removeView = (View) ViewBuildersKt.removeButton$default(layoutManager, null, 1, null);
        RelativeLayout.LayoutParams removeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        removeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The view is pinned to the right edge and centred vertically, so it sits midway across
        // both lines of the row.
        removeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        removeView.setLayoutParams(removeParams);
        ContextWrapperHelper.INSTANCE.addView(manager, view);
        return (RelativeLayout) view;
    }

    public RelativeLayout createDefaultPanel(org.a.a.e<? extends Context> ui) {
        // The default entry point always builds the receiver variant, with the count label and the
        // numeric field.
        return createPanel(ui, false);
    }
}
