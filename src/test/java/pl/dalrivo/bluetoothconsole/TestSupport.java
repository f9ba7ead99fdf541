package pl.dalrivo.bluetoothconsole;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import pl.dalrivo.bluetoothconsole.adapter.DataAdapter;
import pl.dalrivo.bluetoothconsole.adapter.LogAdapter;
import pl.dalrivo.bluetoothconsole.connection.ConnectionHolder;
import pl.dalrivo.bluetoothconsole.connection.ConnectionThread;
import pl.dalrivo.bluetoothconsole.connection.SocketHolder;
import pl.dalrivo.bluetoothconsole.console.ConsoleLog;
import pl.dalrivo.bluetoothconsole.data.settings.GlobalSettings;
import pl.dalrivo.bluetoothconsole.fragment.ConsoleFragment;
import pl.dalrivo.bluetoothconsole.fragment.StorageFragment;
import pl.dalrivo.bluetoothconsole.storage.ConsoleDatabase;

/** Helpers the screen tests share. */
final class TestSupport {
    private TestSupport() {
    }

    /** Runs the looper and draws, so that animations driven from draw (the drawer) come to rest. */
    static void settle(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            activity.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Runs the main looper until the condition holds, for work done on background threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Lets pending layout passes and the selection callbacks they post run. */
    static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * The socket that the device shadow hands out for any device, made to carry its device as a
     * real RFCOMM socket does (the shadow leaves it out).
     */
    static BluetoothSocket socketTo(BluetoothDevice device) throws IOException {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        ReflectionHelpers.setField(socket, "mDevice", device);
        return socket;
    }

    /** The console, as it opens once the discovery screen has handed it a connected socket. */
    static ConsoleActivity connectedConsole() throws IOException {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Device");
        BluetoothSocket socket = socketTo(device);
        socket.connect();
        SocketHolder.setSocket(socket);
        ConsoleActivity console = Robolectric.buildActivity(ConsoleActivity.class).setup().visible().get();
        layout();
        return console;
    }

    /** The view of a row in a list of data rows, scrolled to and laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a row's type and coding in its spinners and types its value, as a user does. */
    static void choose(RecyclerView list, int position, int type, int coding, String value) {
        ((Spinner) row(list, position).findViewById(R.id.spin_type)).setSelection(type);
        layout();
        ((Spinner) row(list, position).findViewById(R.id.spin_coding)).setSelection(coding);
        layout();
        ((EditText) row(list, position).findViewById(R.id.edt_data)).setText(value);
    }

    /** The next bytes that the app wrote to the socket, as the remote device reads them. */
    static byte[] received(BluetoothSocket socket, int count) throws IOException {
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] bytes = new byte[count];
        int read = 0;
        while (read < count) {
            read += sink.read(bytes, read, count - read);
        }
        return bytes;
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The process-wide holders outlive a test's activities: empty them between tests. */
    static void resetHolders() {
        ConnectionHolder.instance.disconnect();
        stopConnectionThreads();
        SocketHolder.setSocket(null);
        ConsoleLog.companion.clear();
        GlobalSettings.Companion.reset();
        ConsoleDatabase.setInstance(null);
    }

    /**
     * The connection thread polls available() until the stream fails, and a closed pipe of the
     * Bluetooth shadow never does: stop it, so that it doesn't spin on after its test.
     */
    @SuppressWarnings("removal")
    static void stopConnectionThreads() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof ConnectionThread) {
                thread.stop();
            }
        }
    }

    static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static ConsoleFragment consoleFragment(FragmentActivity activity) {
        return tab(activity, ConsoleFragment.class);
    }

    static StorageFragment storageFragment(FragmentActivity activity) {
        return tab(activity, StorageFragment.class);
    }

    /** How many data rows the console tab holds (the adapter adds the button row). */
    static int consoleFragmentRows(FragmentActivity activity) {
        RecyclerView rows = consoleFragment(activity).getView().findViewById(101);
        return ((DataAdapter<?>) rows.getAdapter()).getData().size();
    }

    /** The console log's rows, as its adapter binds them. */
    static List<String> log(FragmentActivity activity) {
        RecyclerView list = consoleFragment(activity).getView().findViewById(pl.dalrivo.bluetoothconsole.ui2.ConsoleLayout.ID_LST_LOG);
        LogAdapter adapter = (LogAdapter) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            LogAdapter.LogHolder holder = adapter.createHolder(list, 0);
            adapter.bindHolder(holder, position);
            rows.add(holder.getTextView().getText().toString());
        }
        return rows;
    }
}
