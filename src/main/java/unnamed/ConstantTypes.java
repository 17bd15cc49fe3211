/*
 * Annotation argument value classes that are handed to a visitor as they are: boxed primitives,
 * primitive arrays, String and Class.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class ConstantTypes {
    public static final Set<Class<?>> supported = new HashSet<>(Arrays.asList(
            Integer.class, Character.class, Byte.class, Long.class, Short.class, Boolean.class,
            Double.class, Float.class, int[].class, char[].class, byte[].class, long[].class,
            short[].class, boolean[].class, double[].class, float[].class, Class.class, String.class));

    private ConstantTypes() {
    }
}
