/* The JVM signature of a callable, or null when it has none. */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt;

public final class qk {
    private qk() {
    }

    public static String j(CallableDescriptor descriptor) {
        return MethodSignatureMappingKt.computeJvmSignature(descriptor);
    }
}
