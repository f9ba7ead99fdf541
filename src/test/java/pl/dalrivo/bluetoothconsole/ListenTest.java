/*
 * Tests the console while it waits for an incoming connection. listen() opens the console the way
 * the main screen does, and the console's private connectTask accepts on the BluetoothServerSocket
 * held in that task's server field. connect() makes the shadow server hand that accept a socket
 * for the peer, then waits for the task to end before tests check SocketHolder, ConnectionHolder
 * and the on-screen log. Each console built through listen() is kept in consoles, so tearDown can
 * destroy what a test left open and interrupt the shadow's accept, which otherwise keeps waiting.
 */
package pl.dalrivo.bluetoothconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.dalrivo.bluetoothconsole.TestSupport.latestDialog;
import static pl.dalrivo.bluetoothconsole.TestSupport.log;
import static pl.dalrivo.bluetoothconsole.TestSupport.message;
import static pl.dalrivo.bluetoothconsole.TestSupport.waitFor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import pl.dalrivo.bluetoothconsole.connection.ConnectionHolder;
import pl.dalrivo.bluetoothconsole.connection.SocketHolder;
import pl.dalrivo.bluetoothconsole.data.settings.GlobalSettings;

@RunWith(RobolectricTestRunner.class)
public class ListenTest {
    private BluetoothAdapter adapter;
    private BluetoothDevice peer;

    /**
     * Bluetooth is switched on in the shadow adapter before each test, and the peer's name and
     * address are what the "Connected with" log line shows.
     */
    @Before
    public void setUp() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        peer = adapter.getRemoteDevice("12:34:56:78:9A:BC");
        shadowOf(peer).setName("Peer");
    }

    /**
     * Holds each controller that listen() creates, for tearDown; consoles built directly, as in
     * listeningThatCannotStartClosesTheScreen, are not in it.
     */
    private final List<ActivityController<ConsoleActivity>> consoles = new ArrayList<>();

    /** Closes the sessions a test leaves open, so that no listen outlives its test. */
    @After
    public void tearDown() throws Exception {
        // Accept tasks are read before each destroy so they can still be awaited once the activity
        // is gone; consoles a test already destroyed are skipped.
        List<AsyncTask<?, ?, ?>> pending = new ArrayList<>();
        for (ActivityController<ConsoleActivity> console : consoles) {
            if (!console.get().isDestroyed()) {
                if (acceptTask(console.get()) != null) {
                    pending.add(acceptTask(console.get()));
                }
                console.pause().stop().destroy();
            }
        }
        // The blocked accept is interrupted only after every console is destroyed, and only then
        // can each pending task reach FINISHED.
        wakeBlockedAccept();
        for (AsyncTask<?, ?, ?> task : pending) {
            waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        }
        TestSupport.resetHolders();
    }

    /** The console that the main screen's "wait for a connection" button opens. */
    private ActivityController<ConsoleActivity> listen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsoleActivity.class.getName(), intent.getComponent().getClassName());
        // The console is built from the very intent the button started, carrying "mstr" set to
        // true, so the test follows the same handoff as the app.
        assertTrue(intent.getBooleanExtra("mstr", false));
        ActivityController<ConsoleActivity> controller = Robolectric.buildActivity(ConsoleActivity.class, intent).setup();
        // Idling the main looper runs what the console posted during setup before a test reads
        // connectTask.
        shadowOf(Looper.getMainLooper()).idle();
        consoles.add(controller);
        return controller;
    }

    static AsyncTask<?, ?, ?> acceptTask(ConsoleActivity console) {
        // Read by reflection from the private field; once an accept has completed the field is
        // null, as acceptsAnIncomingConnection asserts.
        return ReflectionHelpers.getField(console, "connectTask");
    }

    /** A device connects to the server socket that the console listens on. */
    static BluetoothSocket connect(ConsoleActivity console, BluetoothDevice device) throws InterruptedException {
        AsyncTask<?, ?, ?> task = acceptTask(console);
        BluetoothServerSocket server = ReflectionHelpers.getField(task, "server");
        // deviceConnected returns the socket that the pending accept receives, which lets tests
        // compare it by identity with SocketHolder's socket.
        BluetoothSocket socket = shadowOf(server).deviceConnected(device);
        // Waiting for FINISHED lets the holders and the log reflect the connection before the
        // caller asserts on them.
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        return socket;
    }

    @Test
    public void acceptsAnIncomingConnection() throws Exception {
        ConsoleActivity console = listen().get();
        BluetoothSocket socket = connect(console, peer);

        assertSame(socket, SocketHolder.getSocket());
        assertTrue(ConnectionHolder.instance.getConnection().isAlive());
        assertEquals(List.of("Connected with Peer (12:34:56:78:9A:BC)"), log(console));
        assertNull(acceptTask(console));
    }

    private static void broadcast(ConsoleActivity console, String action) {
        console.sendBroadcast(new Intent(action));
        // Idling runs the console's receiver for the broadcast before the caller reads the log.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Closing a real server socket makes a blocked accept() fail; the shadow's accept() waits on,
     * so wake it as the close would.
     */
    private static void wakeBlockedAccept() {
        // Each thread's stack is sampled once, and any thread inside the shadow's accept is
        // interrupted, whichever console it belongs to; a thread that enters accept after the scan
        // is not woken.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().endsWith("ShadowBluetoothServerSocket") && frame.getMethodName().equals("accept")) {
                    thread.interrupt();
                }
            }
        }
    }

    @Test
    public void logsBluetoothStateAndVisibility() {
        ConsoleActivity console = listen().get();
        // The four states are sent in this order and each adds one log line, so the expected list
        // keeps that order. One line per scan mode follows: discoverable reads as visible,
        // connectable alone as not visible.
        int[] states = {BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON};
        for (int state : states) {
            shadowOf(adapter).setState(state);
            broadcast(console, BluetoothAdapter.ACTION_STATE_CHANGED);
        }
        shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
        broadcast(console, BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE);
        broadcast(console, BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);

        assertEquals(List.of("Bluetooth state: turning off", "Bluetooth state: off", "Bluetooth state: turning on",
                "Bluetooth state: on", "Visibility: visible", "Visibility: not visible"), log(console));
    }

    @Test
    public void listeningThatCannotStartClosesTheScreen() {
        // With Bluetooth reported as unsupported, a console built straight from an intent with
        // "mstr" true shows err_bluetooth_socket, and confirming it finishes the screen.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ConsoleActivity console = Robolectric.buildActivity(ConsoleActivity.class, new Intent().putExtra("mstr", true)).setup().get();
        assertEquals(console.getString(R.string.err_bluetooth_socket), message(latestDialog()));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(console.isFinishing());
    }

    @Test
    public void closingEndsTheSessionQuietly() throws Exception {
        // a pending listen is cancelled without an error
        ActivityController<ConsoleActivity> waiting = listen();
        AsyncTask<?, ?, ?> task = acceptTask(waiting.get());
        waiting.get().onBackPressed();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waiting.get().isFinishing());
        // Clearing the dialog record here makes any dialog raised during destroy or while the
        // accept ends the latest one, and that must stay null.
        ShadowDialog.reset();
        waiting.pause().stop().destroy();
        wakeBlockedAccept();
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        assertNull(ShadowDialog.getLatestDialog());

        // a connected session closes its socket, and the next one starts with an empty log and
        // default settings
        ActivityController<ConsoleActivity> session = listen();
        BluetoothSocket socket = connect(session.get(), peer);
        // Flag 1 is set only so the later check can see the settings fall back to their default
        // once the session closes.
        GlobalSettings.Companion.getInstance().getSettings().getBooleanSettings().setFlag(1, true);
        session.pause().stop().destroy();
        // Destroying a connected console closes the peer's socket and clears both holders.
        assertFalse(socket.isConnected());
        assertNull(SocketHolder.getSocket());
        assertNull(ConnectionHolder.instance.getConnection());
        assertFalse(GlobalSettings.Companion.getInstance().getSettings().getBooleanSettings().isFlagSet(1));

        ConsoleActivity next = listen().get();
        connect(next, peer);
        // The next session's log holds a single line, so nothing from the previous log carries
        // over.
        assertEquals(List.of("Connected with Peer (12:34:56:78:9A:BC)"), log(next));
    }
}
