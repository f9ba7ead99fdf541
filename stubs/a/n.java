package a;

/**
 * Stand-in for the shrunk name of kotlin.Unit, as the decompiled Java files spell it: the one
 * value that functions returning nothing hand back.
 */
public final class n {
    public static final n a = new n();

    private n() {
    }
}
