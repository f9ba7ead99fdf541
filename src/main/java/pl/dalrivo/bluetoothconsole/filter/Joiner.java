/*
 * Builds one string from appended parts, putting the separator between consecutive parts but never
 * before the first part or after the last.
 */
package pl.dalrivo.bluetoothconsole.filter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Joiner {
    private final String separator;
    private final StringBuilder mStringBuilder;
    private boolean first;

    public Joiner(String separator, int capacity) {
        this.separator = separator;
        mStringBuilder = new StringBuilder(capacity);
        first = true;
    }

    public Joiner(String separator) {
        this(separator, 0);
    }

    // Default-argument form: bit 2 of the mask selects a capacity of 0.
    public Joiner(String separator, int capacity, int mask, DefaultConstructorMarker marker) {
        this(separator, (mask & 2) != 0 ? 0 : capacity);
    }

    public final void append(String str) {
        // The first flag skips the separator exactly once, so with separator ", " appending "a",
        // "b" and "c" yields "a, b, c".
        if (first) {
            mStringBuilder.append(str);
            first = false;
            return;
        }
        mStringBuilder.append(separator + str);
    }

    @Override
    public String toString() {
        return mStringBuilder.toString();
    }
}
