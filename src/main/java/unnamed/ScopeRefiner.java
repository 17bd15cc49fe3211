/*
 * Rebuilds a raw class type for one module's view: the class of that module with the same id is
 * erased instead, or null when it is the same class or the module has none.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

public final class ScopeRefiner implements Function1<KotlinTypeRefiner, SimpleType> {
    public final ClassDescriptor declaration;
    public final FlexibleTypeSubstitution substitution;
    public final SimpleType type;
    public final JavaTypeAttributes attributes;

    public ScopeRefiner(ClassDescriptor declaration, FlexibleTypeSubstitution substitution, SimpleType type, JavaTypeAttributes attributes) {
        this.declaration = declaration;
        this.substitution = substitution;
        this.type = type;
        this.attributes = attributes;
    }

    @Override
    public SimpleType invoke(KotlinTypeRefiner refiner) {
        ClassId classId = DescriptorUtilsKt.getClassId(declaration);
        if (classId == null) {
            return null;
        }
        ClassDescriptor refined = refiner.findClassAcrossModuleDependencies(classId);
        if (refined == null || refined.equals(declaration)) {
            return null;
        }
        return (SimpleType) substitution.convertClassType(type, refined, attributes).getFirst();
    }
}
