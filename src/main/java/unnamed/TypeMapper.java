/*
 * Java classes as Kotlin class ids (kotlin-reflect's ReflectClassUtilKt.classId), and the Java
 * primitive wrapper classes whose values are visited as plain constants.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public final class TypeMapper {
    public static final List<Class<?>> classList = Arrays.asList(Boolean.class, Byte.class, Character.class,
            Double.class, Float.class, Integer.class, Long.class, Short.class);

    private TypeMapper() {
    }

    public static ClassId typeOf(Class cls) {
        return ReflectClassUtilKt.getClassId(cls);
    }
}
