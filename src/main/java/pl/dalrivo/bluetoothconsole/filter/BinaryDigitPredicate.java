/*
 * Character predicate that accepts only '0' and '1'; a unboxes the Character argument and returns
 * the boxed result of invoke.
 */
package pl.dalrivo.bluetoothconsole.filter;

import kotlin.jvm.internal.Lambda;

final class BinaryDigitPredicate extends Lambda implements a.d.a.b {
    public static final BinaryDigitPredicate INSTANCE = new BinaryDigitPredicate();

    BinaryDigitPredicate() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        return invoke(((Character) o).charValue());
    }

    public final boolean invoke(char c) {
        return c == '0' || c == '1';
    }
}
