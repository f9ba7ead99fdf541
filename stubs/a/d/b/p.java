package a.d.b;

/**
 * Stand-in for the shrunk name of kotlin.jvm.internal.StringCompanionObject, left over from a
 * Kotlin String.format call; its value is never used.
 */
public final class p {
    public static final p a = new p();

    private p() {
    }
}
