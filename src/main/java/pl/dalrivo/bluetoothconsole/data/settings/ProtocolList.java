/*
 * An ArrayList of Position items that turns itself into one string by joining each item's pack()
 * output with ';'. Companion.unpack rebuilds a list from such a string by passing each piece to a
 * NameFinder. The contains, indexOf, lastIndexOf and remove overrides accept any Object but
 * forward only Position arguments to ArrayList, answering false or -1 for anything else.
 */
package pl.dalrivo.bluetoothconsole.data.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.dalrivo.bluetoothconsole.console.frame.Position;
import pl.dalrivo.bluetoothconsole.finder.NameFinder;
import pl.dalrivo.bluetoothconsole.filter.Joiner;

public final class ProtocolList<T extends Position> extends ArrayList<T> {
    public static final Companion Companion = new Companion(null);

    public ProtocolList(int i) {
        super(i);
    }

    public final String pack() {
        Joiner joiner = new Joiner(";", size() * 3);
        Iterator it = iterator();
        while (it.hasNext()) {
            // Items are appended in list order, so unpack gets them back in the same order.
            joiner.append(((Position) it.next()).pack());
        }
        return joiner.toString();
    }

    public ProtocolList() {
        // Mask 1 discards the capacity argument, so the no-argument list starts with initial
        // capacity 0.
        this(0, 1, null);
    }

    public boolean containsItem(Position t) {
        return super.contains(t);
    }

    public int getSize() {
        return super.size();
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-Position argument cannot be in the list by its element type, so it answers false
        // without searching.
        return obj instanceof Position ? containsItem((Position) obj) : false;
    }

    public int indexOfItem(Position t) {
        return super.indexOf(t);
    }

    public int lastIndexOfItem(Position t) {
        return super.lastIndexOf(t);
    }

    public boolean removeItem(Position t) {
        return super.remove(t);
    }

    @Override
    public final int indexOf(Object obj) {
        return obj instanceof Position ? indexOfItem((Position) obj) : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return obj instanceof Position ? lastIndexOfItem((Position) obj) : -1;
    }

    @Override
    public final boolean remove(Object obj) {
        return obj instanceof Position ? removeItem((Position) obj) : false;
    }

    @Override
    public final int size() {
        return getSize();
    }

    // Bit 0 of mask selects the default initial capacity.
    public ProtocolList(int initialCapacity, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : initialCapacity);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Returns null as soon as one packed element cannot be resolved.
        public final <E extends Position> ProtocolList<E> unpack(String packed, NameFinder<? extends E> unpacker) {
            Intrinsics.checkParameterIsNotNull(packed, "packed");
            Intrinsics.checkParameterIsNotNull(unpacker, "unpacker");
            // Splits on every ';' with no limit. An empty packed string still yields one piece,
            // the empty string, which goes to findByName like any other piece.
            List parts = StringsKt.split((CharSequence) packed, new char[]{';'}, false, 0);
            ProtocolList<E> result = new ProtocolList<>(0, 1, null);
            Iterator it = parts.iterator();
            while (true) {
                if (!it.hasNext()) {
                    return result;
                }
                // Example: "a;b" gives the pieces "a" and "b". If findByName("b") returns null,
                // the list already holding the item for "a" is discarded and null is returned.
                E element = unpacker.findByName((String) it.next());
                if (element != null) {
                    result.add(element);
                } else {
                    return null;
                }
            }
        }
    }
}
