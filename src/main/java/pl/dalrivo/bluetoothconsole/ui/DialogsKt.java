/*
 * Builds and shows alert dialogs from string resource ids, taking the context as the first
 * argument. Button callbacks are wrapped in DialogClickListener, or ViewClickListener for the
 * loading dialog. A null callback leaves a button with no listener, so pressing it only closes the
 * dialog. The error and loading dialogs are not cancelable, so the back key and outside taps leave
 * them open. The $default variants read a bit mask whose set bits stand for omitted arguments.
 */
package pl.dalrivo.bluetoothconsole.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import pl.dalrivo.bluetoothconsole.R;

public final class DialogsKt {
    /**
     * Base for showErrorDialog: title and button text chosen by the caller, no message.
     */
    private static final AlertDialog.Builder createDialogBuilder(android.content.Context context, int titleRes, int buttonTextRes, final Function2<? super DialogInterface, ? super Integer, Unit> onClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleRes);
        builder.setPositiveButton(buttonTextRes, onClick == null ? null : new DialogClickListener(onClick));
        builder.setCancelable(false);
        Intrinsics.checkExpressionValueIsNotNull(builder, "AlertDialog.Builder(cont…    .setCancelable(false)");
        return builder;
    }

    /**
     * Same shape as createDialogBuilder but with fixed error title and OK text.
     */
    private static final AlertDialog.Builder createErrorDialogBuilder(android.content.Context context, final Function2<? super DialogInterface, ? super Integer, Unit> onClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_title_error);
        builder.setPositiveButton(R.string.dialog_ok, onClick == null ? null : new DialogClickListener(onClick));
        builder.setCancelable(false);
        Intrinsics.checkExpressionValueIsNotNull(builder, "AlertDialog.Builder(cont…    .setCancelable(false)");
        return builder;
    }

    /**
     * Shows a non-cancelable dialog with a waiting message and returns it so the caller can
     * dismiss it when the work ends.
     */
    public static final AlertDialog showLoadingDialog(android.content.Context context, int titleRes, int messageRes, int cancelTextRes, final Function1<? super View, Unit> onCancelClicked) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleRes);
        builder.setCancelable(false);
        // Added without a listener so the button exists; its handler is attached after show().
        builder.setNegativeButton(cancelTextRes, null);
        // From API 21 the layout id goes straight to the builder; on older devices the view is
        // inflated here without a parent.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setView(R.layout.dialog_cancellable_loading);
        } else {
            builder.setView(LayoutInflater.from(context).inflate(R.layout.dialog_cancellable_loading, null));
        }
        AlertDialog dialog = builder.create();
        // show() must come first, because the layout's views and the buttons exist only
        // afterwards; findViewById and getButton would return null before it.
        dialog.show();
        View messageView = dialog.findViewById(R.id.txt_waitingMessage);
        // A missing message view throws NullPointerException instead of continuing.
        if (messageView == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(messageView, "dialog.findViewById<Text….id.txt_waitingMessage)!!");
        ((TextView) messageView).setText(messageRes);
        // Setting the button's own View listener replaces the dialog's built-in handler. With a
        // callback, the dialog stays open until that callback dismisses it; without one, the
        // button just closes it.
        if (onCancelClicked != null) {
            // -2 is the negative button
            dialog.getButton(-2).setOnClickListener(new ViewClickListener(onCancelClicked));
        }
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        return dialog;
    }

    /**
     * Cancelable dialog with two buttons; the message id comes before the title id. The positive
     * callback is required and the negative one is optional.
     */
    public static final void showTwoButtonDialog(android.content.Context context, int messageRes, int titleRes, int positiveTextRes, int negativeTextRes, final Function2<? super DialogInterface, ? super Integer, Unit> positiveClicked, final Function2<? super DialogInterface, ? super Integer, Unit> negativeClicked) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        Intrinsics.checkParameterIsNotNull(positiveClicked, "positiveClicked");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleRes);
        builder.setMessage(messageRes);
        builder.setPositiveButton(positiveTextRes, new DialogClickListener(positiveClicked));
        builder.setNegativeButton(negativeTextRes, negativeClicked == null ? null : new DialogClickListener(negativeClicked));
        builder.create().show();
    }

    /**
     * No other mask bit is read, so only the negative callback can be omitted.
     */
    public static void showTwoButtonDialog$default(android.content.Context context, int messageRes, int titleRes, int positiveTextRes, int negativeTextRes, Function2 positiveClicked, Function2 negativeClicked, int mask, Object marker) {
        // Bit 0x20 marks the negative callback as omitted by the caller.
        if ((mask & 32) != 0) {
            negativeClicked = null;
        }
        showTwoButtonDialog(context, messageRes, titleRes, positiveTextRes, negativeTextRes, positiveClicked, negativeClicked);
    }

    /**
     * closeClicked is required and runs when the only button is pressed.
     */
    public static final void showErrorDialog(android.content.Context context, int messageRes, int titleRes, int buttonTextRes, final Function2<? super DialogInterface, ? super Integer, Unit> closeClicked) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        Intrinsics.checkParameterIsNotNull(closeClicked, "closeClicked");
        AlertDialog.Builder builder = createDialogBuilder(context, titleRes, buttonTextRes, closeClicked);
        // A messageRes of 0 or less leaves the message unset, so the dialog shows only the title
        // and button.
        if (messageRes > 0) {
            builder.setMessage(messageRes);
        }
        builder.create().show();
    }

    /**
     * A null onClick leaves the OK button to just close the dialog.
     */
    public static final void showErrorDialogWithMessage(android.content.Context context, int messageRes, final Function2<? super DialogInterface, ? super Integer, Unit> onClick) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        AlertDialog.Builder builder = createErrorDialogBuilder(context, onClick);
        builder.setMessage(messageRes);
        builder.create().show();
    }

    public static void showErrorDialogWithMessage$default(android.content.Context context, int messageRes, Function2 onClick, int mask, Object marker) {
        // Bit 0x2 marks the click callback as omitted by the caller.
        if ((mask & 2) != 0) {
            onClick = null;
        }
        showErrorDialogWithMessage(context, messageRes, onClick);
    }
}
