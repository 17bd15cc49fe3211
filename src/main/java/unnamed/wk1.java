/*
 * Predicates over overridden descriptors: I is a builtin property with a special JVM getter name,
 * J a builtin function with a different JVM name, K a builtin with a special generic signature.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithDifferentJvmName;
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature;
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public final class wk1 {
    public static final Function1<CallableMemberDescriptor, Boolean> I = descriptor ->
            ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(DescriptorUtilsKt.getPropertyIfAccessor(descriptor));
    public static final Function1<CallableMemberDescriptor, Boolean> J = descriptor ->
            descriptor instanceof SimpleFunctionDescriptor
                    && BuiltinMethodsWithDifferentJvmName.INSTANCE.isBuiltinFunctionWithDifferentNameInJvm((SimpleFunctionDescriptor) descriptor);
    public static final Function1<CallableMemberDescriptor, Boolean> K = descriptor ->
            KotlinBuiltIns.isBuiltIn(descriptor) && BuiltinMethodsWithSpecialGenericSignature.getSpecialSignatureInfo(descriptor) != null;

    private wk1() {
    }
}
