/*
 * Prints reflected types for wildcard names: a class prints its binary name, an array class prints
 * its element class name followed by one "[]" per dimension, and any other type uses its toString.
 */
package unnamed;

import java.lang.reflect.Type;

public final class TypeNames {
    private TypeNames() {
    }

    public static String typeToString(Type type) {
        if (type instanceof Class) {
            Class<?> cls = (Class<?>) type;
            if (cls.isArray()) {
                StringBuilder suffix = new StringBuilder();
                while (cls.isArray()) {
                    suffix.append("[]");
                    cls = cls.getComponentType();
                }
                return cls.getName() + suffix;
            }
            return cls.getName();
        }
        return type.toString();
    }
}
