/* The superclass (not interface) descriptor of a class, or null. */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;

public final class ef0 {
    private ef0() {
    }

    public static ClassDescriptor j(ClassDescriptor descriptor) {
        return DescriptorUtils.getSuperClassDescriptor(descriptor);
    }
}
