package a.d.a;

/**
 * Stand-in for the shrunk name of kotlin.jvm.functions.Function1; a(p1) is invoke(p1).
 */
public interface b<P1, R> {
    R a(P1 p1);
}
