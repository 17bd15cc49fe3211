/* Predicate: a property descriptor that is, or overrides, a builtin property with a special JVM getter name. */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties;

public final class ra {
    public static final Function1<CallableMemberDescriptor, Boolean> u = ClassicBuiltinSpecialProperties.INSTANCE::hasBuiltinSpecialPropertyFqName;

    private ra() {
    }
}
