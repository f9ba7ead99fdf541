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

/** The data rows on the console as the app lays it out: a list about two rows high. */
@RunWith(RobolectricTestRunner.class)
public class DataRowsTest {
    @After
    public void tearDown() {
        TestSupport.resetHolders();
    }

    @Test
    public void typedValuesStayInTheirRowsWhenTheListScrolls() throws Exception {
        ConsoleActivity console = TestSupport.connectedConsole();
        View tab = TestSupport.consoleFragment(console).getView();
        RecyclerView rows = tab.findViewById(101);
        for (int position = 0; position < 7; position++) {
            if (position == 3) {
                // at the limit of three rows, the rewarded ad raises it to seven
                TestSupport.row(rows, position).findViewById(201).performClick();
            }
            if (position > 0) {
                TestSupport.row(rows, position).findViewById(201).performClick();
            }
            TestSupport.choose(rows, position, 0, 0, "Row" + position);
        }
        rows.scrollToPosition(7);
        layout();
        rows.scrollToPosition(0);
        layout();
        tab.findViewById(104).performClick();
        layout();

        byte[] sent = TestSupport.received(SocketHolder.getSocket(), 28);
        assertEquals("Row0Row1Row2Row3Row4Row5Row6", new String(sent, "US-ASCII"));
    }
}
