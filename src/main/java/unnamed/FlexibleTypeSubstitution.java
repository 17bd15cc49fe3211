/*
 * Replaces types with erased forms. mapType turns a class type into a flexible pair of converted
 * bounds, and maps a type-parameter type through its erased upper bound. convertClassType does the
 * work for each bound and returns the new type with a flag. The flag is true only when class type
 * parameters were replaced by computed projections, and mapType uses RawTypeImpl when either
 * bound's flag is true. get exposes this through the substitution interface, and every
 * call shares typeMapper for erased upper bounds. The types are kotlin-reflect's.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributesKt;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawProjectionComputer;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeParameterErasureOptions;
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeUsage;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

public final class FlexibleTypeSubstitution extends TypeSubstitution {

    public static final JavaTypeAttributes upperBoundAttributes;
    public static final JavaTypeAttributes lowerBoundAttributes;
    public final TypeParameterUpperBoundEraser typeMapper;

    public FlexibleTypeSubstitution() {
        super();
        this.typeMapper = new TypeParameterUpperBoundEraser(new RawProjectionComputer(), new TypeParameterErasureOptions(false, false));
    }

    @Override
    public final TypeProjection get(final KotlinType kotlinType) {
        return new TypeProjectionImpl(this.mapType(kotlinType, JavaTypeAttributesKt.toAttributes(TypeUsage.COMMON, false, false, null)));
    }

    public final Pair convertClassType(final SimpleType klass, final ClassDescriptor type, final JavaTypeAttributes attr) {
        // Three cases return false. A class without type parameters comes back unchanged. An array
        // has only its element argument mapped, keeping the projection kind. An error type becomes
        // an ERROR_RAW_TYPE error carrying the constructor's text.
        if (klass.getConstructor().getParameters().isEmpty()) {
            return new Pair(klass, Boolean.FALSE);
        }
        if (!KotlinBuiltIns.isArray(klass)) {
            if (!AppUtils2.isError(klass)) {
                final MemberScope k0 = type.getMemberScope(this);

                final TypeAttributes b = klass.getAttributes();
                final TypeConstructor typeConstructor = type.getTypeConstructor();
                final Iterable parameters = type.getTypeConstructor().getParameters();
                // Otherwise every declared parameter, in declaration order, gets a projection
                // computed from its erased upper bound under attr. The rebuilt type keeps the
                // attributes, constructor and nullability, and takes its member scope from
                // type.getMemberScope(this).
                final ArrayList collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(parameters, 10));

                for (final TypeParameterDescriptor element : (Iterable<TypeParameterDescriptor>) parameters) {
                    collection.add(new RawProjectionComputer().computeProjection(element, attr, this.typeMapper, this.typeMapper.getErasedUpperBound(element, attr)));
                }

                final SimpleType classDescriptor = KotlinTypeFactory.simpleTypeWithNonTrivialMemberScope(b, typeConstructor, collection, klass.isMarkedNullable(), k0, new ScopeRefiner(type, this, klass, attr));

                return new Pair(classDescriptor, Boolean.TRUE);
            }

            final String string = klass.getConstructor().toString();

            return new Pair(ErrorUtils.createErrorType(ErrorTypeKind.ERROR_RAW_TYPE, new String[]{string}), Boolean.FALSE);
        }
        final TypeProjection projection = klass.getArguments().get(0);
        final Variance headReason = projection.getProjectionKind();
        final KotlinType type2 = projection.getType();

        final KotlinType kotlinType = this.mapType(type2, attr);

        return new Pair(KotlinTypeFactory.simpleType(klass.getAttributes(), klass.getConstructor(), CollectionsKt.listOf(new TypeProjectionImpl(headReason, kotlinType)), klass.isMarkedNullable(), null), Boolean.FALSE);
    }

    public final KotlinType mapType(final KotlinType kotlinType, final JavaTypeAttributes attributes) {
        final ClassifierDescriptor lowerDeclaration = kotlinType.getConstructor().getDeclarationDescriptor();

        if (lowerDeclaration instanceof TypeParameterDescriptor) {
            final TypeParameterDescriptor param = (TypeParameterDescriptor) lowerDeclaration;
            // A type-parameter type is mapped by recursing on its erased upper bound. The copied
            // attributes apply only to the erasure, while the recursion uses the caller's
            // attributes.
            final JavaTypeAttributes lowerAttr = attributes.markIsRaw(true);

            return this.mapType(this.typeMapper.getErasedUpperBound(param, lowerAttr), attributes);
        }
        if (lowerDeclaration instanceof ClassDescriptor) {
            final ClassifierDescriptor upperDeclaration = AppUtils2.upperIfFlexible(kotlinType).getConstructor().getDeclarationDescriptor();

            if (upperDeclaration instanceof ClassDescriptor) {
                // Each bound gets its own attribute set from the static initializer. If both flags
                // are false, no parameter was replaced, so an ordinary flexible type is enough.
                final Pair lowerType = this.convertClassType(AppUtils2.lowerIfFlexible(kotlinType), (ClassDescriptor) lowerDeclaration, FlexibleTypeSubstitution.lowerBoundAttributes);
                final SimpleType lower = (SimpleType) lowerType.getFirst();
                final boolean lowerChanged = (Boolean) lowerType.getSecond();

                final Pair upperType = this.convertClassType(AppUtils2.upperIfFlexible(kotlinType), (ClassDescriptor) upperDeclaration, FlexibleTypeSubstitution.upperBoundAttributes);
                final SimpleType upper = (SimpleType) upperType.getFirst();
                final boolean upperChanged = (Boolean) upperType.getSecond();

                return ((lowerChanged || upperChanged) ? new RawTypeImpl(lower, upper) : KotlinTypeFactory.flexibleType(lower, upper));
            }

            final String message = "For some reason declaration for upper bound is not a class but \"" + upperDeclaration + "\" while for lower it's \"" + lowerDeclaration + '\"';

            throw new IllegalStateException(message.toString());
        }

        // Any other declaration kind is an IllegalStateException.
        final String message2 = "Unexpected declaration kind: ";

        Failures.illegalState(message2 + lowerDeclaration);

        return null;
    }

    static {
        // Both attribute sets start from the same raw defaults and differ only in flexibility.
        lowerBoundAttributes = JavaTypeAttributesKt.toAttributes(TypeUsage.COMMON, false, true, null).withFlexibility(JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND);
        upperBoundAttributes = JavaTypeAttributesKt.toAttributes(TypeUsage.COMMON, false, true, null).withFlexibility(JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND);
    }
}
