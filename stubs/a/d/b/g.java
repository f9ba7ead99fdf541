package a.d.b;

import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;

/**
 * Stand-in for the shrunk name of kotlin.jvm.internal.FunctionReference, a bound function
 * reference such as {@code activity::onNavigationItemSelected}.
 */
public abstract class g extends FunctionReference {
    /** The bound receiver. */
    protected final Object a_5;

    public g(int arity, Object receiver) {
        super(arity, receiver);
        this.a_5 = receiver;
    }

    /** getOwner() */
    public abstract KDeclarationContainer e();

    /** getName() */
    public abstract String f();

    /** getSignature() */
    public abstract String g();

    @Override
    public KDeclarationContainer getOwner() {
        return e();
    }

    @Override
    public String getName() {
        return f();
    }

    @Override
    public String getSignature() {
        return g();
    }
}
