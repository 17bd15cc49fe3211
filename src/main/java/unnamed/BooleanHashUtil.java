/* Folds a boolean field into a field-by-field hash code. */
package unnamed;

public final class BooleanHashUtil {
    private BooleanHashUtil() {
    }

    /** (acc + Boolean.hashCode(value)) * multiplier. */
    public static int combine(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
