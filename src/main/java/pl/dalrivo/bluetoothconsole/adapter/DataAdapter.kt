/*
 * Shows an editable list of data rows followed by one extra row holding an add button, all backed
 * by the shared `data` list. Each data row binds a type spinner, a coding spinner, a remove button
 * and a text field. The spinner listeners write the chosen indexes into `item.x` and `item.y`, and
 * in text mode they rebuild the field's input filters. Text watchers write each edit back into the
 * bound item. The button row adds items until a preference-based maximum is reached, after which
 * it switches to a rewarded-ad button; it disappears entirely once the list holds 50 items.
 */
package pl.dalrivo.bluetoothconsole.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.SpinnerAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardedVideoAd
import org.jetbrains.anko.AnkoContext
import pl.dalrivo.bluetoothconsole.R
import pl.dalrivo.bluetoothconsole.ads.AdSlot
import pl.dalrivo.bluetoothconsole.ads.ViewRewardListener
import pl.dalrivo.bluetoothconsole.console.frame.DataPosition
import pl.dalrivo.bluetoothconsole.console.frame.Position
import pl.dalrivo.bluetoothconsole.console.frame.TypedValue
import pl.dalrivo.bluetoothconsole.data.settings.ProtocolList
import pl.dalrivo.bluetoothconsole.filter.PredicateInputFilter
import pl.dalrivo.bluetoothconsole.helpers.TypedFactory
import pl.dalrivo.bluetoothconsole.layout.ButtonLayout
import pl.dalrivo.bluetoothconsole.layout.DataPanel
import pl.dalrivo.bluetoothconsole.storage.SettingsPrefs
import pl.dalrivo.bluetoothconsole.storage.PrefsCountersKt.getMaxDeviceCount
import pl.dalrivo.bluetoothconsole.ui.BytesKt.levelToSize
import pl.dalrivo.bluetoothconsole.ui.DialogsKt.showTwoButtonDialog
import pl.dalrivo.bluetoothconsole.ui.ButtonStylesKt.styleActionButton
import pl.dalrivo.bluetoothconsole.ui.ButtonStylesKt.styleSafeButton

/**
 * A `listFrameType` of 1 selects text mode, which builds string rows for `TypedValue` items; any
 * other value builds integer rows for `DataPosition` items, and both go through `TypedFactory`.
 */
class DataAdapter<T : Position>(private val context: Context, listFrameType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val dataFactory = TypedFactory<T>(listFrameType)
    private val textMode = listFrameType == 1

    /**
     * Every count and bind reads this list, so a caller that replaces it must notify the adapter
     * itself.
     */
    var data: ProtocolList<T> = ProtocolList(1)

    /**
     * These three spinner adapters are shared by all rows; `adapterForType` and the type listener
     * pick one by type index: 0 is string, 1..8 is integer and 9 is float.
     */
    private val stringAdapter: SpinnerAdapter = ArrayAdapter.createFromResource(context, R.array.entries_data_coding_string, android.R.layout.simple_spinner_dropdown_item)
    private val integerAdapter: SpinnerAdapter = ArrayAdapter.createFromResource(context, R.array.entries_data_coding_integer, android.R.layout.simple_spinner_dropdown_item)
    private val floatAdapter: SpinnerAdapter = ArrayAdapter.createFromResource(context, R.array.entries_data_coding_float, android.R.layout.simple_spinner_dropdown_item)
    private var rewardedAd: RewardedVideoAd? = null

    /**
     * The list starts with one item at position 0, which never shows a remove button, so the UI
     * cannot empty the list.
     */
    init {
        data.add(dataFactory.create())
    }

    /**
     * Obtains the rewarded video ad once and points its listener at the given button.
     */
    private fun initRewardedAd(parent: View) {
        // The same ad instance is reused across binds; only the listener below is replaced, so it
        // always points at the most recently bound button.
        rewardedAd = rewardedAd ?: MobileAds.getRewardedVideoAdInstance(context)
        rewardedAd!!.setRewardedVideoAdListener(ViewRewardListener(context, parent))
    }

    /**
     * Sets the input type and filters from the type index and coding index. For example, type 4
     * with coding 2 allows 8 upper-case hex characters, and type 4 with coding 1 allows 32 binary
     * digits; an unknown index throws.
     */
    private fun configureInput(text: EditText, type: Int, coding: Int) {
        fun lengthFilter(length: Int) = InputFilter.LengthFilter(length)

        val filters: Array<out InputFilter>
        when (type) {
            // Plain text gets only a 255-character cap and returns early, so no character
            // validator is added.
            0 -> {
                text.setInputType(InputType.TYPE_CLASS_TEXT)
                text.setFilters(arrayOf(lengthFilter(255)))
                return
            }
            9 -> {
                text.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                // For floats the length cap depends only on whether the coding is 0.
                filters = arrayOf(lengthFilter(if (coding == 0) 39 else 309))
            }
            in 1..8 -> {
                val inputType: Int
                val size: Int
                val validators: PredicateInputFilter

                when (coding) {
                    0 -> {
                        // Decimal integers rely on the numeric input type for characters and take
                        // their length from `levelToSize`; they return early, skipping the shared
                        // filter step.
                        val decimalSize = levelToSize(type)
                        text.setInputType(InputType.TYPE_CLASS_NUMBER)
                        text.setFilters(arrayOf(lengthFilter(decimalSize)))
                        return
                    }
                    1 -> {
                        // eight binary digits per byte
                        size = type * 8
                        validators = PredicateInputFilter((PredicateInputFilter.Companion).binaryDigits)
                        inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    2 -> {
                        // two hex digits per byte
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        size = type * 2
                        validators = PredicateInputFilter((PredicateInputFilter.Companion).hexDigits)
                    }
                    else -> throw IllegalArgumentException("Unknown coding: $coding")
                }
                text.setInputType(inputType)
                // The length cap and the character predicate are applied together, replacing any
                // filters a previous bind or selection set.
                filters = arrayOf<InputFilter>(lengthFilter(size), validators)
            }
            else -> throw IllegalArgumentException("Unknown type: $type")
        }
        text.setFilters(filters)
    }

    /**
     * View type 0 is a data row whose holder class follows `textMode`; type 1 is the button row,
     * built with id 201 so that `ButtonHolder` can find its button.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                if (textMode)
                    StringDataHolder(DataPanel().createPanel(AnkoContext.create(context), true))
                else
                    IntegerDataHolder(DataPanel().createPanel(AnkoContext.create(context), false))
            }
            1 -> {
                ButtonHolder(ButtonLayout(201).createLayout(AnkoContext.create(context)))
            }
            else -> throw IllegalStateException("Undefined view type: $viewType")
        }
    }

    /**
     * Positions below `data.size` are data rows; the single position after them is the button row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < data.size)
            return 0
        return 1
    }

    /**
     * For example, 3 items give 4 rows, while 50 items give 50 rows and no button row.
     */
    override fun getItemCount() = data.run { this.size + if (this.size < 50) 1 else 0 }

    override fun onBindViewHolder(generalHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                // The cast holds because view type 0 only ever creates `OutDataHolder` subclasses.
                val holder = generalHolder as OutDataHolder
                val item = data[position]

                val remove = holder.removeButton
                if (position > 0) {
                    remove.visibility = View.VISIBLE
                    // The position is read at click time, because removals shift rows without
                    // rebinding them.
                    remove.setOnClickListener { confirmDelete(holder.adapterPosition) }
                } else {
                    remove.visibility = View.INVISIBLE
                }

                val coding = holder.codingSpinner
                // The adapter is set before the selection so that `item.y` indexes the entries for
                // this item's type.
                coding.adapter = adapterForType(item.x)

                coding.setSelection(item.y)
                coding.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, selected: Int, id: Long) {
                        // The chosen coding is stored in the item; in text mode the field's
                        // filters are rebuilt to match it.
                        item.y = selected
                        if (textMode) {
                            configureInput((holder as StringDataHolder).editText, item.x, item.y)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }

                val type = holder.typeSpinner
                type.setSelection(item.x)
                type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, selected: Int, id: Long) {
                        // The coding adapter is swapped only when the type moves to a different
                        // family; moving within 1..8 keeps the integer adapter and its current
                        // selection.
                        when (selected) {
                            0 -> {
                                if (item.x != 0) {
                                    coding.adapter = stringAdapter
                                    item.x = 0
                                }
                            }
                            9 -> {
                                if (item.x != 9) {
                                    coding.adapter = floatAdapter
                                    item.x = 9
                                }
                            }
                            in 1..8 -> {
                                if (item.x !in 1..8) {
                                    coding.adapter = integerAdapter
                                }
                                item.x = selected
                            }
                        }
                        // Filters are rebuilt after every type selection, because the size limit
                        // in 1..8 depends on the type as well as the coding.
                        if (textMode) {
                            configureInput((holder as StringDataHolder).editText, item.x, item.y)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
                when (holder) {
                    is StringDataHolder -> {
                        if (item is TypedValue) {
                            val text = holder.editText
                            // The previous watcher is removed before `setText`; otherwise the new
                            // item's text would be written into the item that was bound before.
                            text.removeTextChangedListener(holder.textWatcher)
                            text.setText(item.value)
                            holder.textWatcher = StringTextWatcher(item)
                            text.addTextChangedListener(holder.textWatcher)
                        }
                    }
                    is IntegerDataHolder -> {
                        if (item is DataPosition) {
                            val text = holder.editText
                            text.removeTextChangedListener(holder.textWatcher)
                            // The integer row shows `item.type` in base 10, and
                            // `IntegerTextWatcher` parses it back in the same base.
                            text.setText(item.type.toString(10))
                            holder.textWatcher = IntegerTextWatcher(item)
                            text.addTextChangedListener(holder.textWatcher)
                        }
                    }
                }
            }
            1 -> {
                val holder = generalHolder as ButtonHolder
                // The maximum is read from preferences on every bind of this row. For example,
                // with a maximum of 3, two items give an enabled add button, while three items
                // give the ad button.
                val max = getMaxDeviceCount(SettingsPrefs.instance.getPreferences(context))
                val add = holder.button
                if (data.size < max) {
                    add.setText(R.string.console_add_data)
                    add.isEnabled = true
                    add.setOnClickListener { addItem() }
                    styleSafeButton(add)
                } else {
                    add.setText(R.string.console_get_new_data_slot)
                    add.isEnabled = false
                    add.setOnClickListener {
                        // Does nothing if no ad instance has been created.
                        rewardedAd?.show()
                    }
                    styleActionButton(add)

                    // The ad instance is created once and reused; every bind of this row hands
                    // its button to the listener and requests a new ad.
                    initRewardedAd(add)
                    requestRewardedAd()
                }
            }
        }
    }

    /**
     * Asks for confirmation only for a `TypedValue` with non-empty text; every other item,
     * including an integer row, is removed at once.
     */
    private fun confirmDelete(position: Int) {
        val item = data[position]
        if (item is TypedValue && item.value.isNotEmpty())
            showTwoButtonDialog(context, R.string.dialog_msg_delete_element, R.string.dialog_title_delete_item, R.string.dialog_delete, R.string.dialog_cancel, { _, _ ->
                removeItem(position)
            }, null)
        else
            removeItem(position)
    }

    /**
     * Loads a rewarded video ad for a new data slot if the ad has been created.
     */
    private fun requestRewardedAd() {
        // Does nothing while `rewardedAd` is null; the unit id comes from the string resource of
        // the ad slot.
        rewardedAd?.loadAd(context.getString(AdSlot.REWARDED_DATA_SLOT.labelRes), AdRequest.Builder().build())
    }

    /**
     * Does not check the preference maximum itself. For example, when the size goes from 3 to 4
     * the count becomes 5 and position 4 is inserted ahead of the button. When the size reaches 50
     * the button row at position 49 becomes a data row, so that row is changed instead.
     */
    fun addItem() {
        data.add(dataFactory.create())
        if (data.size < 50)
            notifyItemInserted(itemCount - 1)
        else
            notifyItemChanged(itemCount - 1)
    }

    /**
     * For example, going from 50 items to 49 brings the button row back at position 49. Going from
     * 5 to 4 items changes position 4, so the button rebinds and re-checks the maximum.
     */
    private fun removeItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
        if (data.size == 49)
            // At 50 items there was no button row, so it comes back at the end.
            notifyItemInserted(itemCount - 1)
        else
            // refresh the add button, a slot may have become free
            notifyItemChanged(itemCount - 1)
    }

    /**
     * Only true when every item reports itself as valid; an empty list would also give true.
     */
    fun isAllValid() = data.all { it.isValid }

    /**
     * Uses the same index mapping as the type spinner listener, and throws for any index outside
     * 0..9.
     */
    private fun adapterForType(type: Int) = when (type) {
        0 -> stringAdapter
        9 -> floatAdapter
        in 1..8 -> integerAdapter
        else -> throw IllegalArgumentException("Unknown type: $type")
    }

    open class OutDataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each `!!` fails as soon as the holder is constructed if the inflated panel lacks that
         * id.
         */
        val typeSpinner: Spinner = itemView.findViewById<Spinner>(R.id.spin_type)!!
        val codingSpinner: Spinner = itemView.findViewById<Spinner>(R.id.spin_coding)!!
        val removeButton: ImageButton = itemView.findViewById<ImageButton>(R.id.btn_remove)!!

        /**
         * The watcher that the last bind added to the row's text; a new bind removes it first, so
         * that the text is written only to the item bound now.
         */
        var textWatcher: TextWatcher? = null
    }

    class StringDataHolder(itemView: View) : OutDataHolder(itemView) {
        val editText: EditText = itemView.findViewById<EditText>(R.id.edt_data)!!
    }

    class IntegerDataHolder(itemView: View) : OutDataHolder(itemView) {
        val editText: EditText = itemView.findViewById<EditText>(R.id.edt_data)!!
    }

    class ButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The id 201 matches the one passed to `ButtonLayout` in `onCreateViewHolder`.
         */
        val button: Button = itemView.findViewById<Button>(201)!!
    }

    /**
     * The item is cast to `TypedValue` on every edit; the bind attaches this watcher only after
     * checking that type.
     */
    class StringTextWatcher(private val item: Position) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            (item as TypedValue).value = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    class IntegerTextWatcher(private val item: Position) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // If the text does not parse, such as empty text, non-digits or an out-of-range
            // number, the stack trace is printed and `type` keeps its previous value.
            try {
                (item as DataPosition).type = Integer.parseInt(s.toString(), 10)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
