/*
 * Packs boolean console options into one int, one bit per flag, and reads or changes single flags
 * through the BytesKt bit helpers. Equality and hash both rest only on that int, so two instances
 * with the same bits are interchangeable.
 */
package pl.dalrivo.bluetoothconsole.data.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;

import pl.dalrivo.bluetoothconsole.ui.BytesKt;

public final class ConsoleBooleanSettings {
    public static final Companion Companion = new Companion(null);
    private int flags;

    public ConsoleBooleanSettings(int flags) {
        this.flags = flags;
    }

    public final int getFlags() {
        return flags;
    }

    public ConsoleBooleanSettings() {
        // Mask 1 discards the first argument, so the no-argument form always starts with flags
        // equal to 0.
        this(0, 1, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ConsoleBooleanSettings create(int flags) {
            return new ConsoleBooleanSettings(flags);
        }
    }

    public final void setFlag(int flag, boolean value) {
        // The flag argument goes unchanged to withBit along with the current int, and the returned
        // int replaces the stored one.
        this.flags = BytesKt.withBit(this.flags, flag, value);
    }

    public final boolean isFlagSet(int flag) {
        // Reads from the current int only, so it reflects every earlier setFlag call on this
        // instance.
        return BytesKt.isBitSet(this.flags, flag);
    }

    // Bit 0 of mask selects the default value for flags.
    public ConsoleBooleanSettings(int flags, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : flags);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConsoleBooleanSettings) {
                ConsoleBooleanSettings otherSettings = (ConsoleBooleanSettings) other;
                if (this.flags == otherSettings.flags) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.flags;
    }

    @Override
    public String toString() {
        return "ConsoleBooleanSettings(flags=" + this.flags + ")";
    }
}
