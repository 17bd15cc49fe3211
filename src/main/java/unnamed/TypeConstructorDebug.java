/* Debug text of a type constructor: its text, its class and its declaration. */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public final class TypeConstructorDebug {
    private TypeConstructorDebug() {
    }

    public static String describe(TypeConstructor constructor) {
        return constructor + " [" + constructor.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(constructor))
                + "] declaration: " + constructor.getDeclarationDescriptor();
    }
}
