/*
 * Character predicate for hexadecimal digits: 0 to 9 pass directly, and letters pass when their
 * upper-case form lies in A to F, so 'b' and 'B' pass while 'g' fails.
 */
package pl.dalrivo.bluetoothconsole.filter;

import kotlin.jvm.internal.Lambda;

final class HexDigitPredicate extends Lambda implements a.d.a.b {
    public static final HexDigitPredicate INSTANCE = new HexDigitPredicate();

    HexDigitPredicate() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        return invoke(((Character) o).charValue());
    }

    public final boolean invoke(char c) {
        return ('0' <= c && '9' >= c)
                || ('A' <= Character.toUpperCase(c) && 'F' >= Character.toUpperCase(c));
    }
}
