/*
 * Holds the single process-wide console profile being edited, links it to the two UI list
 * adapters, and keeps the checkboxes that show its flags. The instance is built on the first
 * getInstance call through GlobalSettingsInitializer, which hands back the object created in
 * Holder. Setting an adapter points the profile at that adapter's list. loadFromAdapters copies
 * the adapters' lists into the profile, pushToAdapters copies them the other way and redraws, and
 * applyBooleanSettings checks or unchecks each registered checkbox from the flags. reset returns
 * everything to an empty default state.
 */
package pl.dalrivo.bluetoothconsole.data.settings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.widget.CheckBox;

import java.util.HashMap;
import java.util.Map;

import pl.dalrivo.bluetoothconsole.adapter.DataAdapter;
import pl.dalrivo.bluetoothconsole.console.frame.DataPosition;
import pl.dalrivo.bluetoothconsole.console.frame.TypedValue;

public final class GlobalSettings {
    public static final Companion Companion = new Companion(null);
    private static final Lazy instance$delegate = LazyKt.lazy(GlobalSettingsInitializer.INSTANCE);
    private DataAdapter<TypedValue> outcomingAdapter;
    private DataAdapter<DataPosition> incomingAdapter;
    /**
     * Starts as the all-default profile (mask 31), so getSettings returns a usable object before
     * any profile is loaded.
     */
    private ConsoleSettings settings = new ConsoleSettings(0, (String) null, (ProtocolList) null, (ProtocolList) null, (ConsoleBooleanSettings) null, 31, null);
    /**
     * Keys are flag indices that applyBooleanSettings passes to isFlagSet; values are the
     * checkboxes that display those flags.
     */
    private Map<Integer, CheckBox> checkBoxes = (Map) new HashMap(0);

    public static final class Companion {
        static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lpl/dalrivo/bluetoothconsole/console/settings/GlobalSettings;"))};

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final GlobalSettings getInstance() {
            Lazy access$getInstance$cp = GlobalSettings.instance$delegate;
            Companion companion = GlobalSettings.Companion;
            KProperty property = $$delegatedProperties[0];
            // LazyKt.lazy runs GlobalSettingsInitializer on the first getValue call and returns
            // the cached result on every later call.
            return (GlobalSettings) access$getInstance$cp.getValue();
        }

        public final void reset() {
            // Every getInstance call returns the same object, so these four lines act on one
            // instance. The adapters are only detached, so any lists they still show are not
            // changed here, while the profile gets fresh empty lists.
            Companion.getInstance().setSettings(new ConsoleSettings(0, (String) null, (ProtocolList) null, (ProtocolList) null, (ConsoleBooleanSettings) null, 31, null));
            Companion.getInstance().outcomingAdapter = null;
            Companion.getInstance().incomingAdapter = null;
            Companion.getInstance().getCheckBoxes().clear();
        }
    }

    public final ConsoleSettings getSettings() {
        return this.settings;
    }

    public final void setSettings(ConsoleSettings consoleSettings) {
        Intrinsics.checkParameterIsNotNull(consoleSettings, "<set-?>");
        this.settings = consoleSettings;
    }

    public final Map<Integer, CheckBox> getCheckBoxes() {
        return this.checkBoxes;
    }

    public final void setOutcomingAdapter(DataAdapter<TypedValue> dataAdapter) {
        Intrinsics.checkParameterIsNotNull(dataAdapter, "adapter");
        this.outcomingAdapter = dataAdapter;
        // Afterwards the profile holds whatever list getData returns, so the profile and the
        // adapter refer to the same list.
        this.settings.setOutcomingProtocol(dataAdapter.getData());
    }

    public final void setIncomingAdapter(DataAdapter<DataPosition> dataAdapter) {
        Intrinsics.checkParameterIsNotNull(dataAdapter, "adapter");
        this.incomingAdapter = dataAdapter;
        this.settings.setIncomingProtocol(dataAdapter.getData());
    }

    /**
     * The outgoing list is copied first. If the outgoing adapter or its data is null, the incoming
     * list is not copied either, even when an incoming adapter is set.
     */
    public final void loadFromAdapters() {
        ConsoleSettings consoleSettings = this.settings;
        DataAdapter<TypedValue> outcoming = this.outcomingAdapter;
        if (outcoming != null) {
            ProtocolList<TypedValue> outcomingData = outcoming.getData();
            if (outcomingData != null) {
                consoleSettings.setOutcomingProtocol(outcomingData);
                ConsoleSettings currentSettings = this.settings;
                DataAdapter<DataPosition> incoming = this.incomingAdapter;
                if (incoming != null) {
                    ProtocolList<DataPosition> incomingData = incoming.getData();
                    if (incomingData != null) {
                        currentSettings.setIncomingProtocol(incomingData);
                    }
                }
            }
        }
    }

    /**
     * Each adapter is updated on its own and a null one is skipped; refreshAdapters then notifies
     * both so their views redraw with the new lists.
     */
    public final void pushToAdapters() {
        DataAdapter<TypedValue> outcoming = this.outcomingAdapter;
        if (outcoming != null) {
            outcoming.setData(this.settings.getOutcomingProtocol());
        }
        DataAdapter<DataPosition> incoming = this.incomingAdapter;
        if (incoming != null) {
            incoming.setData(this.settings.getIncomingProtocol());
        }
        refreshAdapters();
    }

    /**
     * A registered checkbox whose flag is clear gets unchecked, not left as it was; flags with no
     * registered checkbox are ignored.
     */
    public final void applyBooleanSettings() {
        ConsoleBooleanSettings booleanSettings = this.settings.getBooleanSettings();
        for (Map.Entry next : this.checkBoxes.entrySet()) {
            int intValue = ((Number) next.getKey()).intValue();
            ((CheckBox) next.getValue()).setChecked(booleanSettings.isFlagSet(intValue));
        }
    }

    public final void refreshAdapters() {
        DataAdapter<TypedValue> outcoming = this.outcomingAdapter;
        if (outcoming != null) {
            outcoming.notifyDataSetChanged();
        }
        DataAdapter<DataPosition> incoming = this.incomingAdapter;
        if (incoming != null) {
            incoming.notifyDataSetChanged();
        }
    }

    static final class Holder {
        public static final Holder INSTANCE = new Holder();
        /**
         * Built during Holder's class initialization, which Java runs on the first use of Holder,
         * here the first createInstance call.
         */
        private static final GlobalSettings instance = new GlobalSettings(null);

        private Holder() {
        }

        public final GlobalSettings getInstance() {
            return instance;
        }
    }

    private GlobalSettings() {
    }

    public GlobalSettings(DefaultConstructorMarker marker) {
        this();
    }
}
