/* Gives a Kotlin type. */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface TypeProvider {
    KotlinType getType();
}
