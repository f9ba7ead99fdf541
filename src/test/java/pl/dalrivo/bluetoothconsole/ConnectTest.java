/*
 * Tests the connect path: button 1 on MainActivity opens DeviceDiscoveryActivity, tapping a row
 * connects, and success opens ConsoleActivity. setUp switches on the shadow adapter with one
 * bonded device, "Paired", and one device, "Found", that appears only through ACTION_FOUND
 * broadcasts. The connection and socket live in static holders that outlive a test, so tearDown
 * resets them. The helpers pressConnect, discovery, rows, find and tap build on one another, and
 * each test drives the flow through them.
 */
package pl.dalrivo.bluetoothconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.dalrivo.bluetoothconsole.TestSupport.latestDialog;
import static pl.dalrivo.bluetoothconsole.TestSupport.message;
import static pl.dalrivo.bluetoothconsole.TestSupport.socketTo;
import static pl.dalrivo.bluetoothconsole.TestSupport.waitFor;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

import pl.dalrivo.bluetoothconsole.connection.ConnectionHolder;
import pl.dalrivo.bluetoothconsole.connection.SocketHolder;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    private BluetoothAdapter adapter;
    private BluetoothDevice paired;
    private BluetoothDevice found;

    @Before
    public void setUp() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // getRemoteDevice only gives a device object for the address; what the app sees also
        // depends on the bonded set and the broadcasts below.
        paired = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(paired).setName("Paired");
        found = adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF");
        shadowOf(found).setName("Found");
        // Only "Paired" is bonded, so it is listed under the paired header at once, while "Found"
        // needs a find call.
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));
    }

    @After
    public void tearDown() {
        TestSupport.resetHolders();
    }

    private static Intent pressConnect(MainActivity main, int button) {
        main.findViewById(button).performClick();
        // Returns null when the click started no activity, as noAdapterOrBluetoothOff expects when
        // there is no adapter.
        return shadowOf(main).getNextStartedActivity();
    }

    private DeviceDiscoveryActivity discovery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = pressConnect(main, 1);
        assertEquals(DeviceDiscoveryActivity.class.getName(), intent.getComponent().getClassName());
        // Checks that button 1 leads to discovery before building that activity from the same
        // intent.
        return Robolectric.buildActivity(DeviceDiscoveryActivity.class, intent).setup().visible().get();
    }

    private static List<String> rows(DeviceDiscoveryActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(2);
        // RecyclerView creates child views only once it is measured and laid out. A fixed 480x2000
        // px area lets every row here be bound, and rows below 2000 px would be missing from the
        // result.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int index = 0; index < list.getChildCount(); index++) {
            View row = list.getChildAt(index);
            // Header rows are bare TextViews, and device rows hold their name in child 101. The
            // list comes back in screen order, for example "Paired devices", "Paired", "Available
            // devices", "Found".
            TextView text = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(101);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    private void find(DeviceDiscoveryActivity activity, BluetoothDevice device) {
        // Sends the broadcast the system sends during a scan. Idling then delivers it to the
        // activity's receiver.
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(DeviceDiscoveryActivity activity, int row) {
        RecyclerView list = activity.findViewById(2);
        // The index counts header rows too, so 1 is "Paired" and 3 is "Found". The child must
        // already be laid out, or getChildAt returns null.
        list.getChildAt(row).performClick();
    }

    @Test
    public void connectsToAFoundDevice() throws Exception {
        DeviceDiscoveryActivity activity = discovery();
        find(activity, found);
        assertEquals(List.of("Paired devices", "Paired", "Available devices", "Found"), rows(activity));

        // The same socket is later checked to be the one the app stores and connects.
        BluetoothSocket socket = socketTo(found);
        tap(activity, 3);
        AlertDialog wait = latestDialog();
        assertTrue(wait.isShowing());
        assertEquals(activity.getString(R.string.dialog_connecting), ((TextView) wait.findViewById(R.id.txt_waitingMessage)).getText().toString());
        // A successful connect finishes the discovery activity. The wait dialog must be gone by
        // then.
        waitFor(activity::isFinishing);
        assertFalse(wait.isShowing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsoleActivity.class.getName(), next.getComponent().getClassName());
        assertSame(socket, SocketHolder.getSocket());
        assertTrue(socket.isConnected());
        ConsoleActivity console = Robolectric.buildActivity(ConsoleActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The console's first log line names the device and its address.
        assertEquals(List.of("Connected with Found (AA:BB:CC:DD:EE:FF)"), TestSupport.log(console));
        assertTrue(ConnectionHolder.instance.getConnection().isAlive());
    }

    @Test
    public void noAdapterOrBluetoothOff() {
        // With Bluetooth unsupported, the default adapter is null. Pressing connect must then
        // start no activity and show the unavailable error instead.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(pressConnect(main, 1));
        assertEquals(main.getString(R.string.err_bluetooth_unavailable), message(latestDialog()));

        ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        main.findViewById(1).performClick();
        // With the adapter off, the app asks to enable it through startActivityForResult with
        // request code 1.
        assertEquals(1, shadowOf(main).getNextStartedActivityForResult().requestCode);
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        // Clears the recorded dialogs so latestDialog returns the dialog this result produces, not
        // the earlier error.
        ShadowDialog.reset();
        // A cancelled enable request shows the "off" error and goes no further.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(main.getString(R.string.err_bluetooth_off), message(latestDialog()));
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(1).performClick();
        request = shadowOf(main).getNextStartedActivity();
        // RESULT_OK for the same request goes straight on to discovery.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(DeviceDiscoveryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void discoveryShowsProgressAndRefreshStartsANewScan() {
        DeviceDiscoveryActivity activity = discovery();
        View progress = activity.findViewById(1);
        // Discovery begins as soon as the activity starts.
        assertTrue(adapter.isDiscovering());
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, progress.getVisibility());
        find(activity, found);
        // The same device found twice still gives one row.
        find(activity, found);
        assertEquals(List.of("Paired devices", "Paired", "Available devices", "Found"), rows(activity));

        // refresh while a scan runs does nothing
        adapter.cancelDiscovery();
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_refresh).getIcon());
        // The adapter has stopped, but the activity has not had DISCOVERY_FINISHED, so it still
        // counts the scan as running. Refresh must not start another scan.
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        assertFalse(adapter.isDiscovering());

        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        // The progress view becomes INVISIBLE, not GONE, when the scan ends. After that, refresh
        // starts a new scan.
        assertEquals(View.INVISIBLE, progress.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void failedConnectionsKeepTheList() throws Exception {
        DeviceDiscoveryActivity activity = discovery();
        find(activity, found);
        rows(activity);
        // A socket closed before the tap makes the connect fail. The app must show the connection
        // error, stay open and store no socket.
        socketTo(found).close();
        tap(activity, 3);
        AlertDialog wait = latestDialog();
        waitFor(() -> !wait.isShowing());
        assertEquals(activity.getString(R.string.err_bluetooth_connection), message(latestDialog()));
        assertFalse(activity.isFinishing());
        assertNull(SocketHolder.getSocket());

        // a socket that can't be made
        shadowOf(found).setShouldThrowSecurityExceptions(true);
        ShadowDialog.reset();
        // When creating the socket throws a SecurityException, a separate socket error shows, and
        // the activity still stays open.
        tap(activity, 3);
        assertEquals(activity.getString(R.string.err_bluetooth_socket), message(latestDialog()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelClosesTheSocket() throws Exception {
        DeviceDiscoveryActivity activity = discovery();
        BluetoothSocket socket = socketTo(paired);
        shadowOf(socket).blockConnect();
        tap(activity, 1);
        AlertDialog wait = latestDialog();
        // the shadow marks the socket connected as connect() starts to block; a close before that
        // point is lost
        waitFor(socket::isConnected);
        // The negative button cancels the wait. Closing the socket ends the blocked connect, which
        // then reports the ordinary connection error.
        wait.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !wait.isShowing());
        assertFalse(socket.isConnected());
        assertEquals(activity.getString(R.string.err_bluetooth_connection), message(latestDialog()));
        assertFalse(activity.isFinishing());
    }
}
