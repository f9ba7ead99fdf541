/*
 * Builds one of four promotional alert dialogs, backed by RateAction, FacebookAction,
 * WebsiteAction or ShareAction, and only when the caller's level code reaches that prompt's
 * threshold. createAdDialog first checks the threshold, then gets the texts and action from
 * createDialogData, then wires three buttons. The positive button runs the action, the neutral
 * button only closes the dialog, and the negative button only records the dismissal. The positive
 * and negative listeners both reach markDialogDismissed through the shared companion helper, which
 * updates a counter in the settings preferences.
 */
package pl.dalrivo.bluetoothconsole.helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import pl.dalrivo.bluetoothconsole.R;
import pl.dalrivo.bluetoothconsole.storage.PrefsCountersKt;
import pl.dalrivo.bluetoothconsole.storage.SettingsPrefs;
import pl.dalrivo.bluetoothconsole.ui.IntentsKt;

public final class AdPrompts {
    /**
     * Single shared helper; the nested listeners call the private markDialogDismissed through it,
     * so no helper reference has to be passed into them.
     */
    public static final AdPromptHelper companion = new AdPromptHelper(null);

    /**
     * Neutral-button listener that closes the dialog without calling markDialogDismissed. It holds
     * no state, so one shared instance serves every dialog.
     */
    static final class DismissListener implements DialogInterface.OnClickListener {
        public static final DismissListener instance = new DismissListener();

        DismissListener() {
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
        }
    }

    /**
     * Positive-button listener that runs the prompt's action first, then records the dismissal,
     * then closes the dialog. The action and this listener capture the same context.
     */
    static final class PositiveClickListener implements DialogInterface.OnClickListener {
        final DialogData dialogData;
        final Context context;

        PositiveClickListener(DialogData dialogData, Context context) {
            this.dialogData = dialogData;
            this.context = context;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            this.dialogData.getPositiveButtonOnClick().invoke();
            AdPrompts.companion.markDialogDismissed(this.context);
            dialogInterface.dismiss();
        }
    }

    /**
     * Negative-button listener that records the dismissal and closes the dialog without running
     * the prompt's action.
     */
    static final class DontShowAgainListener implements DialogInterface.OnClickListener {
        final Context context;

        DontShowAgainListener(DialogData dialogData, Context context) {
            this.context = context;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            AdPrompts.companion.markDialogDismissed(this.context);
            dialogInterface.dismiss();
        }
    }

    /**
     * Action for prompt index 1: opens the URL held in a string resource through
     * IntentsKt.openUrl.
     */
    static final class FacebookAction extends Lambda implements Function0 {
        final Context context;

        FacebookAction(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public Object invoke() {
            openFacebookPage();
            return Unit.INSTANCE;
        }

        public final void openFacebookPage() {
            Context context = this.context;
            String string = this.context.getString(R.string.link_facebook_dalrivo);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.link_facebook_acme)");
            IntentsKt.openUrl(context, string);
        }
    }

    /**
     * Action for prompt index 0: hands the context to IntentsKt.rateApp.
     */
    static final class RateAction extends Lambda implements Function0 {
        final Context context;

        RateAction(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public Object invoke() {
            rateApp();
            return Unit.INSTANCE;
        }

        public final void rateApp() {
            IntentsKt.rateApp(this.context);
        }
    }

    /**
     * Action for prompt index 3: hands the context to IntentsKt.shareApp.
     */
    static final class ShareAction extends Lambda implements Function0 {
        final Context context;

        ShareAction(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public Object invoke() {
            shareApp();
            return Unit.INSTANCE;
        }

        public final void shareApp() {
            IntentsKt.shareApp(this.context);
        }
    }

    /**
     * Action for prompt index 2: opens the URL held in a string resource through
     * IntentsKt.openUrl.
     */
    static final class WebsiteAction extends Lambda implements Function0 {
        final Context context;

        WebsiteAction(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public Object invoke() {
            openWebsite();
            return Unit.INSTANCE;
        }

        public final void openWebsite() {
            Context context = this.context;
            String string = this.context.getString(R.string.link_website_dalrivo);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.link_website_acme)");
            IntentsKt.openUrl(context, string);
        }
    }

    /**
     * Holds the prompt table and the dismissal bookkeeping. getMinApiLevel and createDialogData
     * must stay in step: each index from 0 to 3 has an entry in both.
     */
    public static final class AdPromptHelper {
        private AdPromptHelper() {
        }

        public AdPromptHelper(DefaultConstructorMarker marker) {
            this();
        }

        // Threshold the first argument of createAdDialog must reach for the prompt at this index.
        private final int getMinApiLevel(int index) {
            switch (index) {
                case 0:
                    return 2;
                case 1:
                    return 4;
                case 2:
                    return 6;
                case 3:
                    return 7;
                default:
                    return -1;
            }
        }

        private final DialogData createDialogData(Context context, int index) {
            // Each index pairs title, message and positive-button text resources with the action
            // that the positive button runs.
            switch (index) {
                case 0:
                    return new DialogData(R.string.dialog_title_ad_rate, R.string.dialog_msg_ad_rate, R.string.dialog_rate, new RateAction(context));
                case 1:
                    return new DialogData(R.string.dialog_title_ad_dalrivo_facebook, R.string.dialog_msg_ad_dalrivo_facebook, R.string.dialog_visit, new FacebookAction(context));
                case 2:
                    return new DialogData(R.string.dialog_title_ad_dalrivo_website, R.string.dialog_msg_ad_dalrivo_website, R.string.dialog_visit, new WebsiteAction(context));
                case 3:
                    return new DialogData(R.string.dialog_title_ad_share, R.string.dialog_msg_ad_share, R.string.dialog_share, new ShareAction(context));
                default:
                    // Reached for any index outside 0..3, including a negative index that passed
                    // createAdDialog's check.
                    throw new IllegalArgumentException("Unknown dialog index: " + index);
            }
        }

        private final void markDialogDismissed(Context context) {
            // incrementDeviceNumber receives both the editor and the preferences it was opened
            // from.
            SharedPreferences preferences = SettingsPrefs.instance.getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            PrefsCountersKt.incrementDeviceNumber(editor, preferences);
            // apply() writes asynchronously, so this returns before the change reaches storage.
            editor.apply();
        }

        /**
         * Returns null when no prompt qualifies, so callers must check before calling show(); the
         * dialog is only built here, not shown.
         */
        public final AlertDialog createAdDialog(Context context, int apiLevelCode, int adIndex) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Example: adIndex 2 needs a code of at least 6, so a code of 5 returns null and 6
            // builds the website prompt. Indexes above 3 return null at once. A negative index
            // gets threshold -1, so with a code of -1 or more it reaches createDialogData, which
            // throws.
            if (adIndex <= 3 && apiLevelCode >= getMinApiLevel(adIndex)) {
                DialogData dialogData = createDialogData(context, adIndex);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(dialogData.getTitle());
                builder.setMessage(dialogData.getMessage());
                builder.setPositiveButton(dialogData.getPositiveButtonText(), new PositiveClickListener(dialogData, context));
                builder.setNeutralButton(R.string.dialog_later, DismissListener.instance);
                builder.setNegativeButton(R.string.dialog_dont_show_again, new DontShowAgainListener(dialogData, context));
                return builder.create();
            }
            return null;
        }
    }
}
