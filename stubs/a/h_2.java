package a;

import kotlin.Pair;

/**
 * Stand-in for the shrunk name of kotlin.Pair: holds a real Pair and reads its two parts.
 */
public final class h_2<A, B> {
    private final Pair<A, B> pair;

    h_2(Pair<A, B> pair) {
        this.pair = pair;
    }

    /** component1() */
    public final A c() {
        return pair.component1();
    }

    /** component2() */
    public final B d() {
        return pair.component2();
    }
}
