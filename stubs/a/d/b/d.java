package a.d.b;

/**
 * Stand-in for the shrunk name of kotlin.jvm.internal.DefaultConstructorMarker: only ever passed
 * as null to tell a default-argument bridge from the plain constructor.
 */
public final class d {
    private d() {
    }
}
