/*
 * Tests whether two type constructors count as matching.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public interface ItemMatcher {
    boolean matches(TypeConstructor one, TypeConstructor another);
}
