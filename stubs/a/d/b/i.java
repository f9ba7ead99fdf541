package a.d.b;

import kotlin.jvm.internal.Lambda;

/**
 * Stand-in for the shrunk name of kotlin.jvm.internal.Lambda, the base of compiled lambdas.
 */
public abstract class i extends Lambda {
    public i(int arity) {
        super(arity);
    }
}
