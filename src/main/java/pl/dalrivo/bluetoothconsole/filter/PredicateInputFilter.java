/*
 * Android input filter that keeps or discards each edit according to a per-character predicate;
 * the nested Companion hands out the shared binary-digit and hex-digit predicates to use as that
 * predicate.
 */
package pl.dalrivo.bluetoothconsole.filter;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PredicateInputFilter implements InputFilter {
    public static final Companion Companion = new Companion(null);
    private final a.d.a.b<Character, Boolean> predicate;

    @SuppressWarnings("unchecked")
    public PredicateInputFilter(a.d.a.b<? super Character, Boolean> predicate) {
        this.predicate = (a.d.a.b<Character, Boolean>) predicate;
    }

    // Accepts the inserted text only if every character matches the predicate, otherwise drops it.
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        a.d.a.b<Character, Boolean> predicate = this.predicate;
        boolean allMatch = false;
        int index = 0;
        // Scans source from index 0 to its full length and stops at the first character the
        // predicate rejects; an empty source counts as all matching.
        while (true) {
            if (index >= source.length()) {
                allMatch = true;
                break;
            }
            if (!predicate.a(source.charAt(index)).booleanValue()) {
                break;
            }
            index++;
        }
        if (allMatch) {
            // Returning null tells the framework to keep the proposed text unchanged, while the
            // empty string below replaces it with nothing.
            return null;
        }
        return "";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final a.d.a.b<Character, Boolean> getBinaryDigits() {
            return BinaryDigitPredicate.INSTANCE;
        }

        public final a.d.a.b<Character, Boolean> getHexDigits() {
            return HexDigitPredicate.INSTANCE;
        }
    }
}
