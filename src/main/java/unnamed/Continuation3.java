/* A two-argument callback (Kotlin's Function2), the shape of the web chrome callbacks and of suspend blocks on a scope. */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface Continuation3 extends Function2<Object, Object, Object> {

    @Override
    Object invoke(Object first, Object second);
}
