/*
 * Reads and bumps integer counters in SharedPreferences: a launch count, a slot, a maximum device
 * count and a device number. Each getter reads its key with a default when absent. Each increment
 * reads the current value from the preferences and writes the new value into a given Editor, so
 * nothing is stored until the caller commits or applies that editor. Because reads come from the
 * preferences, not the editor, two increments of one key before a commit both write the same
 * value.
 */
package pl.dalrivo.bluetoothconsole.storage;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsCountersKt {
    private static final void setLaunchCount(Editor editor, int i) {
        editor.putInt("lc", i);
    }

    public static final int getLaunchCount(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "receiver$0");
        // Defaults to 0 before any launch is counted.
        return sharedPreferences.getInt("lc", 0);
    }

    private static final void setSlot(Editor editor, int i) {
        editor.putInt("slot", i);
    }

    public static final int getSlot(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "receiver$0");
        // Starts at 1, not 0, when never set.
        return sharedPreferences.getInt("slot", 1);
    }

    private static final void setMaxDeviceCount(Editor editor, int i) {
        editor.putInt("mdc", i);
    }

    public static final int getMaxDeviceCount(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "receiver$0");
        return sharedPreferences.getInt("mdc", 3);
    }

    /**
     * Steps along 3, 7, 10, then by fives to 50, where it stays. Any value off that ladder, such
     * as 12, restarts at 3. Example: a stored 20 gives 25.
     */
    public static final int nextMaxDeviceCount(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "receiver$0");
        switch (getMaxDeviceCount(sharedPreferences)) {
            case 3:
                return 7;
            case 7:
                return 10;
            case 10:
                return 15;
            case 15:
                return 20;
            case 20:
                return 25;
            case 25:
                return 30;
            case 30:
                return 35;
            case 35:
                return 40;
            case 40:
                return 45;
            case 45:
                return 50;
            case 50:
                return 50;
            default:
                return 3;
        }
    }

    private static final void setDeviceNumber(Editor editor, int i) {
        editor.putInt("dn", i);
    }

    public static final int getDeviceNumber(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "receiver$0");
        return sharedPreferences.getInt("dn", 0);
    }

    /**
     * Returns the new count so the caller can act on it before committing, e.g. 5 when 4 is
     * stored.
     */
    public static final int incrementLaunchCount(Editor editor, SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(editor, "receiver$0");
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "prefs");
        int launchCount = getLaunchCount(sharedPreferences) + 1;
        setLaunchCount(editor, launchCount);
        return launchCount;
    }

    public static final void incrementSlot(Editor editor, SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(editor, "receiver$0");
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "prefs");
        setSlot(editor, getSlot(sharedPreferences) + 1);
    }

    /**
     * At 50 this writes 50 again.
     */
    public static final void advanceMaxDeviceCount(Editor editor, SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(editor, "receiver$0");
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "prefs");
        setMaxDeviceCount(editor, nextMaxDeviceCount(sharedPreferences));
    }

    public static final void incrementDeviceNumber(Editor editor, SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(editor, "receiver$0");
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "prefs");
        setDeviceNumber(editor, getDeviceNumber(sharedPreferences) + 1);
    }
}
