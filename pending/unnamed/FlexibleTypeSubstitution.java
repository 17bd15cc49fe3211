/*
 * Replaces types with erased forms. mapType turns a class type into a flexible pair of converted
 * bounds, and maps a type-parameter type through its erased upper bound. convertClassType does the
 * work for each bound and returns the new type with a flag. The flag is true only when class type
 * parameters were replaced by computed projections, and mapType uses RawFlexibleType when either
 * bound's flag is true. projectionFor exposes this through the substitution interface, and every
 * call shares typeMapper for erased upper bounds.
 */
package unnamed;

import java.util.ArrayList;

public final class FlexibleTypeSubstitution extends SubstitutionBase {

    public static final TypeAttributes lowerBoundAttributes;
    public static final TypeAttributes upperBoundAttributes;
    public final ErasureMapper typeMapper;

    public FlexibleTypeSubstitution() {
        super();
        this.typeMapper = new ErasureMapper(new Router(20));
    }

    @Override
    public final Projection projectionFor(final TypeRef kotlinType) {
        return new SimpleProjection(this.mapType(kotlinType, new TypeAttributes(2, false, false, null, 62)));
    }

    public final AgreementLink convertClassType(final PlainType klass, final ClassDecl type, final TypeAttributes attr) {
        // Three cases return false. A class without type parameters comes back unchanged. An array
        // has only its element argument mapped, keeping the projection kind. An error type becomes
        // an ERROR_RAW_TYPE error carrying the constructor's text.
        if (klass.typeConstructor().parameters().isEmpty()) {
            return new AgreementLink(klass, Boolean.FALSE);
        }
        if (!TypeChecks.isArrayType(klass)) {
            if (!AppUtils2.isSimpleType(klass)) {
                final MemberScopeRef k0 = type.memberScope(this);

                final TypeAttributeSet b = klass.attributes();
                final TypeConstructorRef typeConstructor = type.classConstructor();
                final Iterable parameters = type.classConstructor().parameters();
                // Otherwise every declared parameter, in declaration order, gets a projection
                // computed from its erased upper bound under attr. The rebuilt type keeps the
                // attributes, constructor and nullability, and takes its member scope from
                // type.memberScope(this).
                final ArrayList collection = new ArrayList(CollectionSizes.collectionSizeOrDefault(parameters, 10));

                for (final TypeParameterRef element : (Iterable<TypeParameterRef>) parameters) {
                    collection.add(Router.computeProjection(element, attr, this.typeMapper, this.typeMapper.erasedUpperBound(element, attr)));
                }

                final PlainType classDescriptor = TypeFactory.simpleTypeWithScope(b, typeConstructor, collection, klass.isNullable(), k0, new ScopeRefiner(type, this, klass, attr));

                return new AgreementLink(classDescriptor, Boolean.TRUE);
            }

            final String string = klass.typeConstructor().toString();

            return new AgreementLink(ErrorTypeFactory.create(ErrorCause.ERROR_RAW_TYPE, new String[]{string}), Boolean.FALSE);
        }
        final Projection projection = (Projection) klass.arguments().get(0);
        final int headReason = projection.projectionKind();
        final TypeRef type2 = projection.type();

        final TypeRef kotlinType = this.mapType(type2, attr);

        return new AgreementLink(TypeFactory.simpleType(klass.attributes(), klass.typeConstructor(), MetadataDecoder.listOf(new SimpleProjection(headReason, kotlinType)), klass.isNullable()), Boolean.FALSE);
    }

    public final TypeRef mapType(final TypeRef kotlinType, final TypeAttributes attributes) {
        final DeclarationRef upperDeclaration = kotlinType.typeConstructor().declaration();

        if (upperDeclaration instanceof TypeParameterRef) {
            final TypeParameterRef param = (TypeParameterRef) upperDeclaration;
            // A type-parameter type is mapped by recursing on its erased upper bound. The copied
            // attributes apply only to the erasure, while the recursion uses the caller's
            // attributes.
            final TypeAttributes lowerAttr = TypeAttributes.copy(attributes, 0, true, null, null, 0x3B);

            return this.mapType(this.typeMapper.erasedUpperBound(param, lowerAttr), attributes);
        }
        if (upperDeclaration instanceof ClassDecl) {
            final DeclarationRef lowerDeclaration = AppUtils2.getContainingClassDescriptor(kotlinType).typeConstructor().declaration();

            if (lowerDeclaration instanceof ClassDecl) {
                // Each bound gets its own attribute set from the static initializer. If both flags
                // are false, no parameter was replaced, so an ordinary flexible type is enough.
                final AgreementLink upperType = this.convertClassType(AppUtils2.lowerIfFlexible(kotlinType), (ClassDecl) upperDeclaration, FlexibleTypeSubstitution.upperBoundAttributes);
                final PlainType upper = (PlainType) upperType.first;
                final boolean upperChanged = (Boolean) upperType.second;

                final AgreementLink lowerType = this.convertClassType(AppUtils2.getContainingClassDescriptor(kotlinType), (ClassDecl) lowerDeclaration, FlexibleTypeSubstitution.lowerBoundAttributes);
                final PlainType lower = (PlainType) lowerType.first;
                final boolean variance = (Boolean) lowerType.second;

                return ((upperChanged || variance) ? new RawFlexibleType(upper, lower) : TypeFactory.flexibleType(upper, lower));
            }

            final String message = "For some reason declaration for upper bound is not a class but \"" + lowerDeclaration + "\" while for lower it's \"" + upperDeclaration + '\"';

            throw new IllegalStateException(message.toString());
        }

        // Any other declaration kind is passed to ErrorHelpers.unexpected, and null is returned
        // only if that call returns.
        final String message2 = "Unexpected declaration kind: ";

        ErrorHelpers.unexpected(upperDeclaration, message2);

        return null;
    }

    static {
        // Both attribute sets start from the same defaults and differ only in the second argument
        // to copy: 3 for the upper bound and 2 for the lower.
        upperBoundAttributes = TypeAttributes.copy(MetadataDecoder.defaultAttributes(2, false, null, 5), 3, false, null, null, 0x3D);
        lowerBoundAttributes = TypeAttributes.copy(MetadataDecoder.defaultAttributes(2, false, null, 5), 2, false, null, null, 0x3D);
    }
}
