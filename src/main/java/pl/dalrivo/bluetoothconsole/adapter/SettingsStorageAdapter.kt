/*
 * Backs a RecyclerView list of stored console settings slots in one of three modes, load, save or
 * delete, fixed at construction. The row count comes from the slot counter read through
 * SettingsPrefs, while the slot objects arrive separately through setSlots. A row's position
 * doubles as a slot id, so getItemViewType shows a slot row when a settings object has that id,
 * and otherwise an empty-slot label or a save button. In save mode one extra last row offers a
 * rewarded ad for a new slot. Row clicks are routed back to SettingsStorageActivity.
 */
package pl.dalrivo.bluetoothconsole.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.jetbrains.anko.AnkoContext
import pl.dalrivo.bluetoothconsole.R
import pl.dalrivo.bluetoothconsole.SettingsStorageActivity
import pl.dalrivo.bluetoothconsole.data.settings.ConsoleSettings
import pl.dalrivo.bluetoothconsole.layout.ButtonLayout
import pl.dalrivo.bluetoothconsole.layout.StorageRowLayout
import pl.dalrivo.bluetoothconsole.layout.TextLabel
import pl.dalrivo.bluetoothconsole.storage.SettingsPrefs
import pl.dalrivo.bluetoothconsole.storage.PrefsCountersKt.getSlot
import pl.dalrivo.bluetoothconsole.ui.DialogsKt.showTwoButtonDialog
import pl.dalrivo.bluetoothconsole.ui.ButtonStylesKt.styleActionButton
import pl.dalrivo.bluetoothconsole.ui.ButtonStylesKt.styleSafeButton

/**
 * mode must equal one of the MODE_ constants in the companion; any other value makes
 * getItemViewType throw.
 */
class SettingsStorageAdapter(private val activity: SettingsStorageActivity, private val mode: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Until setSlots runs, findSlot finds nothing, so every position resolves to an info or
     * save-button row.
     */
    private var slots: MutableList<ConsoleSettings> = ArrayList(0)

    class SlotHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The !! makes holder construction throw if the row layout lacks either id.
        val nameView: TextView = itemView.findViewById<View>(R.id.txt_save_name)!! as TextView
        val actionButton: View = itemView.findViewById<View>(R.id.btn_action)!!
    }

    class InfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * TEXTVIEW_ID is also the id TextLabel is built with in onCreateViewHolder, so the two
         * must stay equal.
         */
        val textView: TextView = itemView.findViewById<View>(TEXTVIEW_ID)!! as TextView
    }

    class EmptySlotHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both the save-button rows and the reward row use this holder, since both are built from
         * ButtonLayout with BUTTON_ID.
         */
        val button: Button = itemView.findViewById<View>(BUTTON_ID)!! as Button
    }

    fun getSlots(): MutableList<ConsoleSettings> = slots

    /**
     * Example: with a stored counter of 3, load and delete modes show 3 rows and save mode shows
     * 4, the fourth being the reward row.
     */
    override fun getItemCount(): Int {
        // In save mode one extra row offers a new slot
        return getSlot(SettingsPrefs.instance.getPreferences(activity)) + (if (mode == MODE_SAVE) 1 else 0)
    }

    fun setSlots(newSlots: MutableList<ConsoleSettings>) {

        // Skipping when both lists are empty avoids a needless full refresh; any other call
        // replaces the list and redraws every row.
        if (getSlots().isEmpty() && newSlots.isEmpty()) {
            return
        }

        this.slots = newSlots
        notifyDataSetChanged()
    }

    private fun findSlot(id: Int): ConsoleSettings? {
        // Matches on the slot's id, not its index in the list, so the list may be sparse or out of
        // order.
        return getSlots().find { it.id == id }
    }

    private fun removeSlot(id: Int) {
        val settings = findSlot(id)
        getSlots().remove(settings)
        // The slot id serves as the row position; refreshing that row rebinds it, and with the
        // slot gone it now resolves to an info or button row.
        notifyItemChanged(id)
    }

    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            MODE_LOAD, MODE_DELETE -> {
                if (findSlot(position) != null) TYPE_SLOT else TYPE_INFO
            }

            MODE_SAVE -> {
                when {
                    // Checked first, so the last row is always the reward row in save mode, even
                    // if a slot has that id.
                    position == itemCount - 1 -> TYPE_REWARD_AD
                    findSlot(position) != null -> TYPE_SLOT
                    else -> TYPE_BUTTON
                }
            }

            else -> throw IllegalStateException("Unknown storage mode: $mode")
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_SLOT -> {
                return SlotHolder(StorageRowLayout().createStorageRow(AnkoContext.create(activity), mode))
            }

            TYPE_INFO -> {
                return InfoHolder(TextLabel(TEXTVIEW_ID).createLayout(AnkoContext.create(activity)))
            }

            TYPE_BUTTON -> {
                return EmptySlotHolder(ButtonLayout(BUTTON_ID).createLayout(AnkoContext.create(activity)))
            }

            // Reuses the save-button layout; only onBindViewHolder tells the two row kinds apart.
            TYPE_REWARD_AD -> {
                return EmptySlotHolder(ButtonLayout(BUTTON_ID).createLayout(AnkoContext.create(activity)))
            }

            else -> {
                throw IllegalStateException("Undefined view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            TYPE_SLOT -> {
                holder as SlotHolder
                val settings = findSlot(position)

                settings?.apply {

                    holder.nameView.text = name

                    holder.actionButton.setOnClickListener {

                        // Read when the click happens rather than captured at bind time, so it
                        // reflects the row's current position.
                        val adapterPosition = holder.adapterPosition

                        when (mode) {
                            MODE_LOAD -> activity.saveSettings(findSlot(adapterPosition)!!)
                            MODE_SAVE -> activity.showSaveNameDialog(adapterPosition)

                            // Deletion waits for confirmation; the positive action removes the
                            // slot through the activity first, then from this adapter's list.
                            MODE_DELETE -> showTwoButtonDialog(activity, R.string.dialog_msg_delete_element, R.string.dialog_title_delete_item, R.string.dialog_delete, R.string.dialog_cancel, { _, _ ->
                                activity.deleteSlot(adapterPosition)
                                removeSlot(adapterPosition)
                            }, null)
                        }
                    }
                }
            }

            TYPE_INFO -> {
                holder as InfoHolder

                // Slot numbers shown to the user are one-based: position 0 reads as slot 1.
                holder.textView.text = String.format(activity.getString(R.string.format_settings_slot_empty), position + 1)
            }

            TYPE_BUTTON -> {
                holder as EmptySlotHolder
                val button = holder.button

                with (button) {
                    // Uses the same one-based number as the info rows, and the button is
                    // re-enabled on every bind.
                    text = String.format(context.getString(R.string.format_misc_save), position + 1)
                    isEnabled = true
                    setOnClickListener { activity.showSaveNameDialog(holder.adapterPosition) }
                    styleSafeButton(this)
                }
            }

            TYPE_REWARD_AD -> {
                holder as EmptySlotHolder
                val button = holder.button

                with (button) {
                    setText(R.string.settings_storage_get_new_slot)
                    // The button starts disabled on every bind and is passed to loadRewardedAd,
                    // which enables it once an ad has loaded.
                    isEnabled = false
                    setOnClickListener { activity.showRewardedAd() }
                    styleActionButton(this)
                }

                // The activity receives the button before the load is requested, and both calls
                // repeat each time this row is bound.
                activity.loadRewardedAd(button)

                activity.requestRewardedAdLoad()
            }
        }
    }

    companion object {
        /**
         * Accepted values for the constructor's mode argument.
         */
        private const val MODE_LOAD = 0
        private const val MODE_SAVE = 1
        private const val MODE_DELETE = 2

        /**
         * View types returned by getItemViewType and dispatched on in both onCreateViewHolder and
         * onBindViewHolder.
         */
        private const val TYPE_SLOT = 0
        private const val TYPE_INFO = 1
        private const val TYPE_BUTTON = 2
        private const val TYPE_REWARD_AD = 3

        /**
         * Fixed view ids shared by the layouts built in onCreateViewHolder and the holders'
         * findViewById lookups.
         */
        private const val TEXTVIEW_ID = 102
        private const val BUTTON_ID = 103
    }
}
