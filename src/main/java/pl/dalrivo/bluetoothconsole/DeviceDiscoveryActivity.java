/*
 * Lists paired Bluetooth devices, scans for more, and opens an RFCOMM socket to the device passed
 * to connectTo. onCreate builds the layout, seeds the adapter with bonded devices, registers
 * BtDiscoveryReceiver and starts discovery. The receiver keeps the discovering flag and progress
 * bar in step with the scan and appends each found device. ConnectTask shows a wait dialog and
 * connects on a worker thread. On success it hands the socket to SocketHolder and opens
 * ConsoleActivity; otherwise it shows an error. onDestroy unregisters the receiver and closes the
 * socket of any attempt still pending.
 */
package pl.dalrivo.bluetoothconsole;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoContextKt;

import pl.dalrivo.bluetoothconsole.activity.BaseActivity;
import pl.dalrivo.bluetoothconsole.adapter.DeviceListAdapter;
import pl.dalrivo.bluetoothconsole.connection.SocketHolder;
import pl.dalrivo.bluetoothconsole.ui.DialogsKt;
import pl.dalrivo.bluetoothconsole.ui2.DeviceDiscoveryLayout;

public final class DeviceDiscoveryActivity extends BaseActivity {
    public static final DeviceDiscoveryActivity.Companion companion = new DeviceDiscoveryActivity.Companion((DefaultConstructorMarker) null);
    /**
     * Created in onCreate, registered there and unregistered in onDestroy; reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private BtDiscoveryReceiver btReceiver;
    private DeviceListAdapter adapter;
    /**
     * True between the DISCOVERY_STARTED and DISCOVERY_FINISHED broadcasts; startScan reads it so
     * a refresh does not restart a running scan.
     */
    private boolean discovering;
    /**
     * Non-null while a connection attempt is pending; handleResult clears it through
     * setConnectTask, and onDestroy clears it after closing its socket.
     */
    private DeviceDiscoveryActivity.Companion.ConnectTask connectTask;
    private ProgressBar progressBar;

    /**
     * Static bridge for BtDiscoveryReceiver; it throws UninitializedPropertyAccessException if
     * called before onCreate has created the adapter.
     */
    public static final DeviceListAdapter getAdapter(DeviceDiscoveryActivity activity) {
        DeviceListAdapter adapter = activity.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        return adapter;
    }

    /**
     * Static so ConnectTask, a static nested class that holds the activity only weakly, can clear
     * the pending task.
     */
    public static final void setConnectTask(DeviceDiscoveryActivity activity, DeviceDiscoveryActivity.Companion.ConnectTask task) {
        activity.connectTask = task;
    }

    /**
     * BtDiscoveryReceiver calls this and showScanProgress together with the same value when a scan
     * starts or finishes.
     */
    public static final void setDiscovering(DeviceDiscoveryActivity activity, boolean discovering) {
        activity.discovering = discovering;
    }

    public static final void showScanProgress(DeviceDiscoveryActivity activity, boolean visible) {
        activity.setProgressVisible(visible);
    }

    private final void setProgressVisible(boolean visible) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressScan");
        }

        // INVISIBLE rather than GONE keeps the bar's space in the layout, so neighbouring views
        // keep their place as scans start and end.
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Discovery starts only when no scan is running; while one runs, the refresh does nothing.
     */
    private final void startScan() {
        if (!this.discovering) {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            btAdapter.startDiscovery();
        }

    }

    /**
     * The ConnectTask constructor creates the RFCOMM socket and may throw IOException. That
     * failure, or any other exception while building or starting the task, shows the socket error
     * dialog instead.
     */
    public final void connectTo(BluetoothDevice device) {
        Intrinsics.checkParameterIsNotNull(device, "device");

        try {
            this.connectTask = new DeviceDiscoveryActivity.Companion.ConnectTask(this, device);
            DeviceDiscoveryActivity.Companion.ConnectTask task = this.connectTask;
            if (task == null) {
                Intrinsics.throwNpe();
            }

            task.execute(new Void[0]);
        } catch (Exception e) {
            DialogsKt.showErrorDialogWithMessage$default(this, R.string.err_bluetooth_socket, null, 2, null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views looked up next by ids 1 and 2 come from this layout; if either is missing, the
        // lookup ends in a NullPointerException.
        AnkoContextKt.setContentView(new DeviceDiscoveryLayout(), this);
        View progressView = this.findViewById(1);
        if (progressView == null) {
            Intrinsics.throwNpe();
        }

        this.progressBar = (ProgressBar) progressView;
        // getDefaultAdapter returns null on a device without Bluetooth, and the check then throws
        // before any view is filled.
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        Intrinsics.checkExpressionValueIsNotNull(btAdapter, "btAdapter");
        Collection<BluetoothDevice> bondedDevices = btAdapter.getBondedDevices();
        // Seeds the list with already paired devices, so they show before any scan result arrives.
        ArrayList<BluetoothDevice> btDevices = new ArrayList<>(bondedDevices);
        View devicesView = this.findViewById(2);
        if (devicesView == null) {
            Intrinsics.throwNpe();
        }

        RecyclerView recycler = (RecyclerView) devicesView;
        recycler.setLayoutManager(new LinearLayoutManager((Context) this));
        this.adapter = new DeviceListAdapter(this, btDevices);
        DeviceListAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        recycler.setAdapter(adapter);
        this.btReceiver = new BtDiscoveryReceiver();
        // The three actions match the cases BtDiscoveryReceiver handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
        filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        filter.addAction("android.bluetooth.device.action.FOUND");
        BtDiscoveryReceiver receiver = this.btReceiver;
        if (receiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBtController");
        }

        // Registering before startDiscovery lets this scan's DISCOVERY_STARTED broadcast reach the
        // receiver and turn on the progress bar.
        this.registerReceiver((BroadcastReceiver) receiver, filter);
        btAdapter.startDiscovery();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            this.getMenuInflater().inflate(R.menu.device_discovery, menu);
            // Wrapping lets DrawableCompat tint the refresh icon on older API levels as well; the
            // tint uses the background color resource.
            Drawable icon = DrawableCompat.wrap(this.getResources().getDrawable(R.drawable.ic_refresh));
            DrawableCompat.setTint(icon, ContextCompat.getColor(this, R.color.backgroundColor));
            MenuItem item = menu.findItem(R.id.menu_refresh);
            Intrinsics.checkExpressionValueIsNotNull(item, "menu.findItem(R.id.menu_refresh)");
            item.setIcon(icon);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from onCreate; if onCreate never set it, the check throws
        // instead.
        BtDiscoveryReceiver receiver = this.btReceiver;
        if (receiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBtController");
        }

        this.unregisterReceiver((BroadcastReceiver) receiver);
        DeviceDiscoveryActivity.Companion.ConnectTask task = this.connectTask;
        // Closing the socket of a still-running attempt makes its blocked connect fail instead of
        // outliving the activity. After a success, handleResult has already cleared connectTask,
        // so the socket handed to SocketHolder stays open.
        if (task != null) {
            task.closeSocket();
        }

        this.connectTask = (DeviceDiscoveryActivity.Companion.ConnectTask) null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh item restarts discovery only under the rule in startScan; the super call
        // still runs for every item.
        if (item != null && item.getItemId() == R.id.menu_refresh) {
            this.startScan();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner class so it can reach the activity's adapter and flags; a null intent, context or
     * action is ignored.
     */
    private final class BtDiscoveryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (context == null) {
                    return;
                }

                String action = intent.getAction();
                if (action == null) {
                    return;
                }

                boolean started;
                BluetoothDevice device;
                // Dispatches on the action's hash, then confirms with equals, so a different
                // string with the same hash is ignored; an action with an unmatched hash does
                // nothing.
                switch (action.hashCode()) {
                    case -1780914469:
                        if (!action.equals("android.bluetooth.adapter.action.DISCOVERY_FINISHED")) {
                            return;
                        }

                        // Discovery finished: clear the flag and hide the progress bar.
                        started = false;
                        setDiscovering(DeviceDiscoveryActivity.this, started);
                        DeviceDiscoveryActivity.showScanProgress(DeviceDiscoveryActivity.this, started);
                        return;
                    case 6759640:
                        if (!action.equals("android.bluetooth.adapter.action.DISCOVERY_STARTED")) {
                            return;
                        }

                        // Discovery started: set the flag and show the progress bar.
                        started = true;
                        setDiscovering(DeviceDiscoveryActivity.this, started);
                        DeviceDiscoveryActivity.showScanProgress(DeviceDiscoveryActivity.this, started);
                        return;
                    case 1167529923:
                        if (!action.equals("android.bluetooth.device.action.FOUND")) {
                            return;
                        }

                        // The found device comes from the intent extra; a missing extra fails the
                        // null check before addDevice.
                        device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        DeviceListAdapter adapter = DeviceDiscoveryActivity.getAdapter(DeviceDiscoveryActivity.this);
                        Intrinsics.checkExpressionValueIsNotNull(device, "device");
                        adapter.addDevice(device);
                        return;
                }
            }

        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Runs one connection attempt in this order: the constructor creates the socket on the
         * caller's thread, and onPreExecute shows the wait dialog on the main thread.
         * doInBackground connects on a worker thread, and onPostExecute passes the status to
         * handleResult back on the main thread.
         */
        static final class ConnectTask extends AsyncTask {
            private final BluetoothSocket socket;
            /**
             * Weak, so a pending attempt does not keep a destroyed activity alive; handleResult
             * skips the UI work when the activity is gone.
             */
            private final WeakReference contextRef;
            /**
             * Set in onPreExecute; handleResult reads it, and it throws if onPreExecute never ran.
             */
            private android.support.v7.app.AlertDialog waitDialog;

            /**
             * Returns null when connected, 0 when the socket could not be closed
             * after a failed connection, 1 when the connection failed.
             */
            protected Integer connectSocket(Void... params) {
                Intrinsics.checkParameterIsNotNull(params, "params");
                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                // An ongoing device scan slows a connection attempt, so discovery is cancelled
                // first.
                btAdapter.cancelDiscovery();

                try {
                    this.socket.connect();
                    return null;
                } catch (IOException connectError) {
                    // After a failed connect the socket is closed. If closing also fails, only
                    // that close error is printed and the status is 0 instead of 1.
                    try {
                        this.socket.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                        return 0;
                    }

                    connectError.printStackTrace();
                    return 1;
                }
            }

            /**
             * Called from the cancel button and from onDestroy, usually on the main thread.
             * Closing aborts a connect blocked on the worker thread, which then takes the failure
             * path in connectSocket; close errors are printed and swallowed.
             */
            public final void closeSocket() {
                try {
                    this.socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            /**
             * The wait dialog is cancelled first, whatever the outcome. null stores the socket,
             * opens ConsoleActivity and finishes this activity. 0 shows the socket error dialog,
             * whose button finishes the activity through ConnectErrorListener. 1 shows the
             * connection error dialog without finishing here.
             */
            protected void handleResult(Integer status) {
                android.support.v7.app.AlertDialog waitDialog = this.waitDialog;
                if (waitDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mWaitDialog");
                }

                waitDialog.cancel();
                DeviceDiscoveryActivity activity = (DeviceDiscoveryActivity) this.contextRef.get();
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "mContext.get() ?: return");
                    // Cleared before finish so that the onDestroy it leads to finds no pending
                    // task and does not close the socket just handed to SocketHolder.
                    DeviceDiscoveryActivity.setConnectTask(activity, (DeviceDiscoveryActivity.Companion.ConnectTask) null);
                    if (status == null) {
                        SocketHolder.setSocket(this.socket);
                        activity.startActivity(new Intent((Context) activity, ConsoleActivity.class));
                        activity.finish();
                    } else {
                        if (status.intValue() == 0) {
                            DialogsKt.showErrorDialog((Context) activity, R.string.err_bluetooth_socket, R.string.dialog_title_error, R.string.dialog_close, new ConnectErrorListener(activity));
                        } else if (status.intValue() == 1) {
                            DialogsKt.showErrorDialogWithMessage$default((Context) activity, R.string.err_bluetooth_connection, null, 2, null);
                        }

                        this.contextRef.clear();
                    }
                }
            }

            @Override
            public Object doInBackground(Object[] params) {
                return this.connectSocket((Void[]) params);
            }

            @Override
            protected void onPreExecute() {
                Object context = this.contextRef.get();
                if (context == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(context, "mContext.get()!!");
                this.waitDialog = DialogsKt.showLoadingDialog((Context) context, R.string.bt_connecting, R.string.dialog_connecting, R.string.dialog_cancel, new CancelClickHandler());
            }

            @Override
            protected void onPostExecute(Object result) {
                this.handleResult((Integer) result);
            }

            /**
             * Creating the RFCOMM socket can throw IOException, which propagates to connectTo and
             * its error dialog; only a weak reference to the activity is kept.
             */
            public ConnectTask(DeviceDiscoveryActivity context, BluetoothDevice device) throws IOException {
                super();
                Intrinsics.checkParameterIsNotNull(context, "context");
                Intrinsics.checkParameterIsNotNull(device, "device");
                // serial port service UUID
                BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                Intrinsics.checkExpressionValueIsNotNull(socket, "device.createRfcommSocke\u2026UID.fromString(APP_UUID))");
                this.socket = socket;
                this.contextRef = new WeakReference(context);
            }

            /**
             * Inner class of ConnectTask, so the cancel button can close this task's socket and
             * abort the pending connect.
             */
            final class CancelClickHandler extends Lambda implements Function1 {
                CancelClickHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object view) {
                    this.invoke((View) view);
                    return Unit.INSTANCE;
                }

                public final void invoke(View it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    ConnectTask.this.closeSocket();
                }
            }
        }
    }
}
