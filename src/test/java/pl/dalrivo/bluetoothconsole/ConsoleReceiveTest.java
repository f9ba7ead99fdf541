/*
 * Tests how the console shows bytes sent by the remote device. Each test starts from TestSupport's
 * connected console. receive writes bytes into the shadow socket's input, waits until the log
 * grows and returns only the new lines. The incoming protocol is set row by row in the settings
 * tab's list 102 through TestSupport.choose with a row, type, coding and value. The three check
 * boxes map to boolean flags 0, 1 and 2 in GlobalSettings.
 */
package pl.dalrivo.bluetoothconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.dalrivo.bluetoothconsole.TestSupport.layout;
import static pl.dalrivo.bluetoothconsole.TestSupport.log;
import static pl.dalrivo.bluetoothconsole.TestSupport.waitFor;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import pl.dalrivo.bluetoothconsole.connection.ConnectionHolder;
import pl.dalrivo.bluetoothconsole.connection.SocketHolder;
import pl.dalrivo.bluetoothconsole.console.frame.DataPosition;
import pl.dalrivo.bluetoothconsole.data.settings.ConsoleBooleanSettings;
import pl.dalrivo.bluetoothconsole.data.settings.GlobalSettings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ConsoleReceiveTest {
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

    private View settingsTab() {
        return TestSupport.storageFragment(console).getView();
    }

    private RecyclerView protocol() {
        return settingsTab().findViewById(102);
    }

    private void addProtocolRow() {
        RecyclerView list = protocol();
        // The list's last item holds add button 201, and clicking it appends a protocol row.
        TestSupport.row(list, list.getAdapter().getItemCount() - 1).findViewById(201).performClick();
    }

    private void click(int checkBox) {
        settingsTab().findViewById(checkBox).performClick();
    }

    /** Feeds bytes into the connection as the remote device sends them; returns what they log. */
    private List<String> receive(int... values) throws Exception {
        byte[] bytes = new byte[values.length];
        for (int index = 0; index < values.length; index++) {
            // The narrowing cast keeps the low byte, so 0xFF becomes -1.
            bytes[index] = (byte) values[index];
        }
        // The log size is noted first, so only lines from this input are returned. The wait ends
        // after the first new line, and it may already hold several lines when extra display forms
        // are on.
        int before = log(console).size();
        shadowOf(socket).getInputStreamFeeder().write(bytes);
        waitFor(() -> log(console).size() > before);
        List<String> log = log(console);
        return log.subList(before, log.size());
    }

    @Test
    public void readsReceivedBytesAsTheIncomingProtocol() throws Exception {
        click(R.id.chck_use_incoming_protocol);
        TestSupport.choose(protocol(), 0, 0, 0, "2");
        addProtocolRow();
        TestSupport.choose(protocol(), 1, 2, 0, "1");

        // Bytes 1 and 2 read big-endian give 1*256+2 = 258. The trailing 0xFF fits no field and is
        // reported as 1 unrecognized byte.
        assertEquals(List.of("O, K, 258, 1 unrecognized bytes"), receive('O', 'K', 1, 2, 0xFF));
    }

    @Test
    public void readsEachFieldType() throws Exception {
        click(R.id.chck_use_incoming_protocol);
        TestSupport.choose(protocol(), 0, 9, 0, "1");
        addProtocolRow();
        TestSupport.choose(protocol(), 1, 9, 1, "1");
        addProtocolRow();
        TestSupport.choose(protocol(), 2, 0, 1, "2");

        // By IEEE 754, 3F C0 00 00 as a float is 1.5 and 3F F0 followed by six zero bytes as a
        // double is 1.0. C5 BC is the UTF-8 coding of U+017C.
        assertEquals(List.of("1.5, 1.0, \u017c, A"), receive(0x3F, 0xC0, 0, 0, 0x3F, 0xF0, 0, 0, 0, 0, 0, 0, 0xC5, 0xBC, 'A'));
        TestSupport.choose(protocol(), 0, 0, 0, "1");
        // Switched to ASCII, the first field cannot take 0xC5, which is 0x80 or above, so the
        // input is rejected as incompatible.
        assertEquals(List.of(console.getString(R.string.console_incompatible_protocol)), receive(0xC5));
    }

    @Test
    public void mismatchesAndTheBinaryAndHexForms() throws Exception {
        // protocol off: the binary form
        assertEquals(List.of("00000101 11111111"), receive(0x05, 0xFF));
        click(R.id.chck_display_hex);
        // With hex on, the binary line comes first and the hex line second.
        assertEquals(List.of("00001010", "0A"), receive(0x0A));
        click(R.id.chck_display_hex);

        click(R.id.chck_use_incoming_protocol);
        TestSupport.choose(protocol(), 0, 4, 0, "1");
        // A 4-byte field gets only 2 bytes, so nothing is read from them.
        assertEquals(List.of(console.getString(R.string.console_incompatible_protocol)), receive(1, 2));
        click(R.id.chck_display_binary);
        // With binary on, the parsed value is followed by all 32 bits of the input.
        assertEquals(List.of("7", "00000000 00000000 00000000 00000111"), receive(0, 0, 0, 7));

        // the connection thread reports a failed read
        Handler handler = ReflectionHelpers.getField(ConnectionHolder.instance.getConnection(), "handler");
        handler.obtainMessage(0).sendToTarget();
        layout();
        List<String> log = log(console);
        assertEquals(console.getString(R.string.bt_disconnected), log.get(log.size() - 1));
    }

    @Test
    public void settingsTabEditsTheProtocolFlagsAndOpensStorage() {
        ConsoleBooleanSettings flags = GlobalSettings.Companion.getInstance().getSettings().getBooleanSettings();
        int[] boxes = {R.id.chck_use_incoming_protocol, R.id.chck_display_binary, R.id.chck_display_hex};
        // The check boxes map in order to flags 0, 1 and 2. A first click sets each flag, and a
        // second click on the binary box clears flag 1 again.
        for (int flag = 0; flag < boxes.length; flag++) {
            assertFalse(((CheckBox) settingsTab().findViewById(boxes[flag])).isChecked());
            click(boxes[flag]);
            assertTrue(flags.isFlagSet(flag));
        }
        click(R.id.chck_display_binary);
        assertFalse(flags.isFlagSet(1));

        TestSupport.choose(protocol(), 0, 5, 1, "4");
        DataPosition field = GlobalSettings.Companion.getInstance().getSettings().getIncomingProtocol().get(0);
        assertEquals(5, field.getX());
        assertEquals(1, field.getY());
        // The value typed in the row ends up as the field's type, here 4.
        assertEquals(4, field.getType());

        settingsTab().findViewById(106).performClick();
        Intent load = shadowOf(console).getNextStartedActivity();
        assertEquals(SettingsStorageActivity.class.getName(), load.getComponent().getClassName());
        // Buttons 106 and 107 open the storage screen with "strg" set to 0 and 1. The default of
        // -1 shows up if the extra is missing.
        assertEquals(0, load.getIntExtra("strg", -1));
        settingsTab().findViewById(107).performClick();
        assertEquals(1, shadowOf(console).getNextStartedActivity().getIntExtra("strg", -1));
    }
}
