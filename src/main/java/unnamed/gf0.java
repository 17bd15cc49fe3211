/* Descriptor helpers backed by kotlin-reflect's DescriptorUtilsKt. */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public final class gf0 {
    private gf0() {
    }

    /* The property of an accessor, or the descriptor itself. */
    public static CallableMemberDescriptor i(CallableMemberDescriptor descriptor) {
        return DescriptorUtilsKt.getPropertyIfAccessor(descriptor);
    }

    /* The descriptor or the first descriptor it overrides, depth first, that matches predicate. */
    public static CallableMemberDescriptor b(CallableMemberDescriptor descriptor, Function1 predicate) {
        return DescriptorUtilsKt.firstOverridden(descriptor, false, predicate);
    }

    public static FqName g(DeclarationDescriptor descriptor) {
        return DescriptorUtilsKt.getFqNameSafe(descriptor);
    }
}
