/*
 * Creates a fresh Position model for a numeric class id fixed at construction: 0 gives
 * DataPosition and 1 gives TypedValue.
 */
package pl.dalrivo.bluetoothconsole.helpers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import pl.dalrivo.bluetoothconsole.console.frame.DataPosition;
import pl.dalrivo.bluetoothconsole.console.frame.Position;
import pl.dalrivo.bluetoothconsole.console.frame.TypedValue;

public final class TypedFactory<T extends Position> {
    public static final Companion companion = new Companion(null);
    private final int classId;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public TypedFactory(int classId) {
        this.classId = classId;
    }

    // Instantiates the model class registered under classId with its default values.
    public final T create() {
        // An unknown id fails on each create() call, not in the constructor. The cast to T is
        // unchecked, so pairing an id with the wrong T shows up as a ClassCastException where the
        // caller uses the result.
        switch (this.classId) {
            case 0:
                return (T) new DataPosition();
            case 1:
                return (T) new TypedValue();
            default:
                throw new IllegalStateException("Unknown classId: " + this.classId);
        }
    }
}
