/*
 * Predicates over overridden descriptors: SPECIAL_PROPERTY is a builtin property with a special JVM
 * getter name, DIFFERENT_JVM_NAME a builtin function with a different JVM name,
 * SPECIAL_GENERIC_SIGNATURE a builtin with a special generic signature.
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

/**
 * Holds three predicates that test a callable descriptor against the builtin tables for special
 * property names, different JVM names and special generic signatures; each returns a Boolean for
 * one descriptor.
 */
public final class BuiltinOverridePredicates {
    /**
     * An accessor is first mapped to its property, so a getter or setter of a special property
     * matches too.
     */
    public static final Function1<CallableMemberDescriptor, Boolean> SPECIAL_PROPERTY = descriptor ->
            ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(DescriptorUtilsKt.getPropertyIfAccessor(descriptor));
    /**
     * Descriptors that are not simple functions, such as properties, give false without consulting
     * the table.
     */
    public static final Function1<CallableMemberDescriptor, Boolean> DIFFERENT_JVM_NAME = descriptor ->
            descriptor instanceof SimpleFunctionDescriptor
                    && BuiltinMethodsWithDifferentJvmName.INSTANCE.isBuiltinFunctionWithDifferentNameInJvm((SimpleFunctionDescriptor) descriptor);
    /**
     * The builtin check runs first, so a descriptor that is not a builtin never reaches the
     * signature lookup.
     */
    public static final Function1<CallableMemberDescriptor, Boolean> SPECIAL_GENERIC_SIGNATURE = descriptor ->
            KotlinBuiltIns.isBuiltIn(descriptor) && BuiltinMethodsWithSpecialGenericSignature.getSpecialSignatureInfo(descriptor) != null;

    /**
     * Only the static predicates are used, so no instance is made.
     */
    private BuiltinOverridePredicates() {
    }
}
