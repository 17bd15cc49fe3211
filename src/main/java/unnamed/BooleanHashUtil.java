/* Folds a boolean field into a field-by-field hash code. */
package unnamed;

public final class BooleanHashUtil {
    private BooleanHashUtil() {
    }

    /** (acc + Boolean.hashCode(value)) * multiplier. */
    public static int combine(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    /** The values of an enum of the given size kept as ints: 1 .. count. */
    public static int[] intEnumValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
