package a.c;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/**
 * Stand-in for the shrunk name of kotlin.io.CloseableKt, the end of an inlined {@code use {}}.
 */
public final class a_2 {
    private a_2() {
    }

    /** closeFinally(): closes, keeping the first failure as the cause. */
    public static void a(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
