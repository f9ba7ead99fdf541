/*
 * Runs a Bluetooth console screen. It either waits for an incoming RFCOMM connection through
 * AcceptTask or picks up a socket already placed in SocketHolder, then hands that socket to a
 * ConnectionThread whose messages come back to MessageCallback on the main thread. MessageCallback
 * turns each received byte array into log lines (protocol fields, binary or hex, depending on
 * global flags), while BtStateReceiver logs adapter state and visibility changes into the same
 * ConsoleLog. The socket, connection, log and settings live in shared holders, so onDestroy closes
 * and clears all of them when the session ends. Two tabs show a console fragment and a storage
 * fragment, and interstitial ads depend on the launch count.
 */
package pl.dalrivo.bluetoothconsole

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.UUID
import pl.dalrivo.bluetoothconsole.ads.AdSlot
import pl.dalrivo.bluetoothconsole.activity.BaseActivity
import pl.dalrivo.bluetoothconsole.connection.ConnectionHolder
import pl.dalrivo.bluetoothconsole.connection.ConnectionThread
import pl.dalrivo.bluetoothconsole.connection.SocketHolder
import pl.dalrivo.bluetoothconsole.console.ConsoleLog
import pl.dalrivo.bluetoothconsole.console.LogEntry
import pl.dalrivo.bluetoothconsole.data.settings.GlobalSettings
import pl.dalrivo.bluetoothconsole.filter.Joiner
import pl.dalrivo.bluetoothconsole.fragment.ConsoleFragment
import pl.dalrivo.bluetoothconsole.fragment.StorageFragment
import pl.dalrivo.bluetoothconsole.storage.SettingsPrefs
import pl.dalrivo.bluetoothconsole.storage.PrefsCountersKt.getLaunchCount
import pl.dalrivo.bluetoothconsole.ui.BytesKt.deviceLabel
import pl.dalrivo.bluetoothconsole.ui.IntentsKt.loadInterstitialAd
import pl.dalrivo.bluetoothconsole.ui.DialogsKt.showErrorDialogWithMessage
import pl.dalrivo.bluetoothconsole.ui.DialogsKt.showTwoButtonDialog
import pl.dalrivo.bluetoothconsole.ui.BytesKt.toUnsigned

class ConsoleActivity : BaseActivity() {

    companion object {

    /**
     * Background task that blocks on an RFCOMM server socket until one device connects, then wires
     * that socket into the shared holders. It keeps only a weak reference, so a finished activity
     * is not held while accept() waits.
     */
    class AcceptTask(activity: ConsoleActivity) : AsyncTask<Unit, Unit, BluetoothSocket>() {
        private val activityRef = WeakReference(activity)
        /**
         * The listening socket is opened in the constructor, so a failure here surfaces from
         * AcceptTask(...) itself, and startAcceptTask catches it to show an error dialog.
         */
        private val server = try {
            BluetoothAdapter.getDefaultAdapter()
                .listenUsingRfcommWithServiceRecord("BluetoothConsole", UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
        } catch (e: Exception) {
            throw e
        }
        /**
         * Set by cancelServer so that onPostExecute can tell a deliberate close from a real
         * connection error.
         */
        private var cancelled = false
        /**
         * True only between onPreExecute and onPostExecute; cancelServer uses it to do nothing
         * when the task is not running.
         */
        private var started = false

        override fun onPreExecute() {
            started = true
        }

        /**
         * accept() is retried while it returns null. An IOException, including the one thrown when
         * cancelServer closes the server socket, ends the task with a null result.
         */
        override fun doInBackground(vararg params: Unit): BluetoothSocket? {
            try {
                var socket: BluetoothSocket?
                do {
                    socket = server.accept()
                } while (socket == null)

                return socket

            } catch (io: IOException) {
                return null
            }
        }

        override fun onPostExecute(result: BluetoothSocket?) {
            started = false
            // If the activity has already been collected, the result is dropped.
            val activity = activityRef.get() ?: return

            if (result != null) {
                // Stored here so that onDestroy can close it later, the same way as a socket
                // handed over from another screen.
                SocketHolder.setSocket(result)

                // The Handler is created here on the main thread, so bytes and disconnect notices
                // from the connection thread reach MessageCallback on the main thread.
                val connectionThread =
                        ConnectionThread(activity.MessageCallback().let(::Handler), result)
                ConnectionHolder.instance.setConnection(connectionThread); connectionThread.start()

                val device = result.remoteDevice
                ConsoleLog.ConsoleLogger.log(ConsoleLog.companion, activity.getString(R.string.format_bt_device_connected).format(deviceLabel(device)), null, 2, null)

                // Only one client is served, so closing the listener stops further connections.
                // Clearing connectTask keeps onDestroy from cancelling a finished task.
                server.close()
                activity.connectTask = null
            } else if (!cancelled) {
                showErrorDialogWithMessage(activity, R.string.err_bluetooth_connection, { _, _ -> activity.finish() })
            }
        }

        /**
         * Returns false without touching the socket when the task has not started or has already
         * finished. Otherwise it closes the listener, which makes the blocked accept() throw.
         */
        fun cancelServer(): Boolean {
            if (!started) return false

            try {
                server.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            cancelled = true
            return true
        }
    }
    }

    private var connectTask: AcceptTask? = null
    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: SectionsPagerAdapter
    private lateinit var btReceiver: BtStateReceiver

    /**
     * The launch count decides how many ads appear: below 3 none, from 3 to 6 only the first, and
     * from 7 on a second one, requested once the first has loaded. For example, at launch 5 the
     * first ad is shown and the check at 7 returns early.
     */
    private fun showInterstitialAds() {
        val launchCount = getLaunchCount(SettingsPrefs.instance.getPreferences(this))

        if (launchCount < 3) return
        loadInterstitialAd(this, AdSlot.INTERSTITIAL_CONSOLE_1) { firstAd ->
            var secondAd: InterstitialAd? = null
            var firstAdClosed = false
            object : AdListener() {

                override fun onAdClosed() {
                    super.onAdClosed()
                    firstAdClosed = true
                    secondAd?.show()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()

                    firstAd.show()

                    if (launchCount < 7) return
                    loadInterstitialAd(this@ConsoleActivity, AdSlot.INTERSTITIAL_CONSOLE_2) { newSecondAd: InterstitialAd ->
                        object : AdListener() {

                            override fun onAdLoaded() {
                                super.onAdLoaded()

                                // If the first ad is still open, the second is parked in secondAd
                                // and shown from onAdClosed; if the first was already closed, the
                                // second is shown at once.
                                if (!firstAdClosed) {
                                    secondAd = newSecondAd
                                } else {
                                    newSecondAd.show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun startAcceptTask() {
        try {
            // The constructor opens the server socket and may throw; on failure the user sees an
            // error and the activity finishes instead of waiting forever.
            connectTask = AcceptTask(this)
        } catch (ignored: Exception) {
            showErrorDialogWithMessage(this, R.string.err_bluetooth_socket, { _, _ -> finish() })
            return
        }

        // THREAD_POOL_EXECUTOR lets the blocking accept run alongside other AsyncTasks instead of
        // queueing behind them on the default serial executor.
        connectTask!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private inner class BtStateReceiver : BroadcastReceiver() {

        /**
         * Maps an adapter state constant to its label resource; any other value gets the unknown
         * label.
         */
        private fun getStateStringRes(state: Int): Int {
            return when(state) {
                BluetoothAdapter.STATE_OFF -> R.string.bt_state_off
                BluetoothAdapter.STATE_ON -> R.string.bt_state_on
                BluetoothAdapter.STATE_TURNING_OFF -> R.string.bt_state_turning_off
                BluetoothAdapter.STATE_TURNING_ON -> R.string.bt_state_turning_on
                else -> R.string.bt_state_unknown
            }
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            if(intent == null || context == null) return
            fun log(event: String) = ConsoleLog.ConsoleLogger.log(ConsoleLog.companion, getString(R.string.format_bt_state).format(event), null, 2, null)

            val action = intent.action ?: return

            when (action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val adapter = BluetoothAdapter.getDefaultAdapter()
                    // The state is read from the adapter at receive time rather than from the
                    // broadcast's extras.
                    val state = adapter.state
                    val stateStringRes = getStateStringRes(state)

                    log(getString(stateStringRes))
                }
                BluetoothAdapter.ACTION_SCAN_MODE_CHANGED -> {
                    val adapter = BluetoothAdapter.getDefaultAdapter()
                    // Only connectable-and-discoverable counts as visible; connectable-only or no
                    // scan mode both log as not visible.
                    val discoverable = adapter.scanMode == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE

                    val event =
                            getString(R.string.format_bt_visibility).format(
                                    getString(if (discoverable) R.string.bt_visibility_true else R.string.bt_visibility_false))
                    ConsoleLog.ConsoleLogger.log(ConsoleLog.companion, event, null, 2, null)
                }
                else -> return
            }


        }

    }

    /**
     * Runs on the main thread through the Handler built around it; returning false for unknown
     * what codes leaves those messages unhandled.
     */
    private inner class MessageCallback: Handler.Callback {
        override fun handleMessage(msg: Message?): Boolean {
            if(msg == null) return false
            when(msg.what) {
                // connection interrupted
                0 -> {
                    ConsoleLog.ConsoleLogger.warn(ConsoleLog.companion, getString(R.string.bt_disconnected), null, 2, null)
                }
                // received bytes
                2 -> {
                    val bytes = msg.obj as ByteArray

                    // Three independent flags choose the renderings, so one message can produce up
                    // to three log lines.
                    val globalSettings = (GlobalSettings.Companion).instance.settings
                    val booleanSettings = globalSettings.booleanSettings
                    val readAsProtocol = booleanSettings.isFlagSet(0)
                    val readAsBinary = booleanSettings.isFlagSet(1)
                    val readAsHex = booleanSettings.isFlagSet(2)

                    // Fields of the incoming protocol are read in order from a moving position.
                    // Each field is read field.type times, and every value is appended to one
                    // comma-separated line.
                    if(readAsProtocol) {
                        val inputProtocolDescription = globalSettings.incomingProtocol
                        val joiner = Joiner(", ")

                        var protocolMatches = true
                        var position = 0

                        for(field in inputProtocolDescription) {

                            val type = field.type
                            for(i in 0 until type) {
                                val result = field.read(bytes, position)
                                // Once cleared, protocolMatches stays false, so the message is
                                // logged as an incompatible protocol and none of the values read
                                // so far are shown.
                                if(result.isError) {
                                    protocolMatches = false
                                    break
                                } else {
                                    position += result.readBytes
                                    val text = result.data.toString()
                                    joiner.append(text)
                                }
                            }
                        }

                        if(protocolMatches) {
                            // Bytes left after all fields are reported as a count. For example, a
                            // 10-byte message whose fields consume 7 bytes gets a note about 3
                            // bytes.
                            val unrecognizedBytes = bytes.size - position
                            if(unrecognizedBytes > 0) {
                                val unrecognizedBytesInfo =
                                        getString(R.string.format_console_unrecognized_bytes)
                                                .format(unrecognizedBytes)
                                joiner.append(unrecognizedBytesInfo)
                            }

                            ConsoleLog.ConsoleLogger.log(ConsoleLog.companion, LogEntry(6, joiner.toString()), null, 2, null)
                        } else {
                            ConsoleLog.ConsoleLogger.log(ConsoleLog.companion, LogEntry(2, getString(R.string.console_incompatible_protocol)), null, 2, null)
                        }
                    }



                    // Binary output is also the fallback when protocol reading is off, so with all
                    // three flags cleared each message still shows up as bits.
                    if(readAsBinary || !readAsProtocol) {
                        val joiner = Joiner(" ")
                        for (byte in bytes) {
                            // Each byte becomes eight digits: if toUnsigned gives 5, the binary
                            // string 101 is padded with spaces to width 8 and the spaces are
                            // turned into zeros, giving 00000101.
                            val string = "%8s".format(Integer.toBinaryString(toUnsigned(byte)))
                                    .replace(' ', '0')
                            joiner.append(string)
                        }

                        ConsoleLog.ConsoleLogger.log(ConsoleLog.companion, LogEntry(5, joiner.toString()), null, 2, null)
                    }

                    if (readAsHex) {
                        val joiner = Joiner(" ")
                        for (byte in bytes) {
                            // Each byte becomes two uppercase hex digits: a value of 10 gives a,
                            // padded to " a", then 0a, then 0A.
                            val string = "%2s".format(Integer.toHexString(toUnsigned(byte)))
                                    .replace(' ', '0')
                                    .toUpperCase()
                            joiner.append(string)
                        }

                        ConsoleLog.ConsoleLogger.log(ConsoleLog.companion, LogEntry(5, joiner.toString()), null, 2, null)
                    }
                }
                else -> return false
            }

            return true
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_console)

        //ads
        showInterstitialAds()

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        pagerAdapter = SectionsPagerAdapter(supportFragmentManager)

        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById<ViewPager>(R.id.container)!!
        viewPager.adapter = pagerAdapter

        val tabLayout: TabLayout = findViewById(R.id.tabs)
        tabLayout.setupWithViewPager(viewPager)

        //receivers
        btReceiver = BtStateReceiver()
        // The receiver is registered before the connection starts so that adapter changes during
        // the session are logged; onDestroy unregisters it.
        IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED)
        }.let { registerReceiver(btReceiver, it) }

        val adapter = BluetoothAdapter.getDefaultAdapter()

        // With the mstr extra true, this device waits for a client. Otherwise a socket must
        // already be in SocketHolder, and the non-null assertion throws if it is missing.
        val isMaster = intent.getBooleanExtra("mstr", false)
        if(isMaster) {
            startAcceptTask()
        } else {
            val socket = SocketHolder.getSocket()!!
            val connectionThread =
                    ConnectionThread(MessageCallback().let(::Handler), socket)
            ConnectionHolder.instance.setConnection(connectionThread)
            connectionThread.start()
            ConsoleLog.ConsoleLogger.log(ConsoleLog.companion, getString(R.string.format_bt_device_connected).format(deviceLabel(socket.remoteDevice)), null, 2, null)
        }
    }

    /**
     * Tears down the whole session: stops listening, closes the socket, disconnects the connection
     * thread, then clears the shared log and resets global settings so the next console starts
     * empty.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(btReceiver);
        connectTask?.cancelServer(); connectTask = null

        SocketHolder.getSocket()?.close(); SocketHolder.setSocket(null)
        ConnectionHolder.instance.disconnect()

        ConsoleLog.companion.clear()
        (GlobalSettings.Companion).reset()
    }

    /**
     * Back only leaves the console after the user confirms in the dialog; cancelling keeps the
     * session open.
     */
    override fun onBackPressed() {
        //Czy na pewno zakończyć sesję?
        showTwoButtonDialog(this, R.string.dialog_msg_close_console, R.string.dialog_title_close_console,
                R.string.dialog_close, R.string.dialog_cancel, { _, _ -> super.onBackPressed() }, null)
    }

    /**
     * Two fixed tabs; getCount must stay in step with the positions handled in getItem and
     * getPageTitle.
     */
    private inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment? {
            return when(position) {
                0 -> ConsoleFragment()
                1 -> StorageFragment()
                else -> null
            }
        }

        override fun getCount()= 2

        override fun getPageTitle(position: Int) = when (position) {
            0 -> getString(R.string.section_console)
            1 -> getString(R.string.section_settings)
            else -> null
        }
    }
}
