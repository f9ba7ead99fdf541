/*
 * Shows a text-input dialog whose confirm button closes it only when a caller-supplied function
 * approves the typed text. Factory.show, reached through the Companion field, builds an
 * AlertDialog with a title, a confirm button with no handler, a neutral button bound to
 * ClosePrompt, and a content view from PromptLayout. After the dialog is shown, it looks up the
 * edit field, fills in the optional default text and puts a ConfirmClickListener on the confirm
 * button. These lookups come after show() because an AlertDialog creates its buttons and content
 * views only then.
 */
package pl.dalrivo.bluetoothconsole.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.a.a.e;

import pl.dalrivo.bluetoothconsole.R;
import pl.dalrivo.bluetoothconsole.layout.PromptLayout;

public final class PromptDialog {

    /**
     * Shared stateless handler for the neutral button; it dismisses whichever dialog it is called
     * for.
     */
    private static final class ClosePrompt implements DialogInterface.OnClickListener {
        static final ClosePrompt INSTANCE = new ClosePrompt();

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

    }

    private static final class ConfirmClickListener implements View.OnClickListener {
        private final a.d.a.b listener;
        private final EditText text;
        private final AlertDialog dialog;

        ConfirmClickListener(a.d.a.b listener, EditText text, AlertDialog dialog) {
            this.listener = listener;
            this.text = text;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            a.d.a.b listener = this.listener;
            // Throws if the layout had no R.id.edt_prompt, since findViewById then returned null
            // for the field held here.
            Intrinsics.checkExpressionValueIsNotNull(text, "edtPrompt");
            // The dialog closes only when the listener accepts the entered text
            if ((boolean) listener.a(text.getText().toString())) {
                dialog.dismiss();
            }
        }

    }

    public static final Factory Companion = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final AlertDialog show(Context context, int titleRes, int textRes, int cancelTextRes, String defaultText, a.d.a.b<? super String, Boolean> positiveButtonListener) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(positiveButtonListener, "positiveButtonListener");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(titleRes);
            // No handler here: the real one replaces the button's click listener after show, so
            // tapping the button no longer closes the dialog by itself.
            builder.setPositiveButton(textRes, null);
            builder.setNeutralButton(cancelTextRes, ClosePrompt.INSTANCE);
            builder.setView((View) new PromptLayout().createLayout(e.a_2.a(e.a_5, context, false, 2, null)));
            AlertDialog dialog = builder.create();
            dialog.show();
            EditText edtPrompt = (EditText) dialog.findViewById(R.id.edt_prompt);
            // A null default leaves the field as the layout created it.
            if (defaultText != null) {
                edtPrompt.setText((CharSequence) defaultText);
            }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ConfirmClickListener(positiveButtonListener, edtPrompt, dialog));
            Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
            return dialog;
        }

    }

}
