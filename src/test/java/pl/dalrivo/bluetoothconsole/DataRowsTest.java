/*
 * Checks that values typed into the console's data rows stay with their own rows after the list
 * reuses its views. Each test adds rows up to seven and types one value per row. It then scrolls
 * to the end and back and reads the values out again: once as the bytes sent over the connected
 * socket, and once as the incoming protocol kept in the global settings.
 */
package pl.dalrivo.bluetoothconsole;

import static org.junit.Assert.assertEquals;
import static pl.dalrivo.bluetoothconsole.TestSupport.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.dalrivo.bluetoothconsole.connection.SocketHolder;
import pl.dalrivo.bluetoothconsole.data.settings.GlobalSettings;

/** The data rows on the console as the app lays it out: a list about two rows high. */
@RunWith(RobolectricTestRunner.class)
public class DataRowsTest {
    /**
     * SocketHolder and the GlobalSettings instance are reached statically, so they are reset after
     * each test to keep one session's state out of the next.
     */
    @After
    public void tearDown() {
        TestSupport.resetHolders();
    }

    /** Types the values into seven rows, as a user does, then scrolls the list down and up. */
    private static void typeSevenRowsAndScroll(RecyclerView rows, int type, String... values) {
        for (int position = 0; position < 7; position++) {
            if (position == 3) {
                // at the limit of three rows, the rewarded ad raises it to seven
                TestSupport.row(rows, position).findViewById(201).performClick();
            }
            if (position > 0) {
                TestSupport.row(rows, position).findViewById(201).performClick();
            }
            TestSupport.choose(rows, position, type, 0, values[position]);
        }
        // With only about two rows visible, scrolling to the end and back, with a layout pass
        // after each move, makes the list rebind most rows from reused views.
        rows.scrollToPosition(7);
        layout();
        rows.scrollToPosition(0);
        layout();
    }

    @Test
    public void typedValuesStayInTheirRowsWhenTheListScrolls() throws Exception {
        ConsoleActivity console = TestSupport.connectedConsole();
        View tab = TestSupport.consoleFragment(console).getView();
        typeSevenRowsAndScroll(tab.findViewById(101), 0, "Row0", "Row1", "Row2", "Row3", "Row4", "Row5", "Row6");
        tab.findViewById(104).performClick();
        layout();

        // Seven four-character values make 28 bytes, so the test reads exactly that many; a value
        // bound to the wrong row would show as a reordered or repeated string.
        byte[] sent = TestSupport.received(SocketHolder.getSocket(), 28);
        assertEquals("Row0Row1Row2Row3Row4Row5Row6", new String(sent, "US-ASCII"));
    }

    @Test
    public void protocolCountsStayInTheirRowsWhenTheListScrolls() throws Exception {
        ConsoleActivity console = TestSupport.connectedConsole();
        View tab = TestSupport.storageFragment(console).getView();
        typeSevenRowsAndScroll(tab.findViewById(102), 1, "1", "2", "3", "4", "5", "6", "7");

        StringBuilder counts = new StringBuilder();
        // Each row's type is read back in position order, so "1234567" holds only if no row took a
        // neighbour's typed count.
        for (int position = 0; position < 7; position++) {
            counts.append(GlobalSettings.Companion.getInstance().getSettings().getIncomingProtocol().get(position).getType());
        }
        assertEquals("1234567", counts.toString());
    }
}
