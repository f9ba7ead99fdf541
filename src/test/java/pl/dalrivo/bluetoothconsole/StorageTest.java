/*
 * Tests the storage screen that saves, loads and deletes console settings in numbered slots, along
 * with the database queries behind it. The number of slots comes from the "slot" key in the "sett"
 * preferences, and storage() waits for the screen's private loadTask before any row is read. The
 * helpers read and press a row whether it shows a stored slot, an empty slot or the reward button.
 * Save and load are driven from a connected console's Settings tab, while delete and the database
 * round trip write slots directly through ConsoleQueriesKt.
 */
package pl.dalrivo.bluetoothconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.dalrivo.bluetoothconsole.TestSupport.latestDialog;
import static pl.dalrivo.bluetoothconsole.TestSupport.layout;
import static pl.dalrivo.bluetoothconsole.TestSupport.message;
import static pl.dalrivo.bluetoothconsole.TestSupport.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import pl.dalrivo.bluetoothconsole.adapter.SettingsStorageAdapter;
import pl.dalrivo.bluetoothconsole.console.frame.DataPosition;
import pl.dalrivo.bluetoothconsole.console.frame.TypedValue;
import pl.dalrivo.bluetoothconsole.data.settings.ConsoleBooleanSettings;
import pl.dalrivo.bluetoothconsole.data.settings.ConsoleSettings;
import pl.dalrivo.bluetoothconsole.data.settings.ProtocolList;
import pl.dalrivo.bluetoothconsole.storage.ConsoleDatabase;
import pl.dalrivo.bluetoothconsole.storage.ConsoleQueriesKt;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class StorageTest {

    @After
    public void tearDown() {
        TestSupport.resetHolders();
    }

    private static ConsoleDatabase database() {
        return ConsoleDatabase.companion.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void slots(int count) {
        // commit writes the slot count before returning, so a screen built next reads the new
        // value.
        RuntimeEnvironment.getApplication().getSharedPreferences("sett", 0).edit().putInt("slot", count).commit();
    }

    /** The storage screen as the intent opens it, once it has read its slots. */
    private static SettingsStorageActivity storage(Intent intent) throws Exception {
        assertEquals(SettingsStorageActivity.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the screen's window so its list is measured and laid out, which the
        // row lookups need.
        SettingsStorageActivity activity = Robolectric.buildActivity(SettingsStorageActivity.class, intent).setup().visible().get();
        AsyncTask<?, ?, ?> load = ReflectionHelpers.getField(activity, "loadTask");
        // Rows reflect the slots only after the load task has finished and a layout pass has run.
        waitFor(() -> load.getStatus() == AsyncTask.Status.FINISHED);
        layout();
        return activity;
    }

    private static SettingsStorageActivity storage(int mode) throws Exception {
        return storage(new Intent(RuntimeEnvironment.getApplication(), SettingsStorageActivity.class).putExtra("strg", mode));
    }

    private static SettingsStorageAdapter list(SettingsStorageActivity activity) {
        return (SettingsStorageAdapter) ((RecyclerView) activity.findViewById(1)).getAdapter();
    }

    private static View row(SettingsStorageActivity activity, int position) {
        return TestSupport.row(activity.findViewById(1), position);
    }

    /** A stored slot's name, an empty slot's text or a button's text. */
    private static String text(SettingsStorageActivity activity, int position) {
        View row = row(activity, position);
        View name = row.findViewById(R.id.txt_save_name);
        // A stored slot's row has txt_save_name; an empty or save row is itself a TextView, as in
        // "Slot 1 is empty" or "Save in slot 1"; otherwise the text comes from view 103, the
        // reward row's button.
        return ((TextView) (name != null ? name : row instanceof TextView ? row : row.findViewById(103))).getText().toString();
    }

    private static void action(SettingsStorageActivity activity, int position) {
        View row = row(activity, position);
        // Rows with btn_action are pressed there; the reward row has none and is pressed through
        // view 103.
        View button = row.findViewById(R.id.btn_action);
        (button != null ? button : row.findViewById(103)).performClick();
        layout();
    }

    /** Types the name into the open prompt and confirms it. */
    private static android.app.AlertDialog name(String name) {
        // The prompt is returned after confirming, so callers can check whether it stayed open,
        // which is how a rejected name shows.
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.edt_prompt)).setText(name);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout();
        return prompt;
    }

    /** The storage screen that the console's Settings tab opens with its Save button. */
    private static SettingsStorageActivity saveScreen(ConsoleActivity console) throws Exception {
        // View 107 in the Settings tab starts the storage screen, which is built from that exact
        // intent so the mode the tab chose is kept.
        TestSupport.storageFragment(console).getView().findViewById(107).performClick();
        return storage(shadowOf(console).getNextStartedActivity());
    }

    @Test
    public void savesThenLoadsASlotThroughTheScreens() throws Exception {
        ConsoleActivity console = TestSupport.connectedConsole();
        RecyclerView outgoing = TestSupport.consoleFragment(console).getView().findViewById(101);
        View settings = TestSupport.storageFragment(console).getView();
        RecyclerView incoming = settings.findViewById(102);
        TestSupport.choose(outgoing, 0, 0, 0, "hello");
        // The outgoing row, the incoming row and the hex box are set to known values before
        // saving, so the later load can be checked against them.
        TestSupport.choose(incoming, 0, 2, 2, "3");
        CheckBox hex = settings.findViewById(R.id.chck_display_hex);
        hex.performClick();

        SettingsStorageActivity save = saveScreen(console);
        assertEquals(console.getString(R.string.settings_storage_title_write), save.getTitle().toString());
        assertEquals("Save in slot 1", text(save, 0));
        action(save, 0);
        name("mine");
        assertEquals(console.getString(R.string.toast_saved_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(save.isFinishing());

        // Changing the row and unticking hex before loading makes the final checks prove the
        // values came back from slot 1, not from what was left on screen.
        TestSupport.choose(outgoing, 0, 0, 0, "changed");
        hex.performClick();
        settings.findViewById(106).performClick();
        // View 106 opens the storage screen for loading, where the first row now shows the saved
        // name.
        SettingsStorageActivity load = storage(shadowOf(console).getNextStartedActivity());
        assertEquals("mine", text(load, 0));
        action(load, 0);
        assertTrue(load.isFinishing());

        layout();
        assertEquals("hello", ((EditText) TestSupport.row(outgoing, 0).findViewById(R.id.edt_data)).getText().toString());
        assertEquals("3", ((EditText) TestSupport.row(incoming, 0).findViewById(R.id.edt_data)).getText().toString());
        assertTrue(hex.isChecked());
    }

    @Test
    public void theNamePromptRejectsEmptyAndTakenNames() throws Exception {
        // Two slots let the same name be tried in a second slot.
        slots(2);
        ConsoleActivity console = TestSupport.connectedConsole();
        SettingsStorageActivity save = saveScreen(console);
        action(save, 0);
        // An empty name keeps the prompt open; "first" is accepted and closes it.
        assertTrue(name("").isShowing());
        assertTrue(name("first").isShowing() == false);

        save = saveScreen(console);
        assertEquals("Save in slot 2", text(save, 1));
        action(save, 1);
        android.app.AlertDialog prompt = name("first");
        assertTrue(prompt.isShowing());
        // Naming slot 2 "first" keeps the prompt open, shows err_save_name_duplicate and leaves
        // the screen running.
        assertEquals(save.getString(R.string.err_save_name_duplicate), message(latestDialog()));
        assertFalse(save.isFinishing());

        // a slot's own name may be saved again, and its prompt starts with it
        save = saveScreen(console);
        assertEquals("first", text(save, 0));
        action(save, 0);
        android.app.AlertDialog again = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("first", ((EditText) again.findViewById(R.id.edt_prompt)).getText().toString());
        name("first");
        assertTrue(save.isFinishing());
        // Resaving slot 1 under its own name leaves one stored entry, and the rejected duplicate
        // added none.
        assertEquals(1, ConsoleQueriesKt.listSettings(database()).size());
    }

    private static void store(int slot, String name) {
        ConsoleSettings settings = new ConsoleSettings();
        settings.setName(name);
        settings.getOutcomingProtocol().add(new TypedValue());
        settings.getIncomingProtocol().add(new DataPosition());
        // Each stored slot gets one outgoing and one incoming entry; the test expects null from
        // saveSettings when the save succeeds.
        assertNull(ConsoleQueriesKt.saveSettings(database(), slot, settings));
    }

    @Test
    public void deleteAsksThenEmptiesTheRow() throws Exception {
        slots(3);
        store(0, "A");
        store(1, "B");
        store(2, "C");
        SettingsStorageActivity delete = storage(2);
        // Mode 2 opens the screen with the plain settings_storage title, and pressing a stored row
        // asks before deleting.
        assertEquals(delete.getString(R.string.settings_storage), delete.getTitle().toString());

        action(delete, 0);
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        layout();
        assertEquals("A", text(delete, 0));
        action(delete, 0);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout();
        // Deleting at position 0 empties only that row; labels number slots from 1, so it reads
        // "Slot 1 is empty" while B and C stay.
        assertEquals(List.of("Slot 1 is empty", "B", "C"), List.of(text(delete, 0), text(delete, 1), text(delete, 2)));

        action(delete, 1);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout();
        List<String> left = new ArrayList<>();
        for (ConsoleSettings settings : ConsoleQueriesKt.listSettings(database())) {
            left.add(settings.getName());
        }
        // After B is deleted too, only C is left in the database.
        assertEquals(List.of("C"), left);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSlotSurvivesTheDatabaseWithBothProtocols() {
        // Protocols are packed as entries split by semicolons, each with comma-separated fields,
        // and the last outgoing entry has only two. Both lists, slot id 4 and flags 5 must come
        // back unchanged, and pack() must reproduce the input strings exactly.
        ConsoleSettings settings = new ConsoleSettings(4, "both", ProtocolList.Companion.unpack("0,0,2;4,1,1;9,1,3", DataPosition.DataPositionFactory.instance),
                (ProtocolList) ProtocolList.Companion.unpack("0,1,text;2,2,ff;9,0,1.5;1,0", TypedValue.Parser.INSTANCE), new ConsoleBooleanSettings(5));
        assertNull(ConsoleQueriesKt.saveSettings(database(), 4, settings));

        ConsoleSettings read = ConsoleQueriesKt.listSettings(database()).get(0);
        assertEquals(4, read.getId());
        assertEquals("both", read.getName());
        assertEquals("0,0,2;4,1,1;9,1,3", read.getIncomingProtocol().pack());
        assertEquals("0,1,text;2,2,ff;9,0,1.5;1,0", read.getOutcomingProtocol().pack());
        assertEquals(5, read.getBooleanSettings().getFlags());
        // Unpacked entries keep their fields: "0,1,text" reads back with value text, and "9,1,3"
        // with type 3.
        assertEquals("text", ((TypedValue) read.getOutcomingProtocol().get(0)).getValue());
        assertEquals(3, read.getIncomingProtocol().get(2).getType());
    }

    @Test
    public void theRewardAddsASlotAndTheScreenShowsAnInterstitial() throws Exception {
        SettingsStorageActivity save = storage(1);
        // Mode 1 shows an interstitial as the screen opens, which the test sees only as a line
        // under the Ads log tag.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(entry -> entry.msg.equals("interstitial shown: admob-interstitial-settings-storage")));
        // With no slot count stored, the list holds one save row plus the reward row.
        assertEquals(2, list(save).getItemCount());
        View reward = row(save, 1).findViewById(103);
        assertEquals(save.getString(R.string.settings_storage_get_new_slot), ((TextView) reward).getText().toString());
        assertTrue(reward.isEnabled());
        reward.performClick();
        layout();
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(entry -> entry.msg.equals("rewarded video shown: admob-rewarded-save-slot")));
        // The reward sets the stored slot count to 2, so the list grows to three items and the new
        // save row takes position 1, ahead of the reward row.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("sett", 0).getInt("slot", 1));
        assertEquals(3, list(save).getItemCount());
        assertEquals("Save in slot 2", text(save, 1));
    }
}
