/*
 * Base of a function object that stands for a reference to a named function of an owner class.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class o01 extends FunctionReferenceImpl {
    public o01(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
