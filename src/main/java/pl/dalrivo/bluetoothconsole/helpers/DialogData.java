/*
 * Immutable value holding a prompt's title, message and positive-button text resource ids, plus
 * the action that button runs. AdPrompts builds one per prompt and reads it through the getters.
 * Equality and hashing cover all four fields, so two instances match only if their actions are
 * also equal.
 */
package pl.dalrivo.bluetoothconsole.helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class DialogData {
    private final int title;
    private final int message;
    private final int positiveButtonText;
    private final Function0<Unit> positiveButtonOnClick;

    public DialogData() {
        // Mask 15 sets all four bits (1, 2, 4, 8), so the ids become 0 and the action becomes
        // DefaultClickAction.instance. This replaces the null passed here before the non-null
        // check runs.
        this(0, 0, 0, null, 15, null);
    }

    public DialogData(int title, int message, int positiveButtonText, Function0<Unit> positiveButtonOnClick) {
        // A null action throws here, so a constructed instance always has one.
        Intrinsics.checkParameterIsNotNull(positiveButtonOnClick, "positiveButtonOnClick");
        this.title = title;
        this.message = message;
        this.positiveButtonText = positiveButtonText;
        this.positiveButtonOnClick = positiveButtonOnClick;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public DialogData(int title, int message, int positiveButtonText, Function0 positiveButtonOnClick, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps title, button text and action but sets message to 0.
        this((mask & 1) != 0 ? 0 : title, (mask & 2) != 0 ? 0 : message, (mask & 4) != 0 ? 0 : positiveButtonText,
                (mask & 8) != 0 ? (Function0) DefaultClickAction.instance : positiveButtonOnClick);
    }

    public final int getTitle() {
        return this.title;
    }

    public final int getMessage() {
        return this.message;
    }

    public final int getPositiveButtonText() {
        return this.positiveButtonText;
    }

    public final Function0<Unit> getPositiveButtonOnClick() {
        return this.positiveButtonOnClick;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Identical references return true straight away; otherwise Intrinsics.areEqual
            // compares the actions and accepts two nulls.
            if ((obj instanceof DialogData) && (this.title == ((DialogData) obj).title) && (this.message == ((DialogData) obj).message) && (this.positiveButtonText == ((DialogData) obj).positiveButtonText) && Intrinsics.areEqual(this.positiveButtonOnClick, ((DialogData) obj).positiveButtonOnClick)) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier fold; title 1, message 2, text 3 gives ((1*31+2)*31+3)*31 =
        // 31806 before the action's hash is added.
        int hashCode = ((((this.title * 31) + this.message) * 31) + this.positiveButtonText) * 31;
        Function0<Unit> onClick = this.positiveButtonOnClick;
        return hashCode + (onClick != null ? onClick.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DialogData(title=" + this.title + ", message=" + this.message + ", positiveButtonText=" + this.positiveButtonText + ", positiveButtonOnClick=" + this.positiveButtonOnClick + ")";
    }
}
