/*
 * Tests the console's send tab and what the app keeps around it. Rows in list 101 each get a type,
 * coding and value through TestSupport.choose. Button 104 sends, button 103 clears the log, and a
 * layout follows each one so the log list is bound before it is read. The bytes sent are read back
 * from the shadow socket. The row limit lives in the "sett" preferences under "mdc", which reads
 * as 3 when unset. The launch count is "lc", and interstitials are counted from "Ads" log lines.
 */
package pl.dalrivo.bluetoothconsole;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.dalrivo.bluetoothconsole.TestSupport.layout;
import static pl.dalrivo.bluetoothconsole.TestSupport.log;

import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import pl.dalrivo.bluetoothconsole.adapter.LogAdapter;
import pl.dalrivo.bluetoothconsole.connection.ConnectionHolder;
import pl.dalrivo.bluetoothconsole.connection.SocketHolder;
import pl.dalrivo.bluetoothconsole.console.LogEntry;
import pl.dalrivo.bluetoothconsole.storage.PrefsCountersKt;
import pl.dalrivo.bluetoothconsole.ui2.ConsoleLayout;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ConsoleSendTest {
    private BluetoothSocket socket;
    private ConsoleActivity console;

    @Before
    public void setUp() throws Exception {
        console = TestSupport.connectedConsole();
        socket = SocketHolder.getSocket();
    }

    @After
    public void tearDown() {
        TestSupport.resetHolders();
    }

    private RecyclerView rows() {
        return TestSupport.consoleFragment(console).getView().findViewById(101);
    }

    private View row(int position) {
        return TestSupport.row(rows(), position);
    }

    private void choose(int position, int type, int coding, String value) {
        TestSupport.choose(rows(), position, type, coding, value);
    }

    private void send() {
        TestSupport.consoleFragment(console).getView().findViewById(104).performClick();
        // Without this layout pass, the log list would not yet show the lines logged by the send.
        layout();
    }

    @Test
    public void sendsTwoRowsOverTheConnection() throws Exception {
        choose(0, 0, 0, "Hi");
        row(1).findViewById(201).performClick();
        // Type 2 in decimal sends 258 as the two bytes 1 and 2. The ASCII string in the first row
        // goes out as its bare characters, with nothing added.
        choose(1, 2, 0, "258");
        send();
        assertArrayEquals(new byte[] {'H', 'i', 1, 2}, TestSupport.received(socket, 4));
        List<String> log = log(console);
        assertEquals("Hi, 258", log.get(log.size() - 1));
    }

    private String text(int position) {
        return ((EditText) row(position).findViewById(R.id.edt_data)).getText().toString();
    }

    @Test
    public void inputRulesFollowTypeAndCoding() {
        // Input is limited by coding. In binary, text with any digit other than 0 or 1 is dropped
        // whole, and two bytes allow 16 digits, so a 17th digit is cut.
        choose(0, 2, 1, "10201");
        assertEquals("", text(0));
        ((EditText) row(0).findViewById(R.id.edt_data)).setText("11111111000000001");
        assertEquals("1111111100000000", text(0));
        // In hex, "fg" is dropped whole, and one byte allows 2 hex digits, so "fff" keeps "ff". In
        // decimal, one byte allows 3 digits, so "1234" keeps "123".
        choose(0, 1, 2, "fg");
        assertEquals("", text(0));
        ((EditText) row(0).findViewById(R.id.edt_data)).setText("fff");
        assertEquals("ff", text(0));
        choose(0, 1, 0, "1234");
        assertEquals("123", text(0));
    }

    @Test
    public void invalidInputIsNotSentAndNoConnectionOnlyLogs() throws Exception {
        // "300" passes the 3-digit limit but does not fit one byte. The row fails validation, so
        // the app logs the invalid-input message and writes nothing.
        choose(0, 1, 0, "300");
        send();
        List<String> log = log(console);
        assertEquals(console.getString(R.string.console_invalid_input), log.get(log.size() - 1));
        assertEquals(0, shadowOf(socket).getOutputStreamSink().available());

        // a session with no connection
        ConnectionHolder.instance.setConnection(null);
        ((EditText) row(0).findViewById(R.id.edt_data)).setText("200");
        send();
        log = log(console);
        assertEquals("200", log.get(log.size() - 1));
        assertEquals(0, shadowOf(socket).getOutputStreamSink().available());
    }

    @Test
    public void binaryAndHexFormsFollowTheDisplaySettings() throws Exception {
        View settings = TestSupport.storageFragment(console).getView();
        ((CheckBox) settings.findViewById(R.id.chck_display_binary)).performClick();
        ((CheckBox) settings.findViewById(R.id.chck_display_hex)).performClick();
        // The hex text "A0b" is 0xA0B, which as two bytes is 0x0A and 0x0B. The log then shows the
        // typed text, the binary line and the hex line, in that order.
        choose(0, 2, 2, "A0b");
        send();
        assertArrayEquals(new byte[] {0x0A, (byte) 0x0B}, TestSupport.received(socket, 2));
        List<String> log = log(console);
        assertEquals(List.of("A0b", "00001010 00001011", "0A 0B"), log.subList(log.size() - 3, log.size()));
    }

    private Button addButton() {
        RecyclerView rows = rows();
        return row(rows.getAdapter().getItemCount() - 1).findViewById(201);
    }

    @Test
    public void rowLimitGrowsWithTheReward() {
        // The remove button is hidden while only one row is left.
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.btn_remove).getVisibility());
        addButton().performClick();
        addButton().performClick();
        assertEquals(3, TestSupport.consoleFragmentRows(console));
        Button reward = addButton();
        // Three rows reach the default limit of 3, so the last item becomes the reward button.
        assertEquals(console.getString(R.string.console_get_new_data_slot), reward.getText().toString());
        layout();
        assertTrue(reward.isEnabled());
        reward.performClick();
        layout();
        // One reward raises the stored limit from 3 to 7. The add button then comes back.
        assertEquals(7, RuntimeEnvironment.getApplication().getSharedPreferences("sett", 0).getInt("mdc", 3));
        assertEquals(console.getString(R.string.console_add_data), addButton().getText().toString());

        // an empty row goes at once, a row with text after a confirmation
        row(2).findViewById(R.id.btn_remove).performClick();
        layout();
        assertEquals(2, TestSupport.consoleFragmentRows(console));
        ((EditText) row(1).findViewById(R.id.edt_data)).setText("keep?");
        row(1).findViewById(R.id.btn_remove).performClick();
        TestSupport.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout();
        assertEquals(1, TestSupport.consoleFragmentRows(console));
    }

    @Test
    public void theRewardButtonOfARowBoundAgainEnablesOnceItsAdLoads() {
        // Removing a row and adding one again binds the reward button to a reused row, and that
        // button must still become enabled.
        addButton().performClick();
        addButton().performClick();
        row(2).findViewById(R.id.btn_remove).performClick();
        layout();
        addButton().performClick();
        layout();
        Button reward = addButton();
        assertEquals(console.getString(R.string.console_get_new_data_slot), reward.getText().toString());
        assertTrue(reward.isEnabled());
    }

    @Test
    public void atFiftyRowsARemovedRowBringsBackTheAddButton() {
        // Sets the limit to the top value of 50 before adding rows.
        RuntimeEnvironment.getApplication().getSharedPreferences("sett", 0).edit().putInt("mdc", 50).commit();
        for (int added = 1; added < 50; added++) {
            addButton().performClick();
        }
        RecyclerView.Adapter<?> adapter = rows().getAdapter();
        // At 50 rows the item count is also 50, so the add footer is gone.
        assertEquals(50, adapter.getItemCount());
        int[] reported = {50};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                reported[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                reported[0] -= count;
            }
        });
        // Removing one row leaves 49 rows and brings the footer back. The observer sees -1 then
        // +1, so its running total stays equal to the real count.
        row(48).findViewById(R.id.btn_remove).performClick();
        layout();
        // RecyclerView is told of each row that comes or goes
        assertEquals(adapter.getItemCount(), reported[0]);
        assertEquals(console.getString(R.string.console_add_data), addButton().getText().toString());
    }

    @Test
    public void eachRewardRaisesTheRowLimitOneStep() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sett", 0);
        List<Integer> steps = new ArrayList<>();
        for (int reward = 0; reward < 12; reward++) {
            SharedPreferences.Editor editor = prefs.edit();
            PrefsCountersKt.advanceMaxDeviceCount(editor, prefs);
            editor.apply();
            steps.add(PrefsCountersKt.getMaxDeviceCount(prefs));
        }
        // Each reward moves the limit one step: 3 to 7, 7 to 10, then up by 5 until it stays at
        // 50.
        assertEquals(List.of(7, 10, 15, 20, 25, 30, 35, 40, 45, 50, 50, 50), steps);
    }

    @Test
    public void clearEmptiesTheLogAndRowsShowTimeAndLevel() throws Exception {
        TestSupport.consoleFragment(console).getView().findViewById(103).performClick();
        layout();
        assertEquals(List.of(), log(console));

        RecyclerView list = TestSupport.consoleFragment(console).getView().findViewById(ConsoleLayout.ID_LST_LOG);
        LogAdapter adapter = (LogAdapter) list.getAdapter();
        // The date is parsed in the default time zone, the same zone used to format it, so the
        // 24-hour time view matches on any machine.
        Date afternoon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse("2026-12-16 14:05:06.789");
        int[] colours = {R.color.log_sent, R.color.log_info, R.color.log_warning, R.color.log_error,
                R.color.log_raw_sent, R.color.log_raw_received, R.color.log_received};
        for (int level = 0; level < colours.length; level++) {
            adapter.addEntry(new LogEntry(level, "entry", afternoon));
            // After the clear, the entries are the only ones in the list, so position level binds
            // the entry just added and must show the colour at the same index.
            LogAdapter.LogHolder holder = adapter.createHolder(list, 0);
            adapter.bindHolder(holder, level);
            assertEquals("14:05:06.789", holder.getTimeView().getText().toString());
            assertEquals(console.getColor(colours[level]), holder.getTextView().getCurrentTextColor());
        }
    }

    private static int shown() {
        return (int) ShadowLog.getLogsForTag("Ads").stream().filter(entry -> entry.msg.startsWith("interstitial shown")).count();
    }

    private static int interstitialsAtLaunch(int launchCount) {
        // Sets the stored launch count, and ShadowLog.clear makes shown count only this launch's
        // interstitials.
        RuntimeEnvironment.getApplication().getSharedPreferences("sett", 0).edit().putInt("lc", launchCount).commit();
        ShadowLog.clear();
        Robolectric.buildActivity(ConsoleActivity.class).setup();
        layout();
        return shown();
    }

    @Test
    public void interstitialsFollowTheLaunchCount() {
        // Launch counts 2, 3, 6 and 7 show 0, 1, 1 and 2 interstitials.
        assertEquals(0, interstitialsAtLaunch(2));
        assertEquals(1, interstitialsAtLaunch(3));
        assertEquals(1, interstitialsAtLaunch(6));
        assertEquals(2, interstitialsAtLaunch(7));
    }
}
