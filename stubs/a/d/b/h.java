package a.d.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the shrunk name of kotlin.jvm.internal.Intrinsics.
 */
public final class h {
    private h() {
    }

    /** checkParameterIsNotNull */
    public static void b(Object value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
    }

    /** checkExpressionValueIsNotNull */
    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    /** throwNpe */
    public static void a() {
        Intrinsics.throwNpe();
    }
}
