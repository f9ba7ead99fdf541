/*
 * Holds one saved console profile: an id, a name, an incoming and an outgoing protocol list, and
 * the boolean flags. Companion.fromCursor rebuilds a profile from a database row by decoding the
 * two packed protocol strings through ProtocolList.unpack, using a different resolver for each
 * list, and returns null if either list fails to decode. The no-argument constructor fills in
 * defaults through the mask-based constructor. Equality and hash cover all five fields.
 */
package pl.dalrivo.bluetoothconsole.data.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import pl.dalrivo.bluetoothconsole.console.frame.DataPosition;
import pl.dalrivo.bluetoothconsole.console.frame.TypedValue;
import pl.dalrivo.bluetoothconsole.finder.NameFinder;

public final class ConsoleSettings {
    public static final Companion Companion = new Companion(null);
    private int id;
    private String name;
    private ProtocolList<DataPosition> incomingProtocol;
    private ProtocolList<TypedValue> outcomingProtocol;
    private final ConsoleBooleanSettings booleanSettings;

    public ConsoleSettings() {
        // Mask 31 sets bits 0 to 4, so every argument is replaced: id 0, empty name, two new empty
        // protocol lists and settings with all flags clear.
        this(0, null, null, null, null, 31, null);
    }

    public ConsoleSettings(int id, String name, ProtocolList<DataPosition> incomingProtocol, ProtocolList<TypedValue> outcomingProtocol, ConsoleBooleanSettings booleanSettings) {
        // Each check throws on null before any field is assigned, so a constructed instance never
        // holds a null name, list or flag set.
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(incomingProtocol, "incomingProtocol");
        Intrinsics.checkParameterIsNotNull(outcomingProtocol, "outcomingProtocol");
        Intrinsics.checkParameterIsNotNull(booleanSettings, "booleanSettings");
        this.id = id;
        this.name = name;
        this.incomingProtocol = incomingProtocol;
        this.outcomingProtocol = outcomingProtocol;
        this.booleanSettings = booleanSettings;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.name = str;
    }

    public final ProtocolList<DataPosition> getIncomingProtocol() {
        return this.incomingProtocol;
    }

    public final void setIncomingProtocol(ProtocolList<DataPosition> protocolList) {
        Intrinsics.checkParameterIsNotNull(protocolList, "<set-?>");
        this.incomingProtocol = protocolList;
    }

    public final ProtocolList<TypedValue> getOutcomingProtocol() {
        return this.outcomingProtocol;
    }

    public final void setOutcomingProtocol(ProtocolList<TypedValue> protocolList) {
        Intrinsics.checkParameterIsNotNull(protocolList, "<set-?>");
        this.outcomingProtocol = protocolList;
    }

    public final ConsoleBooleanSettings getBooleanSettings() {
        return this.booleanSettings;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ConsoleSettings(int id, String name, ProtocolList incomingProtocol, ProtocolList outcomingProtocol, ConsoleBooleanSettings booleanSettings, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets bits 1 and 2, so id, outcomingProtocol and booleanSettings come
        // from the arguments, while name becomes "" and incomingProtocol a new empty list. Each
        // defaulted list is a fresh object, so two defaulted instances never share a list.
        this((mask & 1) != 0 ? 0 : id,
                (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? new ProtocolList(0, 1, null) : incomingProtocol,
                (mask & 8) != 0 ? new ProtocolList(0, 1, null) : outcomingProtocol,
                (mask & 16) != 0 ? new ConsoleBooleanSettings(0, 1, null) : booleanSettings);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ConsoleSettings fromCursor(Cursor cursor) {
            Intrinsics.checkParameterIsNotNull(cursor, "cursor");
            // Columns are looked up by name: "id", "nm", "ip", "op" and "bs" supply the id, the
            // name, the packed incoming list, the packed outgoing list and the flags int.
            int i = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("nm"));
            ProtocolList.Companion listCompanion = ProtocolList.Companion;
            String packedIncoming = cursor.getString(cursor.getColumnIndex("ip"));
            // Throws if the incoming column is null instead of passing null on to unpack.
            Intrinsics.checkExpressionValueIsNotNull(packedIncoming, "getString(getColumnIndex(COL_INCOMING_PROTOCOL))");
            // Incoming entries are resolved by DataPosition.DataPositionFactory.instance. If
            // unpack returns null, the method returns null without reading the outgoing column.
            ProtocolList incomingProtocol = listCompanion.unpack(packedIncoming, (NameFinder) DataPosition.DataPositionFactory.instance);
            if (incomingProtocol != null) {
                ProtocolList.Companion outcomingListCompanion = ProtocolList.Companion;
                String packedOutcoming = cursor.getString(cursor.getColumnIndex("op"));
                Intrinsics.checkExpressionValueIsNotNull(packedOutcoming, "getString(getColumnIndex(COL_OUTCOMING_PROTOCOL))");
                // Outgoing entries resolve through TypedValue.Parser.INSTANCE instead, so each
                // column is matched against its own set of names.
                ProtocolList outcomingProtocol = outcomingListCompanion.unpack(packedOutcoming, (NameFinder) TypedValue.Parser.INSTANCE);
                if (outcomingProtocol != null) {
                    ConsoleBooleanSettings booleanSettings = ConsoleBooleanSettings.Companion.create(cursor.getInt(cursor.getColumnIndex("bs")));
                    // The name is checked only after both lists have decoded, so a null name
                    // throws instead of producing a null result.
                    Intrinsics.checkExpressionValueIsNotNull(name, "name");
                    return new ConsoleSettings(i, name, incomingProtocol, outcomingProtocol, booleanSettings);
                }
            }
            return null;
        }
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConsoleSettings) {
                ConsoleSettings consoleSettings = (ConsoleSettings) other;
                // ProtocolList keeps ArrayList equality, so the protocol lists match only when
                // they hold equal elements in the same order.
                if (this.id == consoleSettings.id && Intrinsics.areEqual((Object) this.name, (Object) consoleSettings.name) && Intrinsics.areEqual((Object) this.incomingProtocol, (Object) consoleSettings.incomingProtocol) && Intrinsics.areEqual((Object) this.outcomingProtocol, (Object) consoleSettings.outcomingProtocol) && Intrinsics.areEqual((Object) this.booleanSettings, (Object) consoleSettings.booleanSettings)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in the same order as equals, using the multiplier 31, so equal objects
        // get equal hashes. For example, id 2 and a name hash of 5 give (2*31+5)*31 = 2077 before
        // the incoming list's hash is added.
        int nameHash = ((this.id * 31) + ((this.name != null ? this.name.hashCode() : 0))) * 31;
        ProtocolList<DataPosition> protocolList = this.incomingProtocol;
        int incomingHash = (nameHash + ((protocolList != null ? protocolList.hashCode() : 0))) * 31;
        ProtocolList<TypedValue> outcomingList = this.outcomingProtocol;
        int outcomingHash = (incomingHash + ((outcomingList != null ? outcomingList.hashCode() : 0))) * 31;
        ConsoleBooleanSettings consoleBooleanSettings = this.booleanSettings;
        return outcomingHash + (consoleBooleanSettings != null ? consoleBooleanSettings.hashCode() : 0);
    }

    public String toString() {
        return "ConsoleSettings(id=" + this.id + ", name=" + this.name + ", incomingProtocol=" + this.incomingProtocol + ", outcomingProtocol=" + this.outcomingProtocol + ", booleanSettings=" + this.booleanSettings + ")";
    }
}
