package a.d.a;

/**
 * Stand-in for the shrunk name of kotlin.jvm.functions.Function0; a() is invoke().
 */
public interface a_2<R> {
    R a();
}
