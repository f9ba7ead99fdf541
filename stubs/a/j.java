package a;

import kotlin.TuplesKt;

/**
 * Stand-in for the shrunk name of kotlin.TuplesKt.
 */
public final class j {
    private j() {
    }

    /** The infix {@code to}. */
    public static <A, B> h_2<A, B> a(A first, B second) {
        return new h_2<>(TuplesKt.to(first, second));
    }
}
