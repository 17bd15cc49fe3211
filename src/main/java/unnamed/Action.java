/*
 * A one-argument callback returning a value, the shape the merged kind-switch classes share; it
 * is a Kotlin Function1, so these classes can be handed to library calls that take a lambda.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("rawtypes")
public interface Action extends Function1 {

    @Override
    Object invoke(Object arg);
}
