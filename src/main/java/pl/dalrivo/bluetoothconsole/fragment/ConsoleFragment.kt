/*
 * Builds a console screen with an editable list of typed values, a log list and send and clear
 * buttons. On send, if every input is valid, each value is encoded to bytes, written to the
 * current connection if one exists, and logged as comma-joined text. Binary and hex renderings of
 * the same bytes are logged too when settings flags 1 and 2 are set. mLstLog is assigned in
 * onCreateView, which runs before any click can reach appendLog.
 */
package pl.dalrivo.bluetoothconsole.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import org.jetbrains.anko.AnkoContext
import pl.dalrivo.bluetoothconsole.R
import pl.dalrivo.bluetoothconsole.adapter.DataAdapter
import pl.dalrivo.bluetoothconsole.adapter.LogAdapter
import pl.dalrivo.bluetoothconsole.connection.ConnectionHolder
import pl.dalrivo.bluetoothconsole.console.ConsoleLog
import pl.dalrivo.bluetoothconsole.console.LogEntry
import pl.dalrivo.bluetoothconsole.console.frame.TypedValue
import pl.dalrivo.bluetoothconsole.data.settings.GlobalSettings
import pl.dalrivo.bluetoothconsole.filter.Joiner
import pl.dalrivo.bluetoothconsole.ui.BytesKt.toUnsigned
import pl.dalrivo.bluetoothconsole.ui2.ConsoleLayout
import java.util.Date

class ConsoleFragment : Fragment() {
    private fun appendLog(data: List<TypedValue>) {
        val date = Date()
        val contentBuilder = Joiner(", ")
        val logSettings = (GlobalSettings.Companion).instance.settings
        val binaryBuilder = if (logSettings.booleanSettings.isFlagSet(1)) Joiner(" ") else null
        val hexBuilder = if (logSettings.booleanSettings.isFlagSet(2)) Joiner(" ") else null

        // Each value is written as soon as it is encoded, so a multi-value send goes out as
        // several writes rather than one buffer.
        data.forEach {
            contentBuilder.append(it.value)

            val bytes = it.toBytes()
            // With no connection, nothing is written, but the entries are still logged below.
            ConnectionHolder.instance.connection?.write(bytes)
            binaryBuilder?.let { builder ->
                for (byte: Byte in bytes) {
                    // Pads to eight digits; for example, an unsigned value of 5 gives "101", then
                    // "     101", then "00000101".
                    val str = String.format("%8s", Integer.toBinaryString(toUnsigned(byte))).replace(' ', '0')
                    builder.append(str)
                }
            }
            hexBuilder?.let { builder ->
                for (byte: Byte in bytes) {
                    // Pads to two digits, so 5 becomes "05" and 171 becomes "AB".
                    val str = String.format("%2s", Integer.toHexString(toUnsigned(byte))).replace(' ', '0')
                    builder.append(str.toUpperCase())
                }
            }
        }

        // All entries from one send share the date captured at the start.
        ConsoleLog.companion.log(LogEntry(0, contentBuilder.toString(), date), mLstLog)
        binaryBuilder?.let { ConsoleLog.companion.log(LogEntry(4, it.toString(), date), mLstLog) }
        hexBuilder?.let { ConsoleLog.companion.log(LogEntry(4, it.toString(), date), mLstLog) }
    }

    private lateinit var mLstLog: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Fails fast if the fragment is not attached to a context.
        val ctx = context ?: throw NullPointerException("Context is null")
        val rootView = ConsoleLayout().createLayout(AnkoContext.create(ctx))
        val lstData = rootView.findViewById<RecyclerView>(101)
        lstData.layoutManager = LinearLayoutManager(ctx)
        val inputAdapter = DataAdapter<TypedValue>(ctx, 1)
        (GlobalSettings.Companion).instance.setOutcomingAdapter(inputAdapter)
        lstData.adapter = inputAdapter

        mLstLog = rootView.findViewById(ConsoleLayout.ID_LST_LOG)
        mLstLog.layoutManager = LinearLayoutManager(ctx)
        val logAdapter = LogAdapter(ctx)
        // The log adapter is attached together with its list, so later log calls can target
        // mLstLog.
        ConsoleLog.companion.instance.attach(logAdapter, mLstLog)
        mLstLog.adapter = logAdapter

        val sendButton = rootView.findViewById<ImageButton>(104)
        sendButton.setOnClickListener {
            // Invalid input sends and logs nothing except a warning.
            if (inputAdapter.isAllValid())
                appendLog(inputAdapter.data)
            else
                ConsoleLog.companion.warn(getString(R.string.console_invalid_input), mLstLog)

        }
        val clearButton = rootView.findViewById<ImageButton>(103)

        // Keeps the log adapter so that a click empties the shown log entries.
        val idiotImproofer = object: View.OnClickListener {
            val internal = logAdapter

            override fun onClick(v: View?) {
                internal.clearEntries()
            }
        }
        clearButton.setOnClickListener(idiotImproofer)
        return rootView
    }
}
